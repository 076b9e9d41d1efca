/*
 * Maps each owner type to a capitalized value, e.g. DRIVER gives "Driver"; Moshi itself would
 * still write the constant name.
 */
package com.syletro.sdk.api.model.constants;

public enum DocumentOwnerType {
    DRIVER("Driver"), VEHICLE("Vehicle"), USER("User");

    private String fieldValue;

    DocumentOwnerType(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public String getFieldValue() {
        return fieldValue;
    }
}
