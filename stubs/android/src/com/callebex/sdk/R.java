// Stand-in for the CalleBex vendor SDK, which no registry here serves: the SDK's resource ids; the icon is the platform's.
package com.callebex.sdk;

public final class R {
    public static final class drawable {
        public static final int ic_launcher = android.R.drawable.sym_def_app_icon;
    }
}
