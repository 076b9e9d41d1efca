/*
 * Renders the reservation confirmation body, an optional error Snackbar stacked above
 * ConfirmReservationDetail inside a full-width Box. The screen's fixed data arrives through the
 * constructor, while viewModel supplies the live error, created flag and invoice, which are read
 * on each composition. The caller shares state objects with this class. confirmButtonEnabled is
 * both the checkbox's checked value and what the setter writes. modalSheetIsInvoice and
 * modalSheetState are handed to the sheet-opening actions. Callbacks passed to the detail view are
 * small action objects that update these shared states rather than inline lambdas.
 */
package com.syletro.driverapp.ui2.reserve.confirmation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.sdk.api.model.File
import com.syletro.sdk.api.model.PricingRuleSets
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope

/**
 * price and pricing are nullable and pass to ConfirmReservationDetail unchanged, whereas
 * navigateToPriceAndDetails takes a non-null PricingRuleSets.
 */
class ReserveConfirmationContent(
    private val viewModel: ReserveConfirmationViewModel,
    private val extraDisclaimer: String?,
    private val confirmButtonEnabled: MutableState<Boolean>,
    private val pickupDate: Calendar,
    private val dropOffDate: Calendar,
    private val vehicleGroupDisplayName: String,
    private val locationName: String,
    private val price: String?,
    private val address: String,
    private val addressDetails: String,
    private val pricing: PricingRuleSets?,
    private val details: List<File>,
    private val navigateToPriceAndDetails: (String, PricingRuleSets, List<File>) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val modalSheetIsInvoice: MutableState<Boolean>,
    private val modalSheetState: ModalBottomSheetState
) {

    /**
     * Called like a function. The padding it receives is applied only to the detail view, not to
     * the error Snackbar above it.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // The Box spans the full width and keeps 16dp clear below everything it holds.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
        ) {
            // Column stacks the Snackbar above the details, so when an error appears it pushes the
            // details down instead of overlaying them.
            Column {
                // Only show the error while no reservation has been created yet
                if ((viewModel.reservationError != null)
                    && (viewModel.reservationWasCreated == false)
                ) {
                    // The theme's error colour fills the Snackbar container, and both the OK label
                    // and the message are drawn in black on it.
                    val snackBarColor = SyleTroTheme.colors.error
                    val snackBarShape = RoundedCornerShape(8.dp)
                    // This Snackbar is only the surface with no timeout. It stays while
                    // reservationError is non-null, and OK clears it through
                    // resetErrorState.
                    Snackbar(
                        action = {
                            TextButton(
                                onClick = {
                                    viewModel.resetErrorState()
                                }
                            ) {
                                Text(
                                    text = "OK",
                                    color = Color.Black
                                )
                            }
                        },
                        shape = snackBarShape,
                        containerColor = snackBarColor,
                        content = {
                            Row {
                                // The 8dp Spacer indents the message from the Snackbar's leading
                                // edge.
                                Spacer(Modifier.width(8.dp))
                                // reservationError is shown through toString(), so whatever type
                                // it holds, its string form is the text on screen.
                                Text(
                                    text = viewModel.reservationError.toString(),
                                    color = Color.Black
                                )
                            }
                        }
                    )
                }
                // A null disclaimer is passed as an empty string. Read-more opens the disclaimer
                // sheet, the invoice card the invoice sheet.
                ConfirmReservationDetail(
                    pickupDate = pickupDate,
                    dropOffDate = dropOffDate,
                    vehicleGroupDisplayName = vehicleGroupDisplayName,
                    locationName = locationName,
                    price = price,
                    address = address,
                    addressDetails = addressDetails,
                    pricing = pricing,
                    details = details,
                    invoice = viewModel.invoice,
                    disclaimer = extraDisclaimer ?: String(),
                    modifier = Modifier.padding(innerPadding),
                    navigateToPriceAndDetails = navigateToPriceAndDetails,
                    onOpenReadMoreDisclaimer = OpenModalSheetAction(
                        coroutineScope = coroutineScope,
                        modalSheetIsInvoice = modalSheetIsInvoice,
                        modalSheetState = modalSheetState
                    ),
                    disclaimerChecked = confirmButtonEnabled.value,
                    onDisclaimerCheck = remember(confirmButtonEnabled) {
                        // remember is keyed on the state object, not its value, so one setter
                        // survives recompositions. Its writes change confirmButtonEnabled.value,
                        // which disclaimerChecked reads during composition, so ticking writes
                        // true, unticking writes false, and the checkbox redraws from that same
                        // state.
                        ConfirmButtonEnabledSetter(
                            confirmButtonEnabled = confirmButtonEnabled
                        )
                    },
                    showInvoiceDetails = ShowInvoiceSheetAction(
                        coroutineScope = coroutineScope,
                        modalSheetIsInvoice = modalSheetIsInvoice,
                        modalSheetState = modalSheetState
                    )
                )
            }
        }
    }
}
