/*
 * Holds one nullable Boolean, can_assign; it stays null when the JSON omits it.
 */
package com.syletro.sdk.api.model.broker.uber;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class UBRConfig implements Serializable {

    @Json(name = "can_assign") public Boolean canAssign;

}
