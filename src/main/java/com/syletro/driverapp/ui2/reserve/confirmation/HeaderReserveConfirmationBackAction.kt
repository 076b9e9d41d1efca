/*
 * Forwards each call unchanged to the back callback it was given.
 */
package com.syletro.driverapp.ui2.reserve.confirmation

private class HeaderReserveConfirmationBackAction(private val onBack: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBack.invoke()
    }
}
