package com.syletro.driverapp.ui2.reserve.confirmation

import com.syletro.driverapp.config.TesterConfig

// Forwards the click only while car details are enabled for testers.
internal class PriceAndDetailsClick(val onClickPriceAndDetails: () -> Unit) : () -> Unit {
    /**
     * The flag is read on each click rather than at construction, so changes apply immediately.
     */
    override fun invoke() {
        if (TesterConfig.enableCarDetails) onClickPriceAndDetails()
    }
}
