/*
 * Wraps a Retrofit response so callers can read its HTTP status code, every Set-Cookie header
 * value, and a Pagination built from custom pagination headers.
 */
package com.syletro.sdk.api.model.meta;

import java.util.List;

import retrofit2.Response;

public class Meta {

    private Response response;

    public Meta(Response response) {
        this.response = response;
    }

    public List<String> getCookies() {
        return this.response.headers().values("Set-Cookie");
    }

    public Pagination getPagination() {
        Pagination p = new Pagination();

        // Integer.parseInt throws NumberFormatException if the header is missing (null) or not
        // numeric, so call this only on paginated responses.
        p.currentPage = Integer.parseInt(this.response.headers().get("Pagination-Page"));
        p.pageCount = Integer.parseInt(this.response.headers().get("Pagination-Pages"));
        // A flag is true only for the exact text "True"; "true" or a missing header gives false.
        p.hasNext = "True".equals(this.response.headers().get("Pagination-Has-Next"));
        p.hasPrev = "True".equals(this.response.headers().get("Pagination-Has-Prev"));

        return p;
    }

    public int getStatusCode() {
        return this.response.code();
    }
}
