/*
 * Names the broker of a reservation, read from the "broker" key.
 */
package com.syletro.sdk.api.model.broker;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class ReservationBroker implements Serializable {

    @Json(name = "broker") public String broker;

}
