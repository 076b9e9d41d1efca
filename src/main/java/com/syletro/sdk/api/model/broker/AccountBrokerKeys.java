/*
 * Pairs a broker slug with that broker's list of key-value pairs, read from broker_slug and
 * broker_keys.
 */
package com.syletro.sdk.api.model.broker;

import com.syletro.sdk.api.model.KeyValuePair;
import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

public class AccountBrokerKeys implements Serializable {

    @Json(name = "broker_slug") public String brokerSlug;

    @Json(name = "broker_keys") public List<KeyValuePair> brokerKeys;

}
