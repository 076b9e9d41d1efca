/*
 * Adapts a given lambda into a named function object that simply calls it.
 */
package com.syletro.driverapp.ui2.explore

internal class RefreshCurrentReservation(private val refreshCurrentReservation: () -> Unit) : () -> Unit {
    override fun invoke() {
        refreshCurrentReservation()
    }
}
