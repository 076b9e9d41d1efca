// Stand-in for the ActiveAndroid ORM, which no registry here serves: query start.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
    public From from(Class<? extends Model> type) {
        return new From(type, false);
    }
}
