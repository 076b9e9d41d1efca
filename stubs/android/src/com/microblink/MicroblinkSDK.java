// Stand-in for the Microblink BlinkID SDK, which no registry here serves: no licence is ever accepted,
// so setLicenseFile always throws and the app shows its own licence error.
package com.microblink;

import android.content.Context;
import com.microblink.intent.IntentDataTransferMode;

public final class MicroblinkSDK {
    private MicroblinkSDK() {}

    public static void setShowTrialLicenseWarning(boolean show) {}

    public static void setLicenseFile(String licensePath, Context context) {
        throw new IllegalStateException("Invalid licence: " + licensePath);
    }

    public static void setIntentDataTransferMode(IntentDataTransferMode mode) {}
}
