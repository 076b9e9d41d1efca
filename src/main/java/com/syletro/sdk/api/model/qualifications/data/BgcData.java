/*
 * Background-check data with an id and a status string.
 */
package com.syletro.sdk.api.model.qualifications.data;

import java.io.Serializable;

public class BgcData implements Serializable {

    public Long id;

    public String status;
}
