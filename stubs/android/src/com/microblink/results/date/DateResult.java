// Stand-in for the Microblink BlinkID SDK, which no registry here serves.
package com.microblink.results.date;

public class DateResult {
    private final Date date;
    private final String originalDateString;

    public DateResult(Date date, String originalDateString) {
        this.date = date;
        this.originalDateString = originalDateString;
    }

    public Date getDate() { return date; }

    public String getOriginalDateString() { return originalDateString; }
}
