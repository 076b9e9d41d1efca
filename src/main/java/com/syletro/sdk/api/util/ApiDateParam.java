package com.syletro.sdk.api.util;

import java.util.Date;

/**
 * A date passed as a query parameter: Retrofit sends its toString(), the API's date text.
 */
public class ApiDateParam {

    private final Date date;

    public ApiDateParam(Date date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return ApiDate.format(date);
    }
}
