/*
 * Callback with an empty body that fills a () -> Unit dismiss slot.
 */
package com.syletro.driverapp.ui2.reserve.filters

internal class GpsPermissionDismissAction : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing
    }
}
