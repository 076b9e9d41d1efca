package com.syletro.driverapp.ui2.reservations

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PowerOff
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemsIndexed
import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.commons.ReservationItem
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
        // While no rows are loaded, the list shows at most one full-size state item instead of
        // reservation rows.
        if (pastReservationsList.itemCount <= 0) {

            when {
                // First load is complete, but the list is empty.
                pastReservationsList.loadState.refresh != LoadState.Loading && pastReservationsList.loadState.append != LoadState.Loading -> {
                    item {
                        EmptyState(
                            iconPainter = painterResource(id = R.drawable.ic_breaking_news),
                            titleId = R.string.no_history_available_title,
                            descriptionId = R.string.no_history_available_description,
                            buttonId = R.string.no_info_state_button,
                            onClick = navigateToCreateReservation
                        )
                    }
                }

                // The initial load has failed with an error
                pastReservationsList.loadState.refresh is LoadState.Error -> {
                    item {
                        EmptyState(
                            icon = Icons.Filled.PowerOff,
                            titleId = R.string.error_state_title,
                            descriptionId = R.string.error_state_description,
                            buttonId = R.string.error_state_button,
                            onClick = {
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
                    item {
                        EmptyState(
                            icon = Icons.Filled.PowerOff,
                            titleId = R.string.error_state_title,
                            descriptionId = R.string.error_state_description,
                            buttonId = R.string.error_state_button,
                            onClick = {
                                retryLastRequest(true)
                            }
                        )
                    }
                }
            }
        }
        else {
            // Reading items through LazyPagingItems lets Paging request the next page as the user
            // scrolls toward the end.
            itemsIndexed(pastReservationsList) { index, item ->
                if(item != null) {
                    ReservationItem(reservation = item, itemClick = {
                        navigateToReservation(item)
                    }, {}, {}, modifier = Modifier.padding(vertical = 8.dp), false, false)
                }
            }
        }
        // This is the indicator for loading a new page from paging source
        if(pastReservationsList.loadState.append is LoadState.Loading){
            item {
                PaginationLoadingState()
            }
        }
    }
}
