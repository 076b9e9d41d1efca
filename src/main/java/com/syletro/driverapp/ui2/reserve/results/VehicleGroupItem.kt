/*
 * Renders one reservation search result as a ReserveResultItem inside a lazy list. For a non-null
 * group it builds a price label, an address line, an image path and a formatted reservation end
 * time. It then wires three actions that capture the same group and strings, so the row's text
 * matches the values sent on navigation or confirmation. A null group emits nothing.
 */
package com.syletro.driverapp.ui2.reserve.results

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.syletro.driverapp.content.DateFormat
import com.syletro.driverapp.content.FormatUtil
import com.syletro.driverapp.rules.CurrencyUtil
import com.syletro.sdk.api.model.AvailableVehicleGroup
import com.syletro.sdk.api.model.File
import com.syletro.sdk.api.model.PricingRuleSets

import java.text.SimpleDateFormat

/**
 * Holds the three callbacks shared by every row. One instance can render many items because
 * per-item data arrives only through invoke.
 */
internal class VehicleGroupItem(
    private val navigateToDetails: (
        param1: String,
        param2: String,
        param3: AvailableVehicleGroup.BusinessHoursRules,
        param4: String,
        param5: Int,
        param6: PricingRuleSets?,
        param7: List<File>,
        param8: String,
        param9: String,
        param10: String?,
    ) -> Unit,
    private val navigateToPriceAndDetails: (
        param1: String,
        param2: PricingRuleSets,
        param3: List<File>,
        param4: String,
        param5: Int,
        param6: String,
        param7: String,
        param8: String,
        param9: String?,
    ) -> Unit,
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
) {
    /**
     * Runs with the lazy item scope as receiver. Each composition recomputes the labels and
     * creates new action objects.
     */
    @Composable
    operator fun LazyItemScope.invoke(i: Int, group: AvailableVehicleGroup?) {
        if(group != null) {
            val unitPrice = group.pricingSummary?.unitPrice
            val timeUnit = group.pricingSummary?.units?.one
            // The price label needs both a unit price and a singular unit name, and is an empty
            // string if either is missing. For example, an amount with the unit "hour" gives
            // "<formatted amount> / hour".
            val formatted = if(unitPrice != null && timeUnit != null) {
                "${CurrencyUtil.formatAmount(unitPrice)} / $timeUnit"
            } else {
                ""
            }
            val address = group.location.address
            // Joins state and city and appends the zipcode only when it is present. State S, city
            // C and zip Z give "S, C, Z"; a null zipcode gives "S, C".
            val fullAddress =
                "${group.location.state}, ${group.location.city}${group.location.zipcode?.let { ", $it" } ?: ""}"
            val image = group.defaultFile?.urlPath ?: ""

            // The pattern expects a date-time with a zone offset. XXX accepts Z or a
            // colon-separated offset such as +02:00.
            val today = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").parse(group.endReservedLimit)
            // The end time is shown as full date, time, month and year, in the default locale
            // resolved from the current composition context.
            val availableTime = if (today != null) {
                DateFormat.shortDate(today, FormatUtil.getDefaultLocale(LocalContext.current), DateFormat.Part.FULL_DATE_TIME_MONTH_YEAR)
            } else {
                ""
            }

            // hasValidBhr is true if either the start or the end rule has an id. The same
            // strings go to the row and to all actions.
            ReserveResultItem(
                modifier = Modifier
                    .padding(16.dp, 12.dp),
                price = formatted,
                endDate = availableTime,
                defaultImage = image,
                vehicleGroupDisplayName = group.label,
                locationName = group.location.name,
                locationAddress = address,
                addressDetails = fullAddress,
                hasValidBhr = group.bhr.start.id != null || group.bhr.end.id != null,
                onClickLocation = NavigateToDetailsAction(
                    navigateToDetails = navigateToDetails,
                    group = group,
                    addressDetails = fullAddress,
                    priceFormatted = formatted,
                ),
                onClickPriceAndDetails = NavigateToPriceAndDetailsAction(
                    navigateToPriceAndDetails = navigateToPriceAndDetails,
                    group = group,
                    address = address,
                    addressDetails = fullAddress,
                    priceFormatted = formatted,
                ),
                onSelect = OnConfirmAction(
                    onConfirm = onConfirm,
                    group = group,
                    address = address,
                    addressDetails = fullAddress,
                    priceFormatted = formatted,
                ),
            )
        }
    }
}
