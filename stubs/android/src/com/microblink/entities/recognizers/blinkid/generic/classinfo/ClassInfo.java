// Stand-in for the Microblink BlinkID SDK, which no registry here serves.
package com.microblink.entities.recognizers.blinkid.generic.classinfo;

public class ClassInfo {
    public Country getCountry() { return Country.NONE; }

    public Region getRegion() { return Region.NONE; }

    public String getIsoAlpha3CountryCode() { return ""; }
}
