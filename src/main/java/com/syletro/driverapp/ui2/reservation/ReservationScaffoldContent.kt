/*
 * Renders the body of the reservation screen as a composable function object that takes the
 * scaffold padding. The State parameters are read inside invoke, so Compose recomposes this
 * content when any of them changes. Their current values go to the activity's DisplayDetail,
 * together with three action objects tied to the cancel-dialog state, the modal bottom sheet and
 * the view model. A header shows the reservation number above the detail. While loading, the
 * detail is left out and a spinner is drawn over the same box.
 */
package com.syletro.driverapp.ui2.reservation

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.constants.ReservationStatus
import kotlinx.coroutines.CoroutineScope

/**
 * refreshing and isLoading are plain Booleans fixed when the object is built, unlike the State
 * parameters, so changing them requires building a new instance.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class ReservationScaffoldContent (
    private val reservation: State<Reservation?>,
    private val showStartButton: State<Boolean>,
    private val showEndButton: State<Boolean>,
    private val pullRefreshState: PullRefreshState,
    private val refreshing: Boolean,
    private val isLoading: Boolean,
    private val activity: ReservationActivity,
    private val hwLinkState: State<HwConnectionState>,
    private val showUnlockButton: State<Boolean>,
    private val showLockButton: State<Boolean>,
    private val showEditButton: State<Boolean>,
    private val showConnectButton: State<Boolean>,
    private val showStopScanButton: State<Boolean>,
    private val enabledAllButtons: State<Boolean>,
    private val includeRefreshForLastStatusError: State<Boolean>,
    private val includeResetForLastStatusError: State<Boolean>,
    private val showTimePickerDialog: State<Boolean>,
    private val showCancelButton: State<Boolean>,
    private val context: Context,
    private val descriptionCancelAlertDialog: MutableState<String>,
    private val showAlertDialog: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val modalSheetState: ModalBottomSheetState
) : @Composable (PaddingValues) -> Unit {

    /**
     * Called with the scaffold's padding values.
     */
    @Composable
    override fun invoke(
        paddingValues: PaddingValues,
    ) {
        // if the reservation is completed, cancelled, rejected or a no-show, we should not allow pull to refresh
        val showPullRefresh = when (reservation.value?.status) {
            // A null reservation, or a null status, falls to the else branch, so pull-to-refresh
            // stays enabled before any data has loaded.
            ReservationStatus.COMPLETED, ReservationStatus.USERCANCELLED, ReservationStatus.ADMINCANCELLED, ReservationStatus.REJECTED, ReservationStatus.NOSHOW -> false
            else -> true
        }
        // Reserves 25 dp at the bottom when either the start or the end button flag is true, and
        // none otherwise.
        Box(
            modifier = Modifier
                .padding(
                    bottom = if (showStartButton.value || showEndButton.value) 25.dp else 0.dp
                )
                .fillMaxSize()
        ) {
            // Without the pullRefresh modifier, drag gestures never reach pullRefreshState, so the
            // indicator below cannot be pulled down for these statuses.
            Column(
                modifier = if (showPullRefresh) Modifier.pullRefresh(pullRefreshState) else Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(SyleTroTheme.colors.gray4)

                ) {
                    // Falls back to 0 when the reservation or its id is null, so the header reads
                    // number 0 until a reservation arrives.
                    Text(
                        text = stringResource(
                            id = R.string.reservation_number_lowercase,
                            (reservation.value?.id)?.toInt() ?: 0
                        ),
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                        color = Color.White,
                        style = SyleTroTheme.typography.normalLabel6
                    )
                }
                // Hides the detail entirely while loading; only the header and the spinner remain.
                if (!isLoading) {
                    // Receives snapshot values of the states, and the action objects are rebuilt
                    // on each recomposition. VehicleInsuranceAction keeps the State itself and
                    // reads the vehicle id only when it is invoked.
                    activity.DisplayDetail(
                        reservation.value,
                        hwLinkState.value,
                        showUnlockButton.value,
                        showLockButton.value,
                        showEditButton.value,
                        showConnectButton.value,
                        showStopScanButton.value,
                        includeRefreshForLastStatusError.value,
                        includeResetForLastStatusError.value,
                        showCancelButton.value,
                        showTimePickerDialog.value,
                        enabledAllButtons.value,
                        activity.viewModel,
                        ShowCancelDialogAction(
                            context,
                            descriptionCancelAlertDialog,
                            showAlertDialog
                        ),
                        LaunchShowSheetAction(coroutineScope, modalSheetState),
                        VehicleInsuranceAction(activity, reservation)
                    )
                }
            }
            // Always placed in the box, whatever isLoading or the status is; its position follows
            // the refreshing flag and the pull progress.
            PullRefreshIndicator(
                refreshing,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter),
                contentColor = SyleTroTheme.colors.primary
            )
            // Overlays the spinner 80 dp below the top, below the header, in place of the omitted
            // detail.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(top = 80.dp)
                        .align(Alignment.TopCenter),
                    color = SyleTroTheme.colors.primary
                )
            }
        }
    }
}
