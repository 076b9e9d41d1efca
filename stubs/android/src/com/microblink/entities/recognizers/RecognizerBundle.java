// Stand-in for the Microblink BlinkID SDK, which no registry here serves: no licence is ever accepted,\n// so no scan runs.
package com.microblink.entities.recognizers;

import android.content.Intent;

public class RecognizerBundle {
    public RecognizerBundle(Recognizer... recognizers) {}

    /** Nothing to load: without a licence no scan result ever comes back. */
    public void loadFromIntent(Intent intent) {}
}
