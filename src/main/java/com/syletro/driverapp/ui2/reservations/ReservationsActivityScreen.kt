/*
 * Renders the reservations screen: a two-tab header (active and past) above the matching tab
 * content, plus an error dialog when starting or ending a reservation fails.
 * ReservationsActivityScreen collects the view model's UI state and passes it, the paged
 * past-reservations flow and the refresh and retry callbacks to ContentReservationsScreen. That
 * function holds the selected-tab flag and shows either PastTab or ActiveTab. Tabs and BottomLine
 * draw the header so the selected tab looks open toward its content, and Tab is the clickable
 * label both header slots use. TitleReservation and EmptyState are public pieces for section
 * headings and empty lists.
 */
package com.syletro.driverapp.ui2.reservations

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.syletro.driverapp.R
import com.syletro.driverapp.content.VisibilityRules
import com.syletro.driverapp.ui2.commons.BigPrimaryBorderButton
import com.syletro.driverapp.ui2.commons.ErrorDialog
import com.syletro.driverapp.ui2.reserve.results.removeDownBorder
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.sdk.api.model.Reservation
import kotlinx.coroutines.flow.Flow

/**
 * Entry point that wires the view model to the screen; all navigation and check-in/check-out
 * actions go back to the caller through the lambdas, and error dialogs are composed after the
 * Scaffold, so they appear over the content.
 */
@Composable
fun ReservationsActivityScreen(
    openPastActivity: Boolean,
    navigateToReservation: (Reservation) -> Unit,
    navigateToCreateReservation: () -> Unit,
    checkInClicked: () -> Unit,
    checkOutClicked: () -> Unit,
    reservationsViewModel: ReservationsViewModel,
) {
    // Re-collected on every state change, so the tab content and the error dialog below both
    // recompose from the same snapshot.
    val state by reservationsViewModel.uiState.collectAsState()
    // Shared by both dialogs; resetting the error state in the view model is what makes the when
    // below fall into the ignored branch and drop the dialog.
    val clearError = {
        reservationsViewModel.resetErrorState()
    }
    Scaffold(
        topBar = {},
        backgroundColor = Color.White
    ) { paddingValues: PaddingValues ->
        ContentReservationsScreen(openPastActivity,
            state,
            reservationsViewModel.pastReservationsList,
            navigateToReservation,
            navigateToCreateReservation,
            checkInClicked,
            checkOutClicked,
            reservationsViewModel::refresh,
            reservationsViewModel::retryLastRequest,
            Modifier.padding(paddingValues)
        )
    }

    // Only start and end failures get a dialog; any other action type, including no error, shows
    // nothing.
    when (state.actionError) {
        // The message is the localized prefix followed directly by the view model's error text,
        // with no separator added between them.
        ReservationsActionsType.START_RESERVATION -> {
            ErrorDialog(
                message = "${
                    stringResource(
                        R.string.error_reservation_start
                    )
                }${state.errorMessage}",
                confirmLabel = R.string.ok,
                onConfirm = clearError
            )
        }

        ReservationsActionsType.END_RESERVATION -> {
            ErrorDialog(
                message = "${
                    stringResource(
                        R.string.error_reservation_end
                    )
                }${state.errorMessage}",
                confirmLabel = R.string.ok,
                onConfirm = clearError
            )
        }

        else -> {
            //Ignore
        }
    }
}

/**
 * Owns which tab is visible and turns the paged past-reservations flow into lazy items once here,
 * so the same item list survives switching between tabs.
 */
