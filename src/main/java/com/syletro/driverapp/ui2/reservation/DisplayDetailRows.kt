/*
 * Composable rows for the reservation detail list. Each takes the reservation, which may be null,
 * and the hosting ReservationActivity, whose helpers such as SectionTitle, DataContainer and
 * InsurancePolicyCard draw the shared framing. Most rows test their own condition first: a return
 * location name, an invoice total while pricing is on, non-empty organization notes, or a past
 * reservation with a recorded end. Actions go to the activity's view model directly, as in the
 * insurance lookup and the retry action.
 */
package com.syletro.driverapp.ui2.reservation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FmdGood
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.R
import com.syletro.driverapp.config.RuntimeConfig
import com.syletro.driverapp.content.OrganizationText
import com.syletro.driverapp.ui2.commons.BigPrimaryBorderButton
import com.syletro.driverapp.ui2.commons.DataItem
import com.syletro.driverapp.ui2.commons.ReservationStatusBadge
import com.syletro.driverapp.ui2.commons.formatAsCurrency
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.core.HwLinkState

// Rows of the reservation detail list that DisplayDetailLazyColumnContent adds; each one draws
// nothing when its data is missing.

@Composable
fun ReservationInfoItem(activity: ReservationActivity, reservation: Reservation?) {
    // The title sits at the start and the status badge at the end; the badge is skipped when the
    // status is null.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        activity.SectionTitle(titleResource = R.string.reservation_detail)
        reservation?.status?.let { ReservationStatusBadge(status = it) }
    }
}

@Composable
fun LazyItemScope.VehicleItem(reservation: Reservation?, activity: ReservationActivity) {
    Column {
        ReservationVehicleGroupDetail(reservation, activity)
        ReservationVehicleModelDetail(reservation, activity)
        ReservationLicensePlateDetail(activity, reservation)
    }
}

@Composable
fun LazyItemScope.PickupItem(reservation: Reservation?, activity: ReservationActivity) {
    Column {
        ReservationPickUpDropOffTitle(activity)
        ReservationPickUpTimeDetail(reservation, activity)
    }
}

// Where the vehicle is returned.
@Composable
fun ReturnItem(reservation: Reservation?, activity: ReservationActivity) {
    // A null reservation, end location or name skips the whole container.
    reservation?.endReservedLocation?.name?.let { name ->
        activity.DataContainer {
            DataItem(
                icon = Icons.Filled.FmdGood,
                title = stringResource(R.string.pick_up_and_dropoff).uppercase(),
                description = name,
                modifier = Modifier.padding(vertical = 8.dp)
            )
        }
    }
}

// The invoiced estimate, shown only while pricing features are on.
@Composable
fun PriceItem(activity: ReservationActivity, reservation: Reservation?) {
    val total = reservation?.invoice?.totalInvoiced
    // Only null hides the total, so a total of zero still shows while pricing is on.
    if (total != null && RuntimeConfig.arePricingFeaturesEnabled()) {
        activity.DataContainer {
            DataItem(
                title = stringResource(R.string.invoice_total_estimate_name).uppercase(),
                description = formatAsCurrency(total),
                modifier = Modifier.padding(vertical = 8.dp)
            )
        }
    }
}

// The organization's getting-started notes.
@Composable
fun NotesItem(activity: ReservationActivity) {
    val notes = OrganizationText.getGettingStartedDialogText()
    // Empty notes skip the container altogether.
    if (notes.isNotEmpty()) {
        activity.DataContainer {
            Row(modifier = Modifier.padding(vertical = 8.dp)) {
                // A null contentDescription makes screen readers treat the icon as decorative.
                Icon(Icons.Outlined.Info, contentDescription = null, tint = SyleTroTheme.colors.primary)
                Text(
                    text = notes.toString(),
                    modifier = Modifier.padding(start = 8.dp),
                    style = SyleTroTheme.typography.normalLabel3.copy(color = SyleTroTheme.colors.gray5)
                )
            }
        }
    }
}

@Composable
fun PastReservationActionsItem(isPastReservation: Boolean, reservation: Reservation?, activity: ReservationActivity) {
    // A past reservation with no recorded end use shows nothing.
    if (isPastReservation && reservation?.endUsed != null) {
        // The trailing () invokes whatever ReservationActualDropOff returns, inside the container.
        activity.DataContainer { ReservationActualDropOff(reservation)() }
    }
}

@Composable
fun InsuranceItem(activity: ReservationActivity, reservation: Reservation?) {
    // Only a reservation with a vehicle shows the card; its lambda asks the view model for that
    // vehicle's insurance by id.
    reservation?.vehicle?.let { vehicle ->
        activity.InsurancePolicyCard { activity.viewModel.getVehicleInsurance(vehicle.id) }
    }
}

@Composable
fun CancelItem(showCancelButton: Boolean, enabledAllButtons: Boolean, onCancelButton: () -> Unit) {
    // showCancelButton decides whether the button exists; enabledAllButtons only disables it.
    if (showCancelButton) {
        BigPrimaryBorderButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            enabled = enabledAllButtons,
            text = stringResource(R.string.cancel_reservation_dialog_title).uppercase(),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.White,
                contentColor = SyleTroTheme.colors.error
            ),
            borderColor = SyleTroTheme.colors.error,
            onClick = onCancelButton
        )
    }
}

// Status text for the link states whose label the connection row does not show as its value.
@Composable
fun ConnectionLabel(hwLinkstate: HwConnectionState) {
    // Any state other than these three returns from the composable early and draws nothing.
    val color = when (hwLinkstate.state) {
        HwLinkState.READY -> SyleTroTheme.colors.success
        HwLinkState.NEEDS_REFRESH -> SyleTroTheme.colors.error
        HwLinkState.NO_SUPPORT -> SyleTroTheme.colors.gray5
        else -> return
    }
    Text(text = hwLinkstate.label, style = SyleTroTheme.typography.normalLabel3.copy(color = color))
}

/**
 * Clears the status-error flags and reloads the reservation.
 */
internal class RetryAuthAction(private val activity: ReservationActivity) : () -> Unit {
    /**
     * As a plain () -> Unit it can be passed wherever a click callback is expected; the reset runs
     * before the fetch is requested.
     */
    override fun invoke() {
        activity.viewModel.setRefreshStatus()
        activity.viewModel.fetchReservationById(refresh = true)
    }
}
