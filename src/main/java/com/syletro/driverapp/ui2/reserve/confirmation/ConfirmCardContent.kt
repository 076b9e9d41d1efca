/*
 * Renders the reservation confirmation card: a full-width elevated card whose only child is a
 * primary button that asks the view model to create a reservation. The button's enabled state
 * combines a flag owned by the caller with the reservation state passed in when this object is
 * built.
 */
package com.syletro.driverapp.ui2.reserve.confirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.commons.BigPrimaryButton

/**
 * The caller can toggle the shared flag at any time, but the state is fixed for this instance, so
 * a new state needs a new ConfirmCardContent.
 */
class ConfirmCardContent(
    private val viewModel: ReserveConfirmationViewModel,
    private val confirmButtonEnabled: MutableState<Boolean>,
    private val state: ReserveState?,
) {

    /**
     * Reading confirmButtonEnabled.value during composition makes a change to the flag recompose
     * the button. A null state is not INPROGRESS, so in that case the flag alone decides.
     */
    @Composable operator fun invoke() {
        Card(modifier = Modifier.fillMaxWidth(), elevation = 16.dp) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Stays disabled while a reservation is INPROGRESS, so repeat taps cannot start
                // another createReservation.
                BigPrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.reservation_new_create).uppercase(),
                    onClick = viewModel::createReservation,
                    enabled = confirmButtonEnabled.value &&
                            state != ReserveState.INPROGRESS
                )
            }
        }
    }
}
