/*
 * Adapts a back handler into a no-argument callback that forwards each call unchanged.
 */
package com.syletro.driverapp.ui2.reserve.priceAndDetails

private class ReservePriceBackAction(private val onBack: () -> Unit) : () -> Unit {
    override fun invoke() = onBack()
}
