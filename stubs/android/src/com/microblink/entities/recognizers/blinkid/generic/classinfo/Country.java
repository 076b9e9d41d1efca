// Stand-in for the Microblink BlinkID SDK, which no registry here serves.
package com.microblink.entities.recognizers.blinkid.generic.classinfo;

public enum Country { NONE, USA, CANADA, MEXICO, PUERTO_RICO, AUSTRALIA, NEW_ZEALAND, COLOMBIA }
