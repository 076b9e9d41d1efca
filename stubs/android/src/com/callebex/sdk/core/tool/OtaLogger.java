// Stand-in for the CalleBex vendor SDK, which no registry here serves: logging to logcat.
package com.callebex.sdk.core.tool;

import android.util.Log;

public final class OtaLogger {
    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, String.valueOf(message));
    }

    public static boolean isInDebugMode() {
        return false;
    }
}
