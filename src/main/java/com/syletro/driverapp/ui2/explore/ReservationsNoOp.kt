/*
 * Supplies a callable that does nothing, for places requiring a () -> Unit.
 */
package com.syletro.driverapp.ui2.explore

internal class ReservationsNoOp : () -> Unit {
    override fun invoke() {
        /* no-op */
    }
}
