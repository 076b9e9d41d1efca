/*
 * Carries one action string, bound by Moshi under its field name.
 */
package com.syletro.sdk.api.model;

import java.io.Serializable;

public class VehicleAction implements Serializable {

    public String action;

}
