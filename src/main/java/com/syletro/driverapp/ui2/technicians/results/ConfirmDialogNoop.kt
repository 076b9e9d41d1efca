/*
 * Holds one shared action that does nothing, for callbacks whose taps are ignored.
 */
package com.syletro.driverapp.ui2.technicians.results

internal object ConfirmDialogNoop: () -> Unit {
    override fun invoke() {
        // Noop
    }
}
