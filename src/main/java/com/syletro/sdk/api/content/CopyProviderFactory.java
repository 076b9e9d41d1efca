package com.syletro.sdk.api.content;

import com.syletro.sdk.api.content.lang.EnglishCopy;
import com.syletro.sdk.api.content.lang.SpanishCopy;

import java.util.Locale;

public class CopyProviderFactory {

    /**
     * Checks the default locale on every call, so a locale change applies to the next error.
     */
    public static CopyProvider getLocaleDefault() {

        // If current language is Spanish, return Spanish copy. Default to English.
        if (Locale.getDefault()
                .getISO3Language()
                .equalsIgnoreCase("spa")) {
            return new SpanishCopy();
        } else {
            return new EnglishCopy();
        }
    }
}
