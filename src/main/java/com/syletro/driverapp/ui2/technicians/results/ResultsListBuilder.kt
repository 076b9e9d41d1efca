/*
 * Fills a lazy list from paged results. Once the first load has finished, it shows one card per
 * loaded item, or a single empty item when there are none. It then adds a refresh item if that
 * load failed, and a loading item while it runs. Another loading item goes at the bottom while the
 * next page loads. Selection and dialog state are handed to each card.
 */
package com.syletro.driverapp.ui2.technicians.results

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemsIndexed
import com.syletro.sdk.api.model.AvailableNowResult
import timber.log.Timber

class ResultsListBuilder(
    private val results: LazyPagingItems<AvailableNowResult>,
    private val selectedVehicle: MutableState<AvailableNowResult?>,
    private val displayConfirmDialog: MutableState<Boolean>,
    private val uiState: State<ResultsState>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.apply {
            // While the first load runs, itemCount can still be zero, so this guard keeps the
            // empty item from showing before data arrives.
            if (results.loadState.refresh != LoadState.Loading) {
                if (results.itemCount > 0) {
                    itemsIndexed(
                        results,
                        itemContent = { _, item ->
                            VehicleItemContent(selectedVehicle, displayConfirmDialog).Content(item)
                        }
                    )
                } else {
                    item {
                        EmptyItem()
                    }
                }
            }
            when (results.loadState.refresh) {
                is LoadState.Error -> {
                    item {
                        RefreshItem()
                    }
                }

                is LoadState.Loading -> {
                    // Pull-to-refresh shows its own indicator.
                    if (!uiState.value.isRefreshing) {
                        item {
                            LoadingItem()
                        }
                    }
                }

                else -> Timber.d(
                    "refresh LoadState ${results.loadState.refresh}"
                )
            }
            // Append state is tracked apart from refresh, so a trailing loading item appears under
            // the existing cards while the next page is fetched.
            if (results.loadState.append is LoadState.Loading) {
                item {
                    LoadingItem()
                }
            }
        }
    }
}
