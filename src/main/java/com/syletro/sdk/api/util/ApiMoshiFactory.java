/*
 * Builds a Moshi whose Date adapter reads and writes dates as strings through ApiDate, so Date
 * fields use ApiDate's text format in both directions.
 */
package com.syletro.sdk.api.util;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Date;

/**
 * The Moshi used for the API and for stored sessions: the models' dates go through ApiDate.
 */
public final class ApiMoshiFactory {

    private ApiMoshiFactory() {
    }

    /**
     * Each call builds a new Moshi; nullSafe() passes JSON null through as a null Date and back
     * without calling ApiDate.
     */
    public static Moshi create() {
        return new Moshi.Builder()
                .add(Date.class, new JsonAdapter<Date>() {
                    @Override
                    public Date fromJson(JsonReader reader) throws IOException {
                        return ApiDate.parse(reader.nextString());
                    }

                    @Override
                    public void toJson(JsonWriter writer, Date value) throws IOException {
                        writer.value(ApiDate.format(value));
                    }
                }.nullSafe())
                .build();
    }
}
