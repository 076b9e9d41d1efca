/*
 * Generic request body for updating a requirement, holding a typed data payload and a bypass flag.
 */
package com.syletro.sdk.api.model.qualifications;

import java.io.Serializable;

public class RequirementUpdate<T> implements Serializable {

    public T data;

    public Boolean bypass;
}
