/*
 * Maps each availability filter to the field id its getter returns, e.g. START_TIME gives
 * "start_reserved" and VEHICLE_TYPE gives "vehicle_class_id".
 */
package com.syletro.sdk.api.model.constants;

public enum AvailabilityField {

    LOCATION("location_id"),
    VEHICLE_TYPE("vehicle_class_id"),
    START_TIME("start_reserved"),
    END_TIME("end_reserved");

    private String fieldId;

    AvailabilityField(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getFieldId() {
        return fieldId;
    }
}
