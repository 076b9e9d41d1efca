package com.syletro.sdk.api.util;

import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The API's date text: ISO-8601 with offset, e.g. 2023-06-01T10:00:00+00:00.
 */
public final class ApiDate {

    public static final String FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX";

    private ApiDate() {
    }

    /** A date the API sent that could not be read; shown as a placeholder, never formatted. */
    public static class BadDate extends Date {
        public BadDate() {
            super(0);
        }
    }

    public static String format(Date date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    public static Date parse(String text) {
        try {
            return Date.from(OffsetDateTime.parse(text).toInstant());
        } catch (RuntimeException e) {
            return new BadDate();
        }
    }

    /** The date itself, or a BadDate where there is none. */
    public static Date safeRead(Date date) {
        return date != null ? date : new BadDate();
    }
}
