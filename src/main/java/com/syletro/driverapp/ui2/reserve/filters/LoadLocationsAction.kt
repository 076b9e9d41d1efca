/*
 * Works out a coordinate pair and starts a location lookup. The lookup carries the current rule id
 * and the reserved start and end. Before resolving anything, it clears the local-data flag.
 */
package com.syletro.driverapp.ui2.reserve.filters

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.google.android.gms.maps.model.LatLng
import com.syletro.driverapp.ui2.reserve.location.ReserveLocationViewModel

internal class LoadLocationsAction(
    private val latitude: String?,
    private val longitude: String?,
    private val viewModel: ReserveFiltersViewModel,
    private val locationViewModel: ReserveLocationViewModel,
    private val loadLocalData: MutableState<Boolean>,
    private val currentLocation: State<LatLng?>
) : () -> Unit {
    override fun invoke() {
        loadLocalData.value = false
        val lat = if (!latitude.isNullOrEmpty()) latitude.toDouble() else currentLocation.value?.latitude
        val lng = if (!longitude.isNullOrEmpty()) longitude.toDouble() else currentLocation.value?.longitude
        // Each axis falls back on its own, so latitude can come from the string while longitude
        // comes from the current location. If either axis stays null, nothing is requested.
        if (lat != null && lng != null) {
            getLocations(viewModel.currentVgRules?.id, LatLng(lat, lng), viewModel.startReserved, viewModel.endReserved, locationViewModel)
        }
    }
}
