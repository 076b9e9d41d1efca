package com.syletro.driverapp.ui2.explore

/**
 * A callback that deliberately does nothing when invoked.
 */
internal class ReservationsNoOp1 : () -> Unit {
    override fun invoke() {
        /* no-op */
    }
}
