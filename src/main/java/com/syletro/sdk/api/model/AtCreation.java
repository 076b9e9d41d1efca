/*
 * Holds a single disclaimer string; without @Json, Moshi reads it from the key disclaimer.
 */
package com.syletro.sdk.api.model;

import java.io.Serializable;

public class AtCreation implements Serializable {

    public String disclaimer;
}
