// Stand-in for the ActiveAndroid ORM, which no registry here serves: "Column = ?" filters on a field of that name and "_id DESC" ordering, over the rows in memory.
package com.activeandroid.query;

import com.activeandroid.Model;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class From {
    private final Class<? extends Model> type;
    private final boolean delete;
    private String column;
    private Object value;
    private boolean descending;

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    /**
     * ActiveAndroid passes the clause and all arguments to SQLite; here only the text before the
     * first '=' (a field name) and args[0] count.
     */
    public From where(String clause, Object... args) {
        column = clause.substring(0, clause.indexOf('=')).trim();
        value = args[0];
        return this;
    }

    /**
     * Reverses save order on DESC; the named column is ignored.
     */
    public From orderBy(String order) {
        descending = order.toUpperCase().endsWith("DESC");
        return this;
    }

    public <T extends Model> List<T> execute() {
        synchronized (Model.class) {
            List<T> result = new ArrayList<>();
            for (Model row : Model.rows(type)) {
                if (column == null || matches(row)) result.add((T) row);
            }
            if (descending) Collections.reverse(result);
            if (delete) Model.rows(type).removeAll(result);
            return result;
        }
    }

    public <T extends Model> T executeSingle() {
        List<T> result = execute();
        return result.isEmpty() ? null : result.get(0);
    }

    private boolean matches(Model row) {
        try {
            for (Class<?> c = row.getClass(); c != Model.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!field.getName().equalsIgnoreCase(column)) continue;
                    field.setAccessible(true);
                    Object cell = field.get(row);
                    if (cell instanceof Model) cell = ((Model) cell).getId();
                    return cell != null && String.valueOf(cell).equals(String.valueOf(value));
                }
            }
        } catch (IllegalAccessException ignored) {
        }
        return false;
    }
}
