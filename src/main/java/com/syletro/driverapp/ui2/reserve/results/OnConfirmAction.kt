/*
 * Bundles a vehicle group and its row's preformatted strings into the select action. Invoking it
 * passes nine values to the confirm callback in a fixed positional order.
 */
package com.syletro.driverapp.ui2.reserve.results

import com.syletro.sdk.api.model.AvailableVehicleGroup
import com.syletro.sdk.api.model.File
import com.syletro.sdk.api.model.PricingRuleSets

internal class OnConfirmAction(
    private val onConfirm: (
        param1: String,
        param2: String,
        param3: Int,
        param4: PricingRuleSets?,
        param5: List<File>,
        param6: String,
        param7: String,
        param8: String,
        param9: String?,
    ) -> Unit,
    private val group: AvailableVehicleGroup,
    private val address: String,
    private val addressDetails: String,
    private val priceFormatted: String,
) : () -> Unit {
    override fun invoke() {
        // The order is: label, location name, id, pricing rules, files, address, address details,
        // price, then the optional disclaimer.
        onConfirm(
            group.label,
            group.location.name,
            group.id,
            group.pricingRuleSet,
            group.files,
            address,
            addressDetails,
            priceFormatted,
            group.displayInfo?.atCreation?.disclaimer,
        )
    }
}
