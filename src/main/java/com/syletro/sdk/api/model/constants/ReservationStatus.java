/*
 * Lists reservation states; each JSON name equals its constant name, and a separate label serves
 * for display.
 */
package com.syletro.sdk.api.model.constants;

import com.squareup.moshi.Json;

public enum  ReservationStatus {

    @Json(name="AVAILABLE") AVAILABLE("Available"),
    @Json(name="PENDING") PENDING("Pending"),
    @Json(name="REJECTED") REJECTED("Rejected"),
    @Json(name="RESERVED") RESERVED("Reserved"),
    @Json(name="INPROGRESS") INPROGRESS("In Progress"),
    @Json(name="COMPLETED") COMPLETED("Completed"),
    /**
     * Both cancellation states share the label "Cancelled", so only getKeyName tells them apart.
     */
    @Json(name="USERCANCELLED") USERCANCELLED("Cancelled"),
    @Json(name="ADMINCANCELLED") ADMINCANCELLED("Cancelled"),
    @Json(name="NOSHOW") NOSHOW("No Show"),
    @Json(name="OFFLINE") OFFLINE("Offline"),
    @Json(name="VOID") VOID("Void"),
    @Json(name="ERROR") ERROR("Error");

    private String displayName;

    ReservationStatus(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getKeyName() {
        return this.name();
    }
}
