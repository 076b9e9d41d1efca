// Stand-in for the Microblink BlinkID SDK, which no registry here serves: there is no recognizer.
package com.microblink.util;

import android.content.Context;

public final class RecognizerCompatibility {
    private RecognizerCompatibility() {}

    public static RecognizerCompatibilityStatus getRecognizerCompatibilityStatus(Context context) {
        return RecognizerCompatibilityStatus.RECOGNIZER_NOT_SUPPORTED;
    }
}
