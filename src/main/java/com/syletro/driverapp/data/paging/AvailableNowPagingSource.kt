/*
 * Loads pages of AvailableNowResult items for a Paging list, choosing the v1 or v2 endpoint on
 * each request and running the blocking call on the IO dispatcher. It shares the view model's
 * isRefreshing flag: a set flag makes the next load restart from page 1, and every load outcome
 * clears the flag so later loads follow the keys Paging passes in.
 */
package com.syletro.driverapp.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.syletro.driverapp.session.ServiceUtil
import com.syletro.driverapp.ui2.technicians.results.TechniciansResultsViewModel
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.AvailableNowResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AvailableNowPagingSource(
    private val limit: Int,
    private val radius: String,
    private val units: String,
    private val latitude: Double? = null,
    private val longitude: Double? = null,
    private val keywords: List<String>,
    private val viewModel: TechniciansResultsViewModel
) : PagingSource<Int, AvailableNowResult>() {
    /**
     * Lets Paging accept the same key in consecutive loads, which happens when a pending refresh
     * forces page 1 again.
     */
    override val keyReuseSupported: Boolean
        get() = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AvailableNowResult> {
        val isRefreshing = viewModel.uiState.value.isRefreshing
        return try {
            // A pending refresh overrides the requested key so the list restarts at page 1, and
            // the first load, which has no key, also starts at page 1.
            val nextPage = if (isRefreshing) 1 else params.key ?: 1

            val requestCall = if (!ServiceUtil.isEngineV2())
                LMSDK.api().getAvailableNow(nextPage, limit, keywords, latitude, longitude, radius, units)
            else
                LMSDK.api().getAvailableNowV2(nextPage, limit, keywords, latitude, longitude, radius, units)

            // execute() blocks, so it is moved off the caller's dispatcher.
            val call = withContext(Dispatchers.IO) { requestCall.execute() }
            if (call.isSuccessful) {
                // Clearing isRefreshing here and in both failure branches makes the next load use
                // params.key instead of page 1.
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    isRefreshing = false
                )
                val response = call.body()
                // True when the page came back full, meaning more may follow: with limit 20, page
                // 3 returning 20 items gives nextKey 4, while 12 items gives null and ends paging.
                val isEndReached = response != null && response.size == limit
                if (response != null && response.isNotEmpty()) {
                    LoadResult.Page(
                        data = response,
                        prevKey = null,
                        nextKey = if (isEndReached) nextPage + 1 else null
                    )
                } else {
                    // A null or empty body ends paging with an empty page rather than an error.
                    LoadResult.Page(
                        data = listOf(),
                        prevKey = null,
                        nextKey = null
                    )
                }
            } else {
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    isRefreshing = false
                )
                LoadResult.Error(Exception(requestCall.toString()))
            }
        } catch (e: Exception) {
            viewModel.uiState.value = viewModel.uiState.value.copy(
                isRefreshing = false
            )
            LoadResult.Error(e)
        }
    }

    /**
     * Pages never set prevKey, so the nearest page's nextKey is returned, or null when there is no
     * anchor or that page was the last.
     */
    override fun getRefreshKey(state: PagingState<Int, AvailableNowResult>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey
                ?: state.closestPageToPosition(anchorPosition)?.nextKey
        }
    }
}
