/*
 * Renders the active-reservations tab as a pull-to-refresh list that shows one of three states
 * from ReservationsState: an empty state, an error state, or the reservations themselves. List
 * content is left out entirely while isLoading or isRefreshing is true. In the content state, the
 * first item holds the current reservation plus the header for upcoming ones, followed by one
 * ReservationItem per future reservation. A connectivity banner, the pull-refresh indicator and an
 * optional loading spinner are layered over the list in the same Box, and both refresh paths call
 * onRefresh with false.
 */
package com.syletro.driverapp.ui2.reservations

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PowerOff
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.syletro.driverapp.R
import com.syletro.driverapp.content.VisibilityRules
import com.syletro.driverapp.ui2.commons.ConnectivityStatus
import com.syletro.driverapp.ui2.commons.LoadingCircleProgress
import com.syletro.driverapp.ui2.commons.ReservationItem
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.driverapp.util.ReservationActions
import com.syletro.sdk.api.model.Reservation

/**
 * Stateless screen body: every decision is read from uiState, and every user action is passed out
 * through the callbacks.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ActiveTab(
    modifier: Modifier = Modifier,
    uiState: ReservationsState,
    onRefresh: (Boolean) -> Unit,
    navigateToReservation: (Reservation) -> Unit,
    retryLastRequest: (Boolean) -> Unit,
    navigateToCreateReservation: () -> Unit,
    checkInClicked: () -> Unit,
    checkOutClicked: () -> Unit
) {
    val isRefreshing = uiState.isRefreshing
    // The refreshing flag is bound to uiState.isRefreshing, so the indicator keeps spinning until
    // the caller's state clears it. Swiping only reports the gesture through onRefresh(false).
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = { onRefresh.invoke(false) }
    )
    Box {
        // pullRefresh sits on the scrolling list itself so drag gestures at the top reach the
        // refresh state. The extra 32 dp bottom padding comes after the horizontal padding.
        LazyColumn(
            modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState)
                .padding(horizontal = 12.dp)
                .padding(bottom = 32.dp),
        ) {
            // The empty state needs no current reservation, no future ones, and no pending load,
            // refresh or error. Because it is checked first, a set error flag always falls through
            // to the error branch instead.
            if (uiState.currentReservation == null &&
                uiState.futureReservations.isEmpty() &&
                !uiState.isLoading && !uiState.isRefreshing && !uiState.showActiveErrorState
            ) {
                item {
                    val icon = painterResource(id = R.drawable.ic_breaking_news)
                    // Only the title and description wording depend on
                    // canShowNewReservationFlow(). The button always calls
                    // navigateToCreateReservation.
                    val title = if (VisibilityRules.canShowNewReservationFlow()) {
                        R.string.no_info_state_title
                    } else {
                        R.string.no_info_state_title_started
                    }
                    val description = if (VisibilityRules.canShowNewReservationFlow()) {
                        R.string.no_info_state_description
                    } else {
                        R.string.no_info_state_description_started
                    }
                    EmptyState(
                        painter = icon,
                        titleResource = title,
                        descriptionResource = description,
                        buttonResource = R.string.no_info_state_button
                    ) {
                        navigateToCreateReservation()
                    }
                }
            } else if (uiState.showActiveErrorState &&
                !uiState.isLoading && !uiState.isRefreshing
            ) {
                // Reached only when the error flag is set and nothing is loading or refreshing.
                // The retry callback is always passed false.
                item {
                    val icon = Icons.Filled.PowerOff
                    EmptyState(
                        imageVector = icon,
                        titleResource = R.string.error_state_title,
                        descriptionResource = R.string.error_state_description,
                        buttonResource = R.string.error_state_button
                    ) {
                        retryLastRequest(false)
                    }
                }
            } else if (!uiState.isLoading && !uiState.isRefreshing) {
                // This first item is emitted even when currentReservation is null. In that case
                // CurrentReservation draws only the separator and future header, or nothing at all
                // if the future list is empty.
                item {
                    val currentReservation = uiState.currentReservation
                    // Both flags are computed from the possibly null current reservation and
                    // forwarded unchanged to its item.
                    val showEnd = ReservationActions.shouldShowEnd(uiState.currentReservation)
                    val showStart = ReservationActions.shouldShowStart(uiState.currentReservation)
                    val futureReservations = uiState.futureReservations

                    CurrentReservation(
                        reservation = currentReservation,
                        showStartButton = showStart,
                        showEndButton = showEnd,
                        futureReservations = futureReservations,
                        navigateToReservation = navigateToReservation,
                        checkInClicked = checkInClicked,
                        checkOutClicked = checkOutClicked
                    )
                }
                // Items are built by index with no key, so rows are identified by position. Each
                // click lambda reads the list again at that index rather than using the captured
                // item.
                items(uiState.futureReservations.size) { index ->
                    val item = uiState.futureReservations[index]
                    val showStart =
                        ReservationActions.shouldShowStart(uiState.futureReservations[index])
                    ReservationItem(
                        reservation = item,
                        navigateToReservation = { navigateToReservation(uiState.futureReservations[index]) },
                        navigateToCheckIn = checkInClicked,
                        navigateToCheckOut = checkOutClicked,
                        showStartButton = showStart,
                        showEndButton = false // Future reservations never show the end button
                    )
                }
            }
        }

        // Drawn after the list, so the connectivity banner floats over it 40 dp above the bottom
        // edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 40.dp)
                .align(Alignment.BottomCenter)
        ) {
            ConnectivityStatus(
                onRefresh = { onRefresh.invoke(false) }
            )
        }

        // Drawn after the list so the indicator sits above the content at the top center.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = SyleTroTheme.colors.primary
        )
        // During an initial load none of the list branches emit items. The spinner therefore
        // appears 150 dp from the top of an otherwise empty area.
        if (uiState.isLoading) {
            LoadingCircleProgress(modifier = Modifier
                .padding(top = 150.dp)
                .align(Alignment.TopCenter))
        }
    }
}

/**
 * Header block for the list. The title and item for the current reservation appear only when it is
 * non-null. The separator and "future" title appear only when futureReservations is not empty; the
 * future items themselves are drawn by the caller.
 */
@Composable
fun CurrentReservation(
    reservation: Reservation?,
    showStartButton: Boolean,
    showEndButton: Boolean,
    futureReservations: List<Reservation>,
    navigateToReservation: (Reservation) -> Unit,
    checkInClicked: () -> Unit,
    checkOutClicked: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (reservation != null) {
            TitleReservation(
                modifier = Modifier.padding(top = 20.dp),
                textResource = R.string.current_reservations
            )
            ReservationItem(
                modifier = Modifier.padding(top = 8.dp),
                reservation = reservation,
                navigateToReservation = { navigateToReservation(reservation) },
                navigateToCheckIn = checkInClicked,
                navigateToCheckOut = checkOutClicked,
                showStartButton = showStartButton,
                showEndButton = showEndButton
            )
        }
        if (futureReservations.isNotEmpty()) {
            // A 1 dp tall canvas holding a gray line along its top edge, dashed as 4 dp on and 4
            // dp off. Both lengths are converted to pixels for the current density.
            Canvas(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .height(1.dp)
                    .fillMaxWidth()
            ) {
                // Dashed separator between the current and future reservations
                drawLine(
                    color = Color.Gray,
                    start = Offset.Zero,
                    end = Offset(size.width, 0f),
                    strokeWidth = 1.dp.toPx(),
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 4.dp.toPx()))
                )
            }
            TitleReservation(
                modifier = Modifier.padding(top = 16.dp),
                textResource = R.string.future_reservations
            )
        }
    }
}
