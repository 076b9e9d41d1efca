// Stand-in for the Microblink BlinkID SDK, which no registry here serves: an empty result.
package com.microblink.entities.recognizers.blinkid.generic.barcode;

import com.microblink.entities.recognizers.blinkid.generic.DriverLicenseDetailedInfo;
import com.microblink.results.date.DateResult;

/**
 * Getters return only empty values; the SDK returns fields decoded from a scanned barcode.
 */
public class BarcodeResult {
    public String getFirstName() { return ""; }

    public String getMiddleName() { return ""; }

    public String getLastName() { return ""; }

    public String getDocumentNumber() { return ""; }

    public String getStreet() { return ""; }

    public String getCity() { return ""; }

    public String getPostalCode() { return ""; }

    public DateResult getDateOfBirth() { return new DateResult(null, ""); }

    public DateResult getDateOfExpiry() { return new DateResult(null, ""); }

    public DriverLicenseDetailedInfo getDriverLicenseDetailedInfo() { return new DriverLicenseDetailedInfo(); }
}
