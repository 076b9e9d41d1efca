/*
 * Keeps the filters for a reservation vehicle search and turns them into a paged stream of
 * available vehicle groups. setupParameters writes the dates, rule, coordinates, radius and up to
 * three location ids into private fields, and the Pager factory reads those fields each time it
 * builds a VehicleGroupsPagingSource, so the parameters must be set before the stream is first
 * collected. Each source gets this view model, which also holds public LiveData and StateFlow
 * values for load state and counts.
 */
package com.syletro.driverapp.ui2.reserve.results

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.syletro.driverapp.data.paging.VehicleGroupsPagingSource
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.AvailableVehicleGroup
import com.syletro.sdk.api.util.ApiDate

import java.util.Calendar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * This view model class will store the state of the view.
 * */
class ReserveResultsViewModel: ViewModel() {

    private companion object {
        /**
         * Serves as both the pager's page size and the source's limit, so each request asks for
         * one page's worth of groups, for example 10.
         */
        const val PAGE_SIZE = 10
        const val UNITS = "km"
    }

    private var ruleId = 0L
    private var location1: Int? = null
    private var location2: Int? = null
    private var location3: Int? = null
    private var radius = 0

    private val _vehicleGroups: MutableStateFlow<List<AvailableVehicleGroup>?> = MutableStateFlow(null)
    val vehicleGroups: StateFlow<List<AvailableVehicleGroup>?> = _vehicleGroups
    var state: MutableLiveData<ResultsState> = MutableLiveData()
    var count: MutableStateFlow<Int> = MutableStateFlow(0)
    var locationsCount: MutableStateFlow<Int> = MutableStateFlow(0)

    /**
     * Both dates default to the current time until setupParameters replaces them.
     */
    private var startReservation: Calendar = Calendar.getInstance()
    private var endReservation: Calendar = Calendar.getInstance()
    private var latitude = ""
    private var longitude = ""

    val vehicleGroupsList: Flow<PagingData<AvailableVehicleGroup>> = Pager(PagingConfig(pageSize = PAGE_SIZE)) {
        VehicleGroupsPagingSource(
            limit = PAGE_SIZE,
            radius = radius.toString(),
            units = UNITS,
            latitude = latitude.toDouble(),
            longitude = longitude.toDouble(),
            ruleId = ruleId.toInt(),
            startReservation = ApiDate.format(startReservation.time),
            endReservation = ApiDate.format(endReservation.time),
            location1 = location1,
            location2 = location2,
            location3 = location3,
            viewModel = this
        )
    }.flow

    /**
     * The Calendar objects are stored by reference, so later changes the caller makes to them show
     * up in the next source that is built; the Long location ids are narrowed to Int.
     */
    fun setupParameters(
        startReservation: Calendar,
        endReservation: Calendar,
        ruleId: Long,
        latitude: String,
        longitude: String,
        radius: Int,
        location1: Long,
        location2: Long,
        location3: Long
    ) {
        this.startReservation = startReservation
        this.endReservation = endReservation
        this.ruleId = ruleId
        this.latitude = latitude
        this.longitude = longitude
        this.radius = radius
        // Zero means "no location" and sets the field to null, clearing any
        // value from an earlier call.
        this.location1 = if (location1 != 0L) location1.toInt() else null
        this.location2 = if (location2 != 0L) location2.toInt() else null
        this.location3 = if (location3 != 0L) location3.toInt() else null
    }

    fun userHasSession(): Boolean {
        return LMSDK.hasSession()
    }
}
