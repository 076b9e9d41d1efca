/*
 * Common type for the failures LMCallback reports, exposing only a readable message.
 */
package com.syletro.sdk.api.callback.error;

public interface LMCallError {

    String getMessage();
}
