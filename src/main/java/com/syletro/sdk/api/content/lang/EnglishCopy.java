/*
 * English messages that CopyProviderFactory returns whenever the default locale's language is not
 * Spanish; each method returns a fixed string.
 */
package com.syletro.sdk.api.content.lang;

import com.syletro.sdk.api.content.CopyProvider;

public class EnglishCopy implements CopyProvider {

    @Override
    public String getNetworkTimeoutMessage() {
        return "Network timeout. Please check your connection.";
    }

    @Override
    public String getNetworkErrorMessage() {
        return "Network error. Please check your connection.";
    }

    /**
     * Used when a response is not 2xx yet has no error body; the next method covers error bodies
     * Moshi cannot decode.
     */
    @Override
    public String getBadDataFormatMessage() {
        return "Request succeeded, but with bad response format.";
    }

    @Override
    public String getBadErrorFormatMessage() {
        return "Unknown error. Bad error format.";
    }
}
