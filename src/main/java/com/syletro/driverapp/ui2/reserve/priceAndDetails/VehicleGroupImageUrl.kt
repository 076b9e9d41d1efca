/*
 * Returns the URL path of the current file; currentItem must be a valid index into items, or the
 * list lookup throws.
 */
package com.syletro.driverapp.ui2.reserve.priceAndDetails

import com.syletro.sdk.api.model.File

private class VehicleGroupImageUrl(
    private val items: List<File>,
    private val currentItem: Int,
) : () -> Any? {
    override fun invoke(): Any? = items[currentItem].urlPath
}
