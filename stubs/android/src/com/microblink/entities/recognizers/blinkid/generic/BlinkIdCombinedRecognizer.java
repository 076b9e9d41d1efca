// Stand-in for the Microblink BlinkID SDK, which no registry here serves: no licence is
// accepted, so no recognition runs and a Result is only ever empty.
package com.microblink.entities.recognizers.blinkid.generic;

import com.microblink.entities.recognizers.blinkid.generic.barcode.BarcodeResult;
import com.microblink.entities.recognizers.blinkid.generic.classinfo.ClassInfo;
import com.microblink.results.date.DateResult;

/**
 * setReturnFullDocumentImage is ignored and Result getters give only empty strings, null images
 * and empty objects, where the SDK fills them from a completed scan.
 */
public class BlinkIdCombinedRecognizer extends com.microblink.entities.recognizers.Recognizer {
    private final Result result = new Result();

    public void setReturnFullDocumentImage(boolean returnImage) {}

    public Result getResult() { return result; }

    public static class Result {
        public com.microblink.image.Image getFullDocumentFrontImage() { return null; }

        public com.microblink.image.Image getFullDocumentBackImage() { return null; }

        public String getFirstName() { return ""; }

        public String getLastName() { return ""; }

        public String getFullName() { return ""; }

        public String getDocumentNumber() { return ""; }

        public String getAddress() { return ""; }

        public DateResult getDateOfBirth() { return new DateResult(null, ""); }

        public DateResult getDateOfExpiry() { return new DateResult(null, ""); }

        public BarcodeResult getBarcodeResult() { return new BarcodeResult(); }

        public ClassInfo getClassInfo() { return new ClassInfo(); }

        public DriverLicenseDetailedInfo getDriverLicenseDetailedInfo() { return new DriverLicenseDetailedInfo(); }
    }
}
