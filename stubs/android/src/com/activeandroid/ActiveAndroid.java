// Stand-in for the ActiveAndroid ORM, which no registry here serves: initialisation; rows are kept in memory.
package com.activeandroid;

import android.content.Context;

public final class ActiveAndroid {
    public static void initialize(Context context, boolean loggingEnabled) {
    }
}
