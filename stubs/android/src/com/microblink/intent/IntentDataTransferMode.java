// Stand-in for the Microblink BlinkID SDK, which no registry here serves.
package com.microblink.intent;

public enum IntentDataTransferMode { STANDARD, OPTIMISED, PERSISTED_OPTIMISED }
