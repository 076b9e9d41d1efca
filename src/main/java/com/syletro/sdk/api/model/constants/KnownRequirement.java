/*
 * Lists requirement kinds, each with a key that findByKey turns back into its constant and that
 * matches its JSON name.
 */
package com.syletro.sdk.api.model.constants;

import com.squareup.moshi.Json;

public enum KnownRequirement {

    @Json(name = "survey_basic") SURVEY_BASIC("survey_basic"),
    @Json(name = "survey_clean") SURVEY_CLEAN("survey_clean"),
    @Json(name = "preferred_location") PREFERRED_LOCATION("preferred_location"),
    /**
     * The constant is TERMS, but both its JSON name and key are "t_and_c".
     */
    @Json(name = "t_and_c") TERMS("t_and_c"),
    @Json(name = "min_age") MIN_AGE("min_age"),
    @Json(name = "dl_us_states") DL_US_STATES("dl_us_states"),
    @Json(name = "dl_ca_provinces") DL_CA_PROVINCES("dl_ca_provinces"),
    @Json(name = "us_zip_codes") US_ZIP_CODES("us_zip_codes"),
    @Json(name = "credit_card") CREDIT_CARD("credit_card"),
    @Json(name = "bgc") BGC("bgc"),
    @Json(name = "bgc_acknowledge") BGC_ACKNOWLEDGE("bgc_acknowledge"),
    @Json(name = "driver_license") DRIVER_LICENSE("driver_license"),
    @Json(name = "tnc_proof") TNC_PROOF("tnc_proof"),
    @Json(name = "confirmed_email") CONFIRMED_EMAIL("confirmed_email"),
    @Json(name = "confirmed_phone") CONFIRMED_PHONE("confirmed_phone"),
    @Json(name = "has_profile") HAS_PROFILE("has_profile"),
    @Json(name = "dot_id") DOT_ID("dot_id"),
    @Json(name = "dot_classification") DOT_CLASSIFICATION("dot_classification"),
    @Json(name = "insurance_proof") INSURANCE_PROOF("insurance_proof"),
    @Json(name = "signature") SIGNATURE("signature");

    public String key;

    KnownRequirement(String key) {
        this.key = key;
    }

    // Returns null when no requirement has the given key
    public static KnownRequirement findByKey(String key) {
        // Scans all twenty constants in declaration order; keys are unique, so at most one can
        // match.
        for (KnownRequirement req : KnownRequirement.values()) {
            // Calls equals on the constant's key, so a null argument matches nothing and the
            // method returns null without throwing; matching is case-sensitive, e.g. "BGC" finds
            // nothing.
            if (req.key.equals(key)) {
                return req;
            }
        }

        return null;
    }

}
