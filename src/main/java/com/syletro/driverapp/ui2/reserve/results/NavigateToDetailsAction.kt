/*
 * Binds one vehicle group and the list row's preformatted address-details and price strings into a
 * no-argument click action. Invoking it reads the group's fields at that moment and passes them,
 * with the optional disclaimer, to the details navigation callback.
 */
package com.syletro.driverapp.ui2.reserve.results

import com.syletro.sdk.api.model.AvailableVehicleGroup
import com.syletro.sdk.api.model.File
import com.syletro.sdk.api.model.PricingRuleSets

internal class NavigateToDetailsAction(
    private val navigateToDetails: (
        label: String,
        providerName: String,
        bhr: AvailableVehicleGroup.BusinessHoursRules,
        name: String,
        id: Int,
        pricingRuleSet: PricingRuleSets?,
        files: List<File>,
        address: String,
        price: String,
        disclaimerHtml: String?,
    ) -> Unit,
    private val group: AvailableVehicleGroup,
    private val addressDetails: String,
    private val priceFormatted: String,
) : () -> Unit {
    override fun invoke() {
        // The arguments are positional. The second parameter, providerName, receives the location
        // address, and the fourth, name, receives the location name. The disclaimer is null when
        // displayInfo or atCreation is missing.
        navigateToDetails(
            group.label,
            group.location.address,
            group.bhr,
            group.location.name,
            group.id,
            group.pricingRuleSet,
            group.files,
            addressDetails,
            priceFormatted,
            group.displayInfo?.atCreation?.disclaimer,
        )
    }
}
