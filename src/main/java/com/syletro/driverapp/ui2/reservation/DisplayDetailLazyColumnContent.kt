/*
 * Builds the reservation detail screen as a function object. When it is invoked on a
 * LazyListScope, it adds one lazy item per section in a fixed order. An optional action row comes
 * first, followed by the info, link detail, vehicle, pickup, return, price, notes, fuel, detail,
 * past-pickup, past-actions, insurance, invoice and cancel sections. All of its state comes in
 * through constructor values, and each item receives the reservation, even when that reservation
 * is null.
 */
package com.syletro.driverapp.ui2.reservation

import androidx.compose.foundation.lazy.LazyListScope

import com.syletro.driverapp.ui2.commons.InvoiceDetail
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.constants.ReservationStatus
import com.syletro.sdk.core.HwLinkState

internal class DisplayDetailLazyColumnContent(
    private val reservation: Reservation?,
    private val hwLinkstate: HwConnectionState?,
    private val showLockButton: Boolean,
    private val dirty: Int,
    private val showUnlockButton: Boolean,
    private val activity: ReservationActivity,
    private val includeRefreshForLastStatusError: Boolean,
    private val includeResetForLastStatusError: Boolean,
    private val showConnectButton: Boolean,
    private val showStopScanButton: Boolean,
    private val showEditButton: Boolean,
    private val viewModel: ReservationViewModel,
    private val isPastReservation: Boolean,
    private val showInvoiceDetails: () -> Unit,
    private val invoiceAndCancelDirty: Int,
    private val showCancelButton: Boolean,
    private val enabledAllButtons: Boolean,
    private val onCancelButton: () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        listScope.apply {
            // A null reservation makes the safe call yield null, which never equals INPROGRESS, so
            // the action row is left out.
            if (reservation?.status == ReservationStatus.INPROGRESS) {
                // A null hwLinkstate gives null != NO_SUPPORT, which is true, so the lock and
                // unlock row still shows when the link state is unknown.
                if (hwLinkstate?.state != HwLinkState.NO_SUPPORT) {
                    item { ReservationActions(showLockButton, showUnlockButton, activity) }
                }
            }
            item { ReservationInfoItem(activity, reservation) }
            item {
                // The item is first constructed and then invoked with the item scope as its
                // argument.
                DisplayDetailItem(
                    reservation,
                    hwLinkstate,
                    activity,
                    includeRefreshForLastStatusError,
                    includeResetForLastStatusError,
                    showConnectButton,
                    showStopScanButton
                )(this)
            }
            item { VehicleItem(reservation, activity) }
            item { PickupItem(reservation, activity) }
            item { ReturnItem(reservation, activity) }
            item { PriceItem(activity, reservation) }
            item { NotesItem(activity) }
            item { DisplayDetailFuelItem(reservation, activity)(this) }
            item { with(ReservationDetailItem(reservation, showEditButton, activity, viewModel)) { invoke() } }
            item { with(ReservationPastPickupItem(isPastReservation, reservation, activity)) { invoke() } }
            item { PastReservationActionsItem(isPastReservation, reservation, activity) }
            item { InsuranceItem(activity, reservation) }
            // When the reservation is null, the invoice passed here is null too.
            item { InvoiceDetail(reservation?.invoice, onClick = showInvoiceDetails) }
            item {
                CancelItem(
                    showCancelButton,
                    enabledAllButtons,
                    onCancelButton
                )
            }
        }
    }
}
