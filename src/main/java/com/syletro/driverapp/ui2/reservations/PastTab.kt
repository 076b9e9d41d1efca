/*
 * Renders the past-reservations tab as one lazy column driven by a paged list of reservations.
 * When the paged list holds nothing, the refresh and append load states, then an error flag in
 * uiState, choose between an empty state, an error state with retry or a full-page spinner.
 * Otherwise each loaded reservation becomes a row that opens its details. A small spinner is added
 * at the end while another page is being appended.
 */
package com.syletro.driverapp.ui2.reservations

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PowerOff
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.commons.LoadingCircleProgress
import com.syletro.driverapp.ui2.commons.ReservationItem
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.sdk.api.model.Reservation

@Composable
fun PastTab(
    modifier: Modifier = Modifier,
    uiState: ReservationsState,
    navigateToReservation: (reservation: Reservation) -> Unit,
    pastReservationsList: LazyPagingItems<Reservation>,
    navigateToCreateReservation: () -> Unit,
    retryLastRequest: (past: Boolean) -> Unit
) {

    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 12.dp)
            .padding(bottom = 32.dp),
    ) {
        // itemCount includes placeholders, so zero means no page has produced any row yet, either
        // because loading is still running or because the source returned nothing.
        if (pastReservationsList.itemCount <= 0) {

            // Branches are tried in order and only the first match renders; if none matches, the
            // column shows at most the append spinner below.
            when {
                // First load is complete, but the list is empty.
                pastReservationsList.loadState.refresh is LoadState.NotLoading && pastReservationsList.loadState.append != LoadState.Loading -> {
                    item {
                        EmptyState(
                            painter = painterResource(id = R.drawable.ic_breaking_news),
                            titleResource = R.string.no_history_available_title,
                            descriptionResource = R.string.no_history_available_description,
                            buttonResource = R.string.no_info_state_button,
                            onClickButton = navigateToCreateReservation
                        )
                    }
                }

                // The initial load has failed with an error
                pastReservationsList.loadState.refresh is LoadState.Error -> {
                    // True is passed for the past parameter, so the retry targets this tab's list.
                    item {
                        EmptyState(
                            imageVector = Icons.Filled.PowerOff,
                            titleResource = R.string.error_state_title,
                            descriptionResource = R.string.error_state_description,
                            buttonResource = R.string.error_state_button,
                            onClickButton = {
                                retryLastRequest(true)
                            }
                        )
                    }
                }

                // Determine if the app is in the process of loading the initial data.
                pastReservationsList.loadState.refresh is LoadState.Loading -> {
                    item {
                        LoadingState()
                    }
                }

                // this is used as secondary check for state error
                uiState.showPastErrorState && !uiState.isLoading -> {
                    // Reached only when refresh is NotLoading and append is Loading, since the
                    // three branches above take every other refresh state.
                    item {
                        EmptyState(
                            imageVector = Icons.Filled.PowerOff,
                            titleResource = R.string.error_state_title,
                            descriptionResource = R.string.error_state_description,
                            buttonResource = R.string.error_state_button,
                            onClickButton = {
                                retryLastRequest(true)
                            }
                        )
                    }
                }
            }
        }
        else {
            // Reading an index from LazyPagingItems also reports that position as accessed, which
            // is what lets the pager fetch the next page as the user scrolls.
            items(count = pastReservationsList.itemCount) { index ->
                val item = pastReservationsList[index]
                // A null entry is a placeholder for data not yet loaded and gets no row until it
                // arrives.
                if(item != null) {
                    ReservationItem(reservation = item, navigateToReservation = {
                        navigateToReservation(item)
                    }, {}, {}, modifier = Modifier.padding(vertical = 8.dp), false, false)
                }
            }
        }
        // This is the indicator for loading a new page from paging source
        if(pastReservationsList.loadState.append is LoadState.Loading){
            // Sits after both branches, so the spinner can appear beneath the reservation rows or
            // beneath an empty list.
            item {
                PaginationLoadingState()
            }
        }
    }
}

@Composable
fun LoadingState() {
    // Items in a LazyColumn are laid out from the top, so the 150dp top padding pushes the spinner
    // down the screen instead of centring it.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
        LoadingCircleProgress(modifier = Modifier.padding(top = 150.dp))
    }
}

// Small spinner under the last row while the next page loads.
@Composable
fun PaginationLoadingState() {
    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = SyleTroTheme.colors.primary)
    }
}
