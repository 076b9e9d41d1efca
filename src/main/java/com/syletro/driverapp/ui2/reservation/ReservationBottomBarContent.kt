/*
 * Composes the reservation screen's bottom bar from three boolean states, drawing it inside an
 * elevated full-width card only while a start or end button should be shown.
 */
package com.syletro.driverapp.ui2.reservation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ReservationBottomBarContent(
    private val showStartButtonState: State<Boolean>,
    private val showEndButtonState: State<Boolean>,
    private val activity: ReservationActivity,
    private val enabledAllButtonsState: State<Boolean>
) {
    @Composable
    operator fun invoke() {
        // When both flags are false nothing is emitted, so no empty card takes up space.
        if (showStartButtonState.value
            || showEndButtonState.value
        ) {
            // Reading the state values here makes the bar recompose whenever any flag changes.
            Card(
                modifier = Modifier.fillMaxWidth(),
                elevation = 8.dp
            ) {
                /**
                 * The bottom bar
                 */
                activity.ShowBottomBar(
                    enabledButtons = enabledAllButtonsState.value,
                    showStartButton = showStartButtonState.value,
                    showEndButton = showEndButtonState.value
                )
            }
        }


    }
}
