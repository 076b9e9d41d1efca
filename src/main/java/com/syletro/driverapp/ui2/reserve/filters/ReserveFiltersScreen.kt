package com.syletro.driverapp.ui2.reserve.filters

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Snackbar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.syletro.driverapp.R
import com.syletro.driverapp.content.DateFormat
import com.syletro.driverapp.ui2.commons.BigPrimaryButton
import com.syletro.driverapp.ui2.reserve.location.FetchState
import com.syletro.driverapp.ui2.reserve.location.ReserveLocationViewModel
import com.syletro.driverapp.ui2.reserve.location.gpsStateError
import com.syletro.driverapp.ui2.reserve.pickers.TimePickerDialog
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.sdk.api.model.AvailableLocations
import com.syletro.sdk.api.model.RuleSet
import org.koin.androidx.compose.getViewModel

// Reserve filters screen: sets up the view models, permission launcher and effects,
// then draws the filter header, date pickers, location list and the check-availability button.
@Composable
fun ReserveFiltersScreen(
    loadLocalData: Boolean,
    latitude: String = "",
    longitude: String = "",
    radius: Int,
    viewModel: ReserveFiltersViewModel = getViewModel(),
    locationViewModel: ReserveLocationViewModel = androidx.lifecycle.viewmodel.compose.viewModel(),
    context: Context = LocalContext.current,
    locationList: List<AvailableLocations> = emptyList(),
    navigateToResults: (
        startReservation: Long?,
        endReservation: Long?,
        ruleId: Long?,
        latitude: String?,
        longitude: String?,
        radius: Int,
        room_reservation_host_oem_id: Long?,
        room_reservation_room_oem_id: Long?,
        room_reservation_organizer_oem_id :Long?,
        currentVgRule: RuleSet?
    ) -> Unit,
    navigateToLocationWithSelectedLocations: (
        latitude: String?,
        longitude: String?,
        startTimeInMillis: Long?,
        endTimeInMillis: Long?,
        vgRules: Long?,
        selectedLocations: List<AvailableLocations>,
    ) -> Unit,
    navigateToLocation: (
        latitude: String?,
        longitude: String?,
        startTimeInMillis: Long?,
        endTimeInMillis: Long?,
        vgRules: Long?,
    ) -> Unit,
) {


    // The context must be an AppCompatActivity, or this cast throws. It is used to finish the
    // screen from the header.
    val activity = context as AppCompatActivity

    val selectedLocations by viewModel.selectedLocations.collectAsState()
    val currentLocation by locationViewModel.currentLatLong.collectAsState()
    val showTimePickerDialog by viewModel.showTimePickerDialog.collectAsState()
    val locations by locationViewModel.locations.collectAsState()
    val fetchState by locationViewModel.state.collectAsState()
    val showGpsDialog by locationViewModel.showGpsPermissionRejectedDialog.collectAsState()
    val gpsErrorType by locationViewModel.gpsErrorType.collectAsState()
    // Seeded once from the parameter and shadows it. Changing the rule or the times sets it to
    // false, so later fetch results replace the list that was handed in.
    var loadLocalData by remember { mutableStateOf(loadLocalData) }

    // Either fine or coarse location is enough. The check is repeated on every recomposition, so a
    // grant made after the first draw is seen.
    val isGrantedPermission =
        ContextCompat.checkSelfPermission(
            LocalContext.current,
            "android.permission.ACCESS_FINE_LOCATION",
        ) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(LocalContext.current, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED

    // A grant starts the device location fetch. A refusal sets GPS_REJECTED before toggling the
    // dialog, so the dialog opens with the rejected state already set.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = {
            if (it) {
                locationViewModel.getDeviceLocation(context)
            } else {
                locationViewModel.gpsErrorType.value = gpsStateError.GPS_REJECTED
                locationViewModel.toggleGpsDialog()
            }
        }
    )

    LaunchedEffect(key1 = Unit) {
        //initial default coordinates
        if (latitude.isNotEmpty() && longitude.isNotEmpty()) {
            locationViewModel.currentLatLong.value = LatLng(latitude.toDouble(), longitude.toDouble())
        }

        viewModel.getRules(context, loadLocalData)

        // In local mode the list comes from the caller, so no permission prompt is shown.
        if (!loadLocalData) {
            askPermissions(context, locationViewModel, launcher)
        }

    }

    // Re-runs each time fetchedLocation flips. It acts only once a location was fetched, outside
    // local mode and with permission granted.
    LaunchedEffect(key1 = locationViewModel.fetchedLocation.value) {
        //retrieve user location and if no error show locations
        if (locationViewModel.fetchedLocation.value && !loadLocalData && isGrantedPermission) {
            // Coordinates passed in take precedence over the device location. The fetch is skipped
            // if either value is still null.
            val lat = if (latitude.isNotEmpty()) latitude.toDouble() else currentLocation?.latitude
            val long = if (longitude.isNotEmpty()) longitude.toDouble() else currentLocation?.longitude

            // A pending location error message suppresses the request.
            if (locationViewModel.showErrorMessage.isNullOrEmpty()) {
                if (lat != null && long != null)
                    getLocations(
                        viewModel.currentVgRules?.id,
                        LatLng(lat, long),
                        viewModel.startReserved,
                        viewModel.endReserved,
                        locationViewModel
                    )
            }

        }
    }

    // Only a SUCCESS state stores the fetched list. In local mode the handed-in list is kept.
    LaunchedEffect(key1 = fetchState) {
        //show default locations list
        if (!loadLocalData) {
            when (fetchState) {
                FetchState.SUCCESS -> viewModel.storeLocations(locations)
                else -> {}
            }
        }
    }

    // In local mode an empty list is ignored, so whatever is already stored stays in place.
    LaunchedEffect(key1 = locationList) {
        //show selected locations list
        if (loadLocalData && locationList.isNotEmpty()) {
            viewModel.storeLocations(locationList)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(SyleTroTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ReserveFiltersHeader {
            activity.finish()
        }

        // Both dismiss and confirm close the picker. The last callback runs after new times are
        // chosen and re-fetches locations for them.
        if (showTimePickerDialog) {
            TimePickerDialog(
                viewModel.initTime,
                viewModel.isStartTime,
                viewModel.currentReservationRule.value,
                {
                    viewModel.showTimePickerDialog.value = false
                },
                {
                    viewModel.showTimePickerDialog.value = false
                },viewModel,{
                    // Leaving local mode lets the next SUCCESS fetch state store fresh locations
                    // instead of keeping the passed-in list.
                    loadLocalData = false

                    val lat = if (latitude.isNotEmpty()) latitude.toDouble() else currentLocation?.latitude
                    val long = if (longitude.isNotEmpty()) longitude.toDouble() else currentLocation?.longitude
                    if (lat != null && long != null)
                        getLocations(
                            viewModel.currentVgRules?.id,
                            LatLng(lat , long),
                            viewModel.startReserved,
                            viewModel.endReserved,
                            locationViewModel
                        )

                }
            )
        }

        if (showGpsDialog) {
            GpsPermissionAlertDialog(
                locationViewModel.showErrorMessage,
                locationViewModel
            )
        }

        // The snackbar is shown only for GPS_ERROR with a non-empty message. A rejected permission
        // is handled by the dialog instead.
        if (!locationViewModel.showErrorMessage.isNullOrEmpty() && gpsErrorType == gpsStateError.GPS_ERROR) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Snackbar(
                    containerColor = SyleTroTheme.colors.error,
                    contentColor = Color.White,
                    shape = RoundedCornerShape(8.dp),
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Icon(
                            imageVector = Icons.Outlined.Info,
                            contentDescription = null,
                            modifier = Modifier.padding(end = 8.dp),
                            tint = Color.White
                        )
                        Text(
                            text = locationViewModel.showErrorMessage ?: "",
                            color = Color.White,
                            style = SyleTroTheme.typography.normalLabel3
                        )
                    }
                }
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The rule selector appears only once both the rule list and a current rule exist.
            viewModel.vgRules?.let { rules ->
                viewModel.currentVgRules?.let { currentRule ->
                    ReserveType(
                        context,
                        rules,
                        currentRule,
                        fetchState == FetchState.INPROGRESS
                    ) {
                        // The rule is assigned before the times are reset because the reset
                        // callback reads currentVgRules?.id for the new fetch.
                        viewModel.currentVgRules = it
                        viewModel.resetDefaultTimes(context){
                            loadLocalData = false

                            val lat = if (latitude.isNotEmpty()) latitude.toDouble() else currentLocation?.latitude
                            val long = if (longitude.isNotEmpty()) longitude.toDouble() else currentLocation?.longitude
                            if (lat != null && long != null)
                                getLocations(
                                    viewModel.currentVgRules?.id,
                                    LatLng(lat , long),
                                    viewModel.startReserved,
                                    viewModel.endReserved,
                                    locationViewModel
                                )

                        }
                    }
                }
            }

            // A missing start or end time is shown as an empty string.
            ReserveFiltersDatePicker(
                Modifier.padding(bottom = 8.dp),
                viewModel.startReserved?.let {
                    DateFormat.shortDate(
                        it.time,
                        LocalContext.current,
                        DateFormat.Part.FULL_DATE_TIME_MONTH_YEAR
                    )
                } ?: "",
                viewModel.endReserved?.let {
                    DateFormat.shortDate(
                        it.time,
                        LocalContext.current,
                        DateFormat.Part.FULL_DATE_TIME_MONTH_YEAR
                    )
                } ?: "",
                viewModel,
                context,
                fetchState == FetchState.INPROGRESS,
            )

            ReserveLocations(
                Modifier
                    .padding(bottom = 8.dp),
                fetchState == FetchState.INPROGRESS,
                if (gpsErrorType == gpsStateError.GPS_ERROR && selectedLocations.isEmpty()) locationViewModel.showErrorMessage else null,
                {
                    val ruleId = viewModel.currentVgRules?.id
                    // Navigation silently does nothing unless start, end and rule are all set.
                    viewModel.startReserved?.let { start ->
                        viewModel.endReserved?.let { end ->
                            if (ruleId != null) {
                                // One to three selected locations are carried over. None, or four
                                // and more, open the plain location screen.
                                if (selectedLocations.isNotEmpty() && selectedLocations.size < 4) {
                                    navigateToLocationWithSelectedLocations(latitude, longitude, start.timeInMillis, end.timeInMillis, ruleId, selectedLocations)
                                } else {
                                    navigateToLocation(latitude, longitude, start.timeInMillis, end.timeInMillis, ruleId)
                                }
                            }
                        }
                    }

                },
                selectedLocations
            )

            val checkAvail = stringResource(id = R.string.check_availability)
            BigPrimaryButton(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                checkAvail,
                enabled = (latitude.isNotEmpty() || currentLocation?.latitude.toString().isNotEmpty()) &&
                        (longitude.isNotEmpty() || currentLocation?.longitude.toString().isNotEmpty()) &&
                       !(fetchState == FetchState.INPROGRESS)
                        && selectedLocations.isNotEmpty(),
                onClick = {

                    val ruleId = viewModel.currentVgRules?.id
                    val lat = if (latitude.isEmpty()) currentLocation?.latitude.toString()
                    else latitude
                    val long = if (longitude.isEmpty()) currentLocation?.longitude.toString()
                    else longitude
                    val searchRadius = if (radius == 0) locationViewModel.defaultRadius.toInt() else radius
                    val start = viewModel.startReserved?.timeInMillis ?: 0
                    val end = viewModel.endReserved?.timeInMillis ?: 0

                    val isValidCount = locationList.size <= 3

                    if (start != 0L && ruleId != null) {

                        // Up to three chosen locations are passed on by position; the rest stay 0
                        var firstLocationId = 0L
                        var secondLocationId = 0L
                        var thirdLocationId = 0L
                        // Ids come from the locationList parameter. If it holds more than three
                        // entries, all three ids stay 0.
                        if (isValidCount && locationList.isNotEmpty()) {
                            locationList.forEachIndexed { index, locationSelected ->
                                when (index) {
                                    0 -> firstLocationId = locationSelected.location.id
                                    1 -> secondLocationId = locationSelected.location.id
                                    2 -> thirdLocationId = locationSelected.location.id
                                }
                            }
                        }

                        // Results open only while a current rule is still set; it is passed along
                        // with its id.
                        viewModel.currentVgRules?.let { currentRule ->
                            navigateToResults( start, end, ruleId, lat, long, searchRadius, firstLocationId, secondLocationId, thirdLocationId, currentRule)
                        }

                    }

                }
            )
        }
    }
}
