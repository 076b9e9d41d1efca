// Stand-in for the ActiveAndroid ORM, which no registry here serves: base of stored rows, kept in memory per class.
package com.activeandroid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class Model {
    private static final Map<Class<?>, List<Model>> TABLES = new HashMap<>();
    private static long lastId;
    private Long id;

    public static synchronized List<Model> rows(Class<?> type) {
        List<Model> rows = TABLES.get(type);
        if (rows == null) TABLES.put(type, rows = new ArrayList<>());
        return rows;
    }

    public final Long getId() {
        return id;
    }

    public final void save() {
        synchronized (Model.class) {
            if (id == null) {
                id = ++lastId;
                rows(getClass()).add(this);
            }
        }
    }

}
