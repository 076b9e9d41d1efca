/*
 * Supplies the user-facing messages LMCallback attaches to transport errors, one per failure kind.
 */
package com.syletro.sdk.api.content;

public interface CopyProvider {

    String getNetworkTimeoutMessage();

    String getNetworkErrorMessage();

    String getBadDataFormatMessage();

    String getBadErrorFormatMessage();
}
