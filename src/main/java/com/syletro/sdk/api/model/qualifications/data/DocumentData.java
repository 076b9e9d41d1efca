/*
 * Document requirement data with uploaded and verified flags.
 */
package com.syletro.sdk.api.model.qualifications.data;

import java.io.Serializable;

public class DocumentData implements Serializable  {

    public Boolean uploaded;

    public Boolean verified;
}
