// Stand-in for the Microblink BlinkID SDK, which no registry here serves.
package com.microblink.entities.recognizers.blinkid.generic.classinfo;

public enum Type { NONE, DL, ID }
