/*
 * Each constant carries a key string identical to its own name, so the key and the constant name
 * can be used interchangeably when matching a returned code.
 */
package com.syletro.sdk.api.model.error.codes;

/**
 * Error codes of the subscribe call.
 */
public enum SubscribeError {
    ALREADYSIGNEDUP("ALREADYSIGNEDUP"),
    ALREADYSUBSCRIBED("ALREADYSUBSCRIBED"),
    ALREADYINVITED("ALREADYINVITED"),
    EMAILCONFIRMPENDING("EMAILCONFIRMPENDING")
    ;

    public String key;

    SubscribeError(String key) {
        this.key = key;
    }
}
