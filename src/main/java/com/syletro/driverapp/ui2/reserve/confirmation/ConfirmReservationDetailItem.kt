/*
 * Builds one confirmation-list item, laid out top-start: a heading, a description and a CarDetails
 * card. The files list picks the card image through IsDefaultFile. It is also passed on, with the
 * display name and pricing, to the navigation callback when the card's price-and-details action
 * fires.
 */
package com.syletro.driverapp.ui2.reserve.confirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.sdk.api.model.File
import com.syletro.sdk.api.model.PricingRuleSets

/**
 * Shows a title, a description, then the car card.
 */
@Composable
fun LazyItemScope.ConfirmReservationDetailItem(
    details: List<File>,
    vehicleGroupDisplayName: String,
    price: String?,
    pricing: PricingRuleSets?,
    navigateToPriceAndDetails: (String, PricingRuleSets, List<File>) -> Unit,
) {
    // Only horizontal padding here; the vertical spacing comes from the text paddings below.
    Box(modifier = Modifier
        .padding(horizontal = 16.dp), contentAlignment = Alignment.TopStart) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The title has 16 dp above and below it, and the description adds 16 dp before the
            // card.
            Text(modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                text = stringResource(R.string.reservation_confirm_title),
                style = SyleTroTheme.typography.title6.copy(SyleTroTheme.colors.gray15,
                    fontWeight = FontWeight.SemiBold))
            Text(modifier = Modifier.padding(bottom = 16.dp),
                text = stringResource(R.string.reservation_confirm_description),
                style = SyleTroTheme.typography.normalLabel4.copy(SyleTroTheme.colors.gray5))

            // Gives an empty string when no file is default, or when that
            // file's urlPath is null. Only the first default file counts.
            val defaultImage = details.firstOrNull(IsDefaultFile)?.urlPath.orEmpty()

            // Both the flag and the click depend on pricing. When pricing is null, the flag is
            // false and let skips navigation. Otherwise, a name "Compact" calls
            // navigateToPriceAndDetails("Compact", pricing, details).
            CarDetails(defaultImage = defaultImage,
                vehicleGroupDisplayName = vehicleGroupDisplayName,
                price = price,
                isPricingEnabled = (pricing != null),
                onClickPriceAndDetails = { pricing?.let { navigateToPriceAndDetails(vehicleGroupDisplayName, it, details) } })
        }
    }
}
