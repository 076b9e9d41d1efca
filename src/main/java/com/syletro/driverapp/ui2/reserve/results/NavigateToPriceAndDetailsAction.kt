/*
 * Captures a vehicle group together with the address, address-details and price strings computed
 * for its row. On invocation it forwards them to the price-and-details navigation callback.
 */
package com.syletro.driverapp.ui2.reserve.results

import com.syletro.sdk.api.model.AvailableVehicleGroup
import com.syletro.sdk.api.model.File
import com.syletro.sdk.api.model.PricingRuleSets

internal class NavigateToPriceAndDetailsAction(
    private val navigateToPriceAndDetails: (
        label: String,
        pricingRuleSet: PricingRuleSets,
        files: List<File>,
        provider: String,
        id: Int,
        address: String,
        addressDetails: String,
        priceFormatted: String,
        disclaimerHtml: String?,
    ) -> Unit,
    private val group: AvailableVehicleGroup,
    private val address: String,
    private val addressDetails: String,
    private val priceFormatted: String,
) : () -> Unit {
    override fun invoke() {
        // The provider argument receives the location name. The pricing rule set goes to a
        // non-nullable parameter here, while the other two actions accept it as nullable. A
        // missing displayInfo or atCreation passes null as the disclaimer.
        navigateToPriceAndDetails(
            group.label,
            group.pricingRuleSet,
            group.files,
            group.location.name,
            group.id,
            address,
            addressDetails,
            priceFormatted,
            group.displayInfo?.atCreation?.disclaimer,
        )
    }
}
