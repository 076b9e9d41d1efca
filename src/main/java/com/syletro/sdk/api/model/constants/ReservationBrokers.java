/*
 * Lists one reservation broker, keyed by a short code string.
 */
package com.syletro.sdk.api.model.constants;

public enum ReservationBrokers {

    UBER_SYNC("UBRRB");

    public String key;

    ReservationBrokers(String key) {
        this.key = key;
    }

}
