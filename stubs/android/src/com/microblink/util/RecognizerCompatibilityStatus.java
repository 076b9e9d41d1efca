// Stand-in for the Microblink BlinkID SDK, which no registry here serves.
package com.microblink.util;

public enum RecognizerCompatibilityStatus {
    RECOGNIZER_SUPPORTED, UNSUPPORTED_ANDROID_VERSION, DEVICE_BLACKLISTED, NO_CAMERA,
    RECOGNIZER_NOT_SUPPORTED, PROCESSOR_ARCHITECTURE_NOT_SUPPORTED
}
