/*
 * Builds the reservation filter screen as one column: a top bar with a back action and title, a
 * middle area holding the reservation type choice, the time range with its rate and an optional
 * distance rate, and a bottom button that applies the filters. The composable holds no state of
 * its own. It reads every value from its parameters and hands each user action to a caller
 * callback, so the caller must supply updated values for the screen to change. A preview function
 * renders it with fixed sample data.
 */
package com.syletro.driverapp.ui2.reserve.filters

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CollectionsBookmark
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.commons.BorderStrokeCard
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.sdk.api.model.RuleSet
import java.time.ZonedDateTime

/**
 * Start and end dates, the chosen rule and the vehicle count come back only through the change
 * callbacks and later recomposition. The minimum duration is passed through unchanged as display
 * text to the time input.
 */
@ExperimentalMaterialApi
@Composable
fun ReserveFilters(
    onBack: () -> Unit,
    startDate: ZonedDateTime,
    endDate: ZonedDateTime,
    currentReservationRule: RuleSet,
    availableReservationRules: List<RuleSet>,
    numberOfVehicles: Int,
    currentTimeRate: CostUIModel,
    onTimeRateClick: () -> Unit,
    currentDistanceRate: CostUIModel?,
    onDistanceRatesClick: () -> Unit,
    changeReservationRule: (RuleSet) -> Unit,
    changeStartDate: (ZonedDateTime) -> Unit,
    changeEndDate: (ZonedDateTime) -> Unit,
    apply: () -> Unit,
    minimumDuration: String,
    applyLoading: Boolean
) {

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Top Bar
        TopAppBar {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                BackButton(modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 0.dp, bottom = 0.dp)) {
                    onBack()
                }
                Text(
                    text = stringResource(id = R.string.reserve_filter),
                    paddingStart = 16.dp,
                    paddingTop = 20.dp,
                    style = SyleTroTheme.typography.subHead1
                )
            }
        }
        // The weight of 1f gives this box all height left over after the top bar and the button,
        // which keeps the button at the bottom of the screen.
        Box(
            modifier = Modifier
                .weight(1f)

        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The type selector is disabled whenever the vehicle count is above zero. With a
                // count of zero or less it stays changeable.
                ReserveType(
                    reservationRules = availableReservationRules,
                    currentReservationRule = currentReservationRule,
                    isDisabled = numberOfVehicles > 0,
                    onChange = {
                        changeReservationRule(it)
                    }
                )
                // Start, end and rate taps are forwarded to the caller unchanged. No date check is
                // made here, so the end date may fall before the start date unless the caller
                // prevents it.
                ReserveTimeInputRate(
                    timeRate = currentTimeRate,
                    startDate = startDate,
                    endDate = endDate,
                    minimumDuration = minimumDuration,
                    onStartClick = { time ->
                        changeStartDate(time)
                    },
                    onEndClick = { time ->
                        changeEndDate(time)
                    },
                    onRateClick = {
                        onTimeRateClick()
                    }
                )
                // The distance section is left out entirely when there is no distance rate. The
                // null check also smart-casts the rate, so it can be passed as non-null.
                if (currentDistanceRate != null) {
                    // The disabled flag is fixed at false, so whenever this section is shown it
                    // can be tapped.
                    ReserveDistanceInputRate(
                        distanceRate = currentDistanceRate,
                        onApplyClicked = {
                            onDistanceRatesClick()
                        },
                        isDisabled = false
                    )
                }
            }
        }
        // A count of exactly zero shows the no-vehicles text. Any other count is formatted into
        // the search label and capped for display: 42 shows "42", while 1200 shows "999+". The
        // button is enabled only when the count is positive and no apply is in progress, so a
        // negative count shows its number but cannot be pressed.
        Button(
            modifier = Modifier
                .padding(21.dp, 30.dp)
                .fillMaxWidth(),
            text = if (numberOfVehicles == 0) stringResource(id = R.string.reserve_no_vehicles) else stringResource(
                id = R.string.reserve_search_n_vehicles,
                if (numberOfVehicles > 999) "999+" else numberOfVehicles.toString()
            ),
            style = FilledCTAStyle,
            enabled = numberOfVehicles > 0 && !applyLoading,
            onClick = { apply() }
        )
    }
}

@ExperimentalMaterialApi
@Preview
@Composable
fun ReserveFiltersPreview() {
    // With zero vehicles, the preview shows the no-vehicles label on a disabled button and leaves
    // out the distance section. The trailing positional false fills applyLoading.
    ReserveFilters(
        onBack = { },
        startDate = ZonedDateTime.now(),
        endDate = ZonedDateTime.now().plusHours(1),
        currentReservationRule = RuleSet(id = "1", name = "Test", durationMin = Quantity(15, "min"), durationMax = Quantity(1, "hour")),
        availableReservationRules = listOf(
            RuleSet(id = "1", name = "Test", durationMin = Quantity(5, "min"), durationMax = Quantity(1, "hour")),
            RuleSet(id = "2", name = "Test", durationMin = Quantity(3, "days"), durationMax = Quantity(7, "week"))
        ),
        numberOfVehicles = 0,
        currentTimeRate = CostUIModel(
            "$10.3",
            "/min",
            null,
            50.0
        ),
        onTimeRateClick = {  },
        currentDistanceRate = null,
        onDistanceRatesClick = { },
        changeReservationRule = { },
        changeStartDate = { },
        changeEndDate = { },
        apply = { },
        minimumDuration = "15m",
        false
        )
}
