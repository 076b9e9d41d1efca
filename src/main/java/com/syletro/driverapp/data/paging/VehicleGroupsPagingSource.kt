/*
 * Feeds Paging 3 with vehicle groups for a reservation search. load picks one of four endpoints,
 * runs the blocking call on the IO dispatcher, derives the next key from the pagination-page
 * header, and publishes the total count and available locations to the optional view model.
 */
package com.syletro.driverapp.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState

import com.syletro.driverapp.config.AppConfig
import com.syletro.driverapp.session.ServiceUtil
import com.syletro.driverapp.ui2.reserve.results.ReserveResultsViewModel
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.AvailableVehicleGroup
import com.syletro.sdk.api.model.ResultVehicleGroup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Response

class VehicleGroupsPagingSource(private val limit: Int, private val radius: String, private val units: String,
    private val latitude: Double, private val longitude: Double, private val ruleId: Int, private val startReservation: String,
    private val endReservation: String, private val location1: Int?, private val location2: Int?, private val location3: Int?,
    private val viewModel: ReserveResultsViewModel?) : PagingSource<Int, AvailableVehicleGroup>() {
    /**
     * Lets Paging reuse a key; without a pagination-page header every page reports nextKey 1.
     */
    override val keyReuseSupported: Boolean = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AvailableVehicleGroup> {
        val call: Call<ResultVehicleGroup?>
        val response: Response<ResultVehicleGroup?>
        // A null key is the first load, which requests page 1.
        val page = params.key ?: 1
        try {
            // Session presence decides authenticated or anonymous API, and the engine flag decides
            // V2 or original, covering all four combinations.
            call = when {
                LMSDK.hasSession() && !ServiceUtil.isEngineV2() -> {
                    LMSDK.api().getVehicleGroups(page, limit, radius, units, latitude, longitude, ruleId, startReservation, endReservation, location1, location2, location3)
                } LMSDK.hasSession() && ServiceUtil.isEngineV2() -> {
                LMSDK.api().getVehicleGroupsV2(page, limit, radius, units, latitude, longitude, ruleId, startReservation, endReservation, location1, location2, location3)
            } !LMSDK.hasSession() && ServiceUtil.isEngineV2() -> {
                AppConfig.anonApi().getAnonVehicleGroupsV2(page, limit, radius, units, latitude, longitude, ruleId, startReservation, endReservation, location1, location2, location3)
            } else -> {
                AppConfig.anonApi().getAnonVehicleGroups(page, limit, radius, units, latitude, longitude, ruleId, startReservation, endReservation, location1, location2, location3)
            }
            }
            // Any exception from building or executing the call becomes LoadResult.Error.
            response = withContext(Dispatchers.IO) { call.execute() }
        } catch (exception: Exception) {
            return LoadResult.Error(exception)
        }
        return try {
            // A header of 3 gives nextKey 4; a non-numeric header throws and is returned as an
            // Error.
            val currentPage = response.headers()["pagination-page"]?.toInt() ?: 0
            viewModel?.count?.value = response.headers()["pagination-count"]?.toInt() ?: 0
            val results = response.body().also { viewModel?.locationsCount?.value = it?.availableLocations?.toInt() ?: 0 }?.results
            // A null body or empty list ends paging with an Error naming the call, not an empty
            // Page.
            if (results.isNullOrEmpty()) LoadResult.Error(Exception(call.toString())) else {
                // prevKey is always null, so paging only moves forward.
                LoadResult.Page(data = results, prevKey = null, nextKey = currentPage + 1)
            }
        } catch (exception: Exception) {
            return LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, AvailableVehicleGroup>): Int? {
        // Because prevKey is always null, refresh uses the nextKey of the page nearest the anchor,
        // or null when there is no anchor.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey ?: state.closestPageToPosition(anchorPosition)?.nextKey
        }
    }
}
