/*
 * Page position and the flags for neighbouring pages, as filled from response headers by Meta.
 */
package com.syletro.sdk.api.model.meta;

public class Pagination {

    public int currentPage;

    public int pageCount;

    public boolean hasNext;

    public boolean hasPrev;
}
