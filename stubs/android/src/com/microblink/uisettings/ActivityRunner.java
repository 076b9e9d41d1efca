// Stand-in for the Microblink BlinkID SDK, which no registry here serves: no licence is ever accepted,\n// so no scan runs.
package com.microblink.uisettings;

import androidx.fragment.app.Fragment;

public final class ActivityRunner {
    private ActivityRunner() {}

    /** The scanner needs a licence, and none is ever accepted. */
    public static void startActivityForResult(Fragment fragment, int requestCode, BlinkIdUISettings settings) {
        throw new IllegalStateException("No BlinkID licence is loaded");
    }
}
