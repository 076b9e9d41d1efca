/*
 * Holds the technician results screen's state: a paged stream of available vehicles near a point,
 * plus a reservation status. setupParameters must run before the pager builds a source, because
 * the factory reads the keyword search and coordinates at that moment. Later changes affect only
 * sources built afterwards. createReservation moves the state to in progress, then to success or
 * error from the callback, and resetErrorState clears it.
 */
package com.syletro.driverapp.ui2.technicians.results

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.syletro.driverapp.data.paging.AvailableNowPagingSource
import com.syletro.driverapp.session.ServiceUtil
import com.syletro.driverapp.ui.reserve.technician.viewmodel.SearchParams
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.AvailableNowResult
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.ReservationCreate
import com.syletro.sdk.api.model.meta.Meta
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class TechniciansResultsViewModel : ViewModel() {
    /**
     * Read by every new paging source; reading it before setupParameters throws, since it is
     * lateinit.
     */
    private lateinit var search: SearchParams

    private var latitude: Double? = null
    private var longitude: Double? = null

    val uiState = MutableStateFlow(ResultsState())
    /**
     * Each source gets a fixed radius of 100 km, the page size as its limit, and this view model.
     */
    val vehicleGroupsList: Flow<PagingData<AvailableNowResult>> =
        Pager(
            PagingConfig(pageSize = PAGE_SIZE),
            pagingSourceFactory = {
                AvailableNowPagingSource(
                    limit = PAGE_SIZE,
                    radius = RADIUS,
                    units = UNITS,
                    latitude = latitude,
                    longitude = longitude,
                    keywords = search.keywords,
                    viewModel = this
                )
            }).flow

    fun setupParameters(
        vin: String? = null,
        vehicleId: String? = null,
        vehiclePlate: String? = null,
        vehicleName: String? = null,
        lat: Double? = null,
        lng: Double? = null
    ) {
        // Each non-empty field becomes a prefixed keyword, e.g. vin "1A" and name "Van" give
        // ["vin:1A", "name:Van"]; null or empty fields add nothing.
        var keywordSearch = ArrayList<String>()
        vin?.takeIf { it.isNotEmpty() }?.let { keywordSearch.add("vin:$it") }
        vehiclePlate?.takeIf { it.isNotEmpty() }?.let { keywordSearch.add("license_plate:$it") }
        vehicleId?.takeIf { it.isNotEmpty() }?.let { keywordSearch.add("vehicle_id:$it") }
        vehicleName?.takeIf { it.isNotEmpty() }?.let { keywordSearch.add("name:$it") }
        search = SearchParams(keywords = keywordSearch)

        // Null coordinates leave the earlier values in place rather than clearing them.
        lat?.let { latitude = lat }
        lng?.let { longitude = lng }

    }

    fun refresh() {
        // Only sets the flag; the list builder reads isRefreshing to skip its own loading item.
        uiState.value = uiState.value.copy(isRefreshing = true)
    }

    fun createReservation(vehicle: Long) {
        // Clears earlier error text so a stale message is not shown while the new request runs.
        uiState.value = uiState.value.copy(state = ReserveState.INPROGRESS, errorMessage = "")
        val reservation = ReservationCreate().apply {
            vehicleId = vehicle
            userId = LMSDK.user().id
        }
        // The endpoint depends on ServiceUtil's engine check; both calls take the same request.
        val call = if (ServiceUtil.isEngineV2()) {
            LMSDK.api().createReservationV2(reservation)
        } else {
            LMSDK.api().createReservation(reservation)
        }
        call.enqueue(object : LMDataCallback<Reservation>() {
            override fun onSuccess(reservation: Reservation, meta: Meta) {
                uiState.value = uiState.value.copy(state = ReserveState.SUCCESS)
            }

            override fun onError(error: LMCallError) {
                uiState.value =
                    uiState.value.copy(state = ReserveState.ERROR, errorMessage = error.message)
            }
        })
    }

    fun resetErrorState() {
        uiState.value = uiState.value.copy(state = null, errorMessage = "")
    }

    private companion object {
        const val RADIUS = "100"
        const val UNITS = "km"
        const val PAGE_SIZE = 6
    }
}