@Composable
private fun ContentReservationsScreen(
    openPastActivity: Boolean,
    state: ReservationsState,
    pastReservationsListFlow: Flow<PagingData<Reservation>>,
    navigateToReservation: (Reservation) -> Unit,
    navigateToCreateReservation: () -> Unit,
    checkInClicked: () -> Unit,
    checkOutClicked: () -> Unit,
    onRefresh: (Boolean) -> Unit,
    retryLastRequest: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {

    val lazyPastReservations = pastReservationsListFlow.collectAsLazyPagingItems()

    // Seeded from openPastActivity only on first composition; later changes to that parameter do
    // not move the tab, while user clicks and a successful end do.
    var showPastTab by remember {
        mutableStateOf(openPastActivity)
    }

    // Keyed on the success flag, so it runs on first composition and again only when the flag
    // changes value, not on every recomposition.
    LaunchedEffect(key1 = state.reservationEndSuccess) {
        if (state.reservationEndSuccess) {
            // Refresh receives the tab flag as it was before the switch below; for example, ending
            // a reservation from the active tab calls onRefresh(false) and then shows the past
            // tab.
            onRefresh(showPastTab)
            showPastTab = true
        }
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // Tabs only reports the chosen tab; the state lives here, so the header and the body
            // below always agree.
            Tabs(showPastTab) { showPastTab = it }
            if (showPastTab) {
                PastTab(
                    uiState = state,
                    navigateToReservation = navigateToReservation,
                    pastReservationsList = lazyPastReservations,
                    navigateToCreateReservation = navigateToCreateReservation,
                    retryLastRequest = retryLastRequest
                )
            } else {
                ActiveTab(
                    uiState = state,
                    onRefresh = onRefresh,
                    navigateToReservation = navigateToReservation,
                    retryLastRequest = retryLastRequest,
                    navigateToCreateReservation = navigateToCreateReservation,
                    checkInClicked = checkInClicked,
                    checkOutClicked = checkOutClicked
                )
            }
        }
    }
}

/**
 * Draws the two tab headers side by side, each taking half the width, and overlays BottomLine
 * along the bottom edge of the Box.
 */
@Composable
private fun Tabs(showPastTab: Boolean, setPastTab: (Boolean) -> Unit) {
    Box(contentAlignment = Alignment.TopStart) {
        // The selected tab gets the gray7 border, the same color as BottomLine, and the unselected
        // one gets gray6; the background pair below likewise makes the selected tab white.
        val borderColorMine = if (showPastTab) {
            SyleTroTheme.colors.gray6
        } else {
            SyleTroTheme.colors.gray7
        }

        val borderColorAdvanced = if (showPastTab) {
            SyleTroTheme.colors.gray7
        } else {
            SyleTroTheme.colors.gray6
        }

        val activeBackground = if (showPastTab) {
            SyleTroTheme.colors.background
        } else {
            Color.White
        }

        val pastBackground = if (showPastTab) {
            Color.White
        } else {
            SyleTroTheme.colors.background
        }

        Row(
            modifier = Modifier.padding(top = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The outer 8dp padding is applied before clickable inside Tab, so that margin is
                // not part of the touch area; the two rounded top corners are clipped so the
                // background does not spill past the border.
                Tab(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .removeDownBorder()
                        .border(
                            1.dp,
                            borderColorMine,
                            RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                        )
                        .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                        .fillMaxWidth()
                        .background(activeBackground),
                    title = R.string.active_tab,
                    function = { setPastTab(false) }
                )
            }

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Tab(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .removeDownBorder()
                        .border(
                            1.dp,
                            borderColorAdvanced,
                            RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                        )
                        .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                        .fillMaxWidth()
                        .background(pastBackground),
                    title = R.string.past_tab,
                    function = { setPastTab(true) },
                )
            }
        }

        // Aligned to the bottom so the line sits over the tabs' lower edge and reads as one
        // baseline running under the unselected tab.
        BottomLine(showPastTab, modifier = Modifier.align(Alignment.BottomCenter))
    }
}

/**
 * Builds the baseline from five boxes: a 9dp edge piece, a weighted piece under the active tab, an
 * 18dp middle piece, a weighted piece under the past tab and another 9dp edge piece.
 */
