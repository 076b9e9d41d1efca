/*
 * Requirement data holding only a completed flag.
 */
package com.syletro.sdk.api.model.qualifications.data;

import java.io.Serializable;

public class CompletedData implements Serializable {

    public Boolean completed;
}
