// Stand-in for the Microblink BlinkID SDK, which no registry here serves: no licence is ever accepted,\n// so no scan runs.
package com.microblink.uisettings;

import com.microblink.entities.recognizers.RecognizerBundle;

public class BlinkIdUISettings {
    public BlinkIdUISettings(RecognizerBundle bundle) {}
}
