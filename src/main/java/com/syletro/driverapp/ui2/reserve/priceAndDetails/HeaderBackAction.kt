/*
 * Adapts a back handler into a no-argument callback that forwards each call to it.
 */
package com.syletro.driverapp.ui2.reserve.priceAndDetails

private class HeaderBackAction(private val onBack: () -> Unit) : () -> Unit {
    override fun invoke() = onBack()
}