@Composable
private fun BottomLine(
    showPastTab: Boolean, modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier, horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both weighted pieces use weight 1, so they split the width left after the fixed 9dp,
        // 18dp and 9dp pieces evenly and sit under the two equal-width tabs.
        val weight1 = Modifier.weight(1f)
        val border = Modifier
            .height(1.dp)
            .border(1.dp, SyleTroTheme.colors.gray7)
        // The segment under the selected tab has no line
        var column4Modifier = border
            .then(weight1)
        // Tabs have 8dp outer padding on each side and 16dp between them, so these 9dp and 18dp
        // pieces span those gaps plus 1dp more at each tab edge.
        val column1Modifier = border
            .then(Modifier.width(9.dp))
        val column3Modifier = border
            .then(Modifier.width(18.dp))
        // Starts without a border, so by default the gap in the line sits under the active tab.
        var column2Modifier = weight1

        // Swapping the two weighted modifiers moves the gap under the past tab and gives the
        // active-tab piece the border instead.
        if (showPastTab) {
            val temp = column4Modifier
            column4Modifier = column2Modifier
            column2Modifier = temp
        }

        Box(modifier = column1Modifier)
        Box(modifier = column2Modifier)
        Box(modifier = column3Modifier)
        Box(modifier = column4Modifier)
        Box(modifier = column1Modifier)
    }
}

/**
 * Label used by both header slots; title is a string resource id, and the whole padded box around
 * the text handles the click.
 */
@Composable
private fun Tab(modifier: Modifier, title: Int, function: () -> Unit) {
    // clickable comes before the inner padding, so the 8dp by 10dp space around the text is also
    // clickable.
    Box(
        modifier = modifier
            .clickable { function() }
            .padding(horizontal = 8.dp, vertical = 10.dp), contentAlignment = Alignment.Center
    ) {
        Text(
            stringResource(title), style = SyleTroTheme.typography.title4.copy(
                color = SyleTroTheme.colors.gray4
            )
        )
    }
}

/**
 * Section heading with a 5dp by 24dp primary-colored bar to the left of the text, both centered
 * vertically in a full-width row.
 */
@Composable
fun TitleReservation(
    modifier: Modifier = Modifier, @StringRes textResource: Int
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 3.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .padding(end = 8.dp)
                .height(24.dp)
                .width(5.dp)
                .clip(RoundedCornerShape(3.dp))
                .background(SyleTroTheme.colors.primary)
        )
        Text(
            stringResource(textResource),
            modifier = Modifier.padding(bottom = 3.dp),
            style = SyleTroTheme.typography.title2.copy(
                color = SyleTroTheme.colors.gray4
            )
        )
    }
}

/**
 * Placeholder for an empty list: a round icon badge, a title, a description and an optional
 * call-to-action button, all centered horizontally.
 */
@Composable
fun EmptyState(
    imageVector: ImageVector? = null, painter: Painter? = null,
    @StringRes titleResource: Int,
    @StringRes descriptionResource: Int,
    @StringRes buttonResource: Int,
    onClickButton: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 70.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A 42dp corner radius is more than half of 81dp, so the clip turns the badge into a
        // circle.
        Box(
            modifier = Modifier
                .size(81.dp)
                .clip(RoundedCornerShape(42.dp))
                .background(SyleTroTheme.colors.gray14),
            contentAlignment = Alignment.TopStart
        ) {
            // The vector and the painter are checked separately, so if both are given both icons
            // are drawn centered on top of each other; if neither is given the circle stays empty.
            if (imageVector != null) {
                Icon(
                    imageVector = imageVector, contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(32.dp),
                    tint = SyleTroTheme.colors.primary,
                )
            }
            if (painter != null) {
                Icon(
                    painter = painter, contentDescription = null, modifier = Modifier
                        .align(Alignment.Center)
                        .size(32.dp), tint = SyleTroTheme.colors.primary
                )
            }
        }
        Text(
            stringResource(titleResource),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            textAlign = TextAlign.Center,
            style = SyleTroTheme.typography.title6.copy(
                color = SyleTroTheme.colors.gray4
            )
        )

        Text(
            stringResource(descriptionResource),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            textAlign = TextAlign.Center,
            style = SyleTroTheme.typography.normalLabel4.copy(
                color = SyleTroTheme.colors.gray4
            )
        )

        // The button appears only when the visibility rule allows the new reservation flow;
        // otherwise the empty state shows text only and onClickButton is never reachable. Its
        // label is uppercased at display time.
        if (VisibilityRules.canShowNewReservationFlow()) {
            BigPrimaryBorderButton(
                Modifier.padding(top = 38.dp),
                true,
                stringResource(buttonResource).uppercase(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.White,
                    contentColor = SyleTroTheme.colors.gray4
                ),
                onClick = onClickButton
            )
        }
    }
}
