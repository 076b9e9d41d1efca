/*
 * Builds the reservation filter screen in Jetpack Compose, where the user picks a reservation
 * rule, pickup and drop-off times and locations before searching for availability. The main
 * composable reads state from two view models. ReserveFiltersViewModel holds rules, times and
 * selected locations. ReserveLocationViewModel holds the device position, fetch state and GPS
 * errors. On first composition it seeds coordinates, loads rules and, unless local data was
 * requested, asks for location permission. A fetched position then triggers getLocations, and a
 * successful fetch copies the results into the filters view model. Changing a rule or a time
 * clears the local-data flag and repeats the search, and the button passes times, coordinates,
 * radius and up to three location ids to navigateToResults.
 */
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
import android.Manifest
import android.app.Activity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp
import androidx.core.app.ActivityCompat
import java.util.Calendar
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.filled.CollectionsBookmark
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.toSize
import com.syletro.driverapp.ui2.commons.BorderStrokeCard
import java.time.ZonedDateTime
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.material.icons.filled.InsertInvitation
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentManager
import com.syletro.driverapp.ui2.reserve.pickers.buildDatePicker
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.filled.FmdGood
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton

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


    // The cast throws ClassCastException unless the composition is hosted directly by an
    // AppCompatActivity; the activity is needed so the header's back action can finish it.
    val activity = context as AppCompatActivity

    // Each collectAsState below turns a view-model StateFlow into Compose state, so every emission
    // recomposes this screen with the new value.
    val selectedLocations by viewModel.selectedLocations.collectAsState()
    val currentLocation by locationViewModel.currentLatLong.collectAsState()
    val showTimePickerDialog by viewModel.showTimePickerDialog.collectAsState()
    val locations by locationViewModel.locations.collectAsState()
    // Besides driving the store-locations effect, fetchState INPROGRESS disables the rule
    // selector, the date pickers and the check-availability button, and shows a spinner in the
    // locations card.
    val fetchState by locationViewModel.state.collectAsState()
    val showGpsDialog by locationViewModel.showGpsPermissionRejectedDialog.collectAsState()
    val gpsErrorType by locationViewModel.gpsErrorType.collectAsState()
    // Shadows the parameter with remembered state that starts at the passed value. The time-picker
    // and rule-change callbacks set it to false, so later fetch results are stored again instead
    // of keeping the caller-supplied list.
    var loadLocalData by remember { mutableStateOf(loadLocalData) }

    // Recomputed on every recomposition, and a grant of either fine or coarse location counts
    // here, while askLocationPermission below checks and requests only the fine permission.
    val isGrantedPermission =
        ContextCompat.checkSelfPermission(
            LocalContext.current,
            "android.permission.ACCESS_FINE_LOCATION",
        ) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(LocalContext.current, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED

    // Registered once and kept across recompositions. A grant requests the device position
    // straight away with the same context, and a denial marks the GPS error type as rejected and
    // opens the GPS dialog.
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

    // Keyed on Unit, so it runs once when the screen enters composition and is not restarted by
    // recomposition. The caller's coordinates are seeded first so that later reads of
    // currentLatLong already see them.
    LaunchedEffect(key1 = Unit) {
        //initial default coordinates
        if (latitude.isNotEmpty() && longitude.isNotEmpty()) {
            // Both strings must parse as doubles, e.g. "52.37" and "4.89"; a non-numeric value
            // throws NumberFormatException and ends this effect before rules are loaded.
            locationViewModel.currentLatLong.value = LatLng(latitude.toDouble(), longitude.toDouble())
        }

        // Rules are requested in both modes, with the flag passed on so the view model knows which
        // mode the screen started in.
        viewModel.getRules(context, loadLocalData)

        if (!loadLocalData) {
            // Skipped in local-data mode, where the caller already supplies the locations through
            // locationList.
            askLocationPermission(context, locationViewModel, launcher)
        }

    }

    // Restarts whenever fetchedLocation changes. A search runs only once a position was fetched,
    // outside local-data mode, with a location permission held and no error message pending.
    LaunchedEffect(key1 = locationViewModel.fetchedLocation.value) {
        //retrieve user location and if no error show locations
        if (locationViewModel.fetchedLocation.value && !loadLocalData && isGrantedPermission) {
            // Caller coordinates win over the device position. With latitude "" and a device fix
            // at 48.85, lat becomes 48.85; with no fix it stays null and no search is made.
            val lat = if (latitude.isNotEmpty()) latitude.toDouble() else currentLocation?.latitude
            val long = if (longitude.isNotEmpty()) longitude.toDouble() else currentLocation?.longitude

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

    // Restarts on every fetch-state change. Only SUCCESS copies the fetched locations into the
    // filters view model, and every other state leaves the stored list as it was.
    LaunchedEffect(key1 = fetchState) {
        //show default locations list
        if (!loadLocalData) {
            when (fetchState) {
                FetchState.SUCCESS -> viewModel.storeLocations(locations)
                else -> {}
            }
        }
    }

    // Restarts when a different list arrives. An empty list is ignored, so it cannot overwrite
    // locations already stored.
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
        // Back closes the whole hosting activity rather than returning to an earlier screen inside
        // it.
        ReserveFiltersHeader {
            activity.finish()
        }

        // Shown while the filters view model's flag is true. The first two callbacks only clear
        // that flag; the last one runs after a time is chosen and repeats the search.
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
                    // Leaving local-data mode lets the fetchState effect store the results of the
                    // search started below.
                    loadLocalData = false

                    // Same coordinate fallback as the fetchedLocation effect; without any position
                    // the new times are kept but no search starts.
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

        // The dialog takes its title from showErrorMessage, which can still be null when only the
        // error type was set by the permission launcher.
        if (showGpsDialog) {
            GpsPermissionAlertDialog(
                locationViewModel.showErrorMessage,
                locationViewModel
            )
        }

        // The inline error banner appears only for GPS_ERROR with a non-empty message; a
        // GPS_REJECTED state is shown through the dialog instead.
        if (!locationViewModel.showErrorMessage.isNullOrEmpty() && gpsErrorType == gpsStateError.GPS_ERROR) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The banner sits above the scrolling body, so it pushes the filters down rather
                // than overlaying them.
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
            // The rule selector is drawn only when both the rule list and a current rule exist, so
            // it stays hidden until getRules has filled them.
            viewModel.vgRules?.let { rules ->
                viewModel.currentVgRules?.let { currentRule ->
                    ReserveType(
                        context,
                        rules,
                        currentRule,
                        fetchState == FetchState.INPROGRESS
                    ) {
                        // The new rule is stored before resetDefaultTimes, whose callback then
                        // searches with this rule's id and the freshly reset times.
                        viewModel.currentVgRules = it
                        viewModel.resetDefaultTimes(context){
                            // As with the time picker, leaving local-data mode makes the next
                            // successful fetch replace the stored locations.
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

            // Both dates use the full date-time-month-year format; an unset time shows as an empty
            // string.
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

            // The GPS error text reaches the card only when nothing is selected, so chosen
            // locations stay visible even after a GPS error.
            ReserveLocations(
                Modifier
                    .padding(bottom = 8.dp),
                fetchState == FetchState.INPROGRESS,
                if (gpsErrorType == gpsStateError.GPS_ERROR && selectedLocations.isEmpty()) locationViewModel.showErrorMessage else null,
                {
                    // Navigation needs a start, an end and a rule id; if any of them is null the
                    // tap does nothing.
                    val ruleId = viewModel.currentVgRules?.id
                    viewModel.startReserved?.let { start ->
                        viewModel.endReserved?.let { end ->
                            if (ruleId != null) {
                                // One to three selections, e.g. 2, open the location screen with
                                // that list preselected; zero or four and more open it without a
                                // preselection.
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

            // Enabled only when both axes have a coordinate source, no fetch is running and at
            // least one location is selected.
            val checkAvail = stringResource(id = R.string.check_availability)
            BigPrimaryButton(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                checkAvail,
                enabled = (latitude.isNotEmpty() || currentLocation?.latitude != null) &&
                        (longitude.isNotEmpty() || currentLocation?.longitude != null) &&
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
                        // The ids come from the locationList parameter, not from
                        // selectedLocations. With more than three entries isValidCount is false
                        // and all three ids stay 0; with two entries the third stays 0.
                        if (isValidCount && locationList.isNotEmpty()) {
                            locationList.forEachIndexed { index, locationSelected ->
                                when (index) {
                                    0 -> firstLocationId = locationSelected.location.id
                                    1 -> secondLocationId = locationSelected.location.id
                                    2 -> thirdLocationId = locationSelected.location.id
                                }
                            }
                        }

                        // At this point start is non-zero and the rule id is known. The end falls
                        // back to 0 when unset, and a radius of 0 has already been replaced by the
                        // view model's default, e.g. a default of 5.0 gives 5.
                        viewModel.currentVgRules?.let { currentRule ->
                            navigateToResults( start, end, ruleId, lat, long, searchRadius, firstLocationId, secondLocationId, thirdLocationId, currentRule)
                        }

                    }

                }
            )
        }
    }
}

/**
 * Returns the state's current value; when read during composition, the caller is subscribed to
 * later changes.
 */
private fun readBooleanState(state: MutableState<Boolean>): Boolean =
    state.value

/**
 * Writing the value notifies every snapshot reader, so composables that read this state recompose
 * with the new flag.
 */
internal fun writeBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// Fetches the device location when permitted; otherwise explains a prior rejection or asks for it.
private fun askLocationPermission(
    context: Context,
    model: ReserveLocationViewModel,
    launcher: ManagedActivityResultLauncher<String, Boolean>,
) {

    // Only the fine permission is checked here, so a user who granted just coarse location still
    // goes down the rationale or request path.
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
        PackageManager.PERMISSION_GRANTED
    ) {
        model.getDeviceLocation(context)
    } else if (
        ActivityCompat.shouldShowRequestPermissionRationale(
            context as Activity,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
    ) {
        // The rationale branch means the user refused before. Instead of asking again, it sets the
        // rejected type and message and opens the GPS dialog.
        model.gpsErrorType.value = gpsStateError.GPS_REJECTED
        model.showErrorMessage = context.getString(R.string.gps_rejected)
        model.toggleGpsDialog()
    } else {
        // The answer arrives in the launcher's onResult inside ReserveFiltersScreen, not in this
        // function.
        launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }
}

/**
 * Converts the reservation calendars to epoch milliseconds and asks the location view model for
 * availability around selfLocation. Nothing is requested when ruleId is null, while null times or
 * coordinates are passed on as null.
 */
fun getLocations(
    ruleId: Long?,
    selfLocation: LatLng?,
    startReservation: Calendar?,
    endReservation: Calendar?,
    viewModel: ReserveLocationViewModel,
) {

    val startInMillis = startReservation?.timeInMillis
    val endInMillis = endReservation?.timeInMillis
    ruleId?.let {
        viewModel.getAvailability(
            lat = selfLocation?.latitude,
            lng = selfLocation?.longitude,
            ruleId = it,
            startReservation = startInMillis,
            endReservation = endInMillis,
        )
    }
}

/**
 * Top bar with the set-filters title and a back arrow; the caller decides what going back does.
 */
@Composable
fun ReserveFiltersHeader(navigateBack: () -> Unit) {
    TopAppBar(
        title = {
            Text(
                text = stringResource(id = R.string.set_filters),
                fontSize = 27.sp,
                color = Color.Black,
            )
        },
        navigationIcon = {
            IconButton(
                onClick = navigateBack,
            ) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = "close",
                    tint = Color.Gray,
                    modifier = Modifier.size(42.dp),
                )
            }
        },
        backgroundColor = Color.White,
        elevation = 16.dp,
    )
}

/**
 * Card showing the current rule's name and its minimum-to-maximum duration, with a dropdown to
 * pick another rule. The chosen RuleSet is only reported through onChange, so the card changes
 * only when the caller passes it back as currentReservationRule.
 */
@Composable
fun ReserveType(
    context: Context = LocalContext.current,
    reservationRules: List<RuleSet>,
    currentReservationRule: RuleSet,
    isDisabled: Boolean,
    onChange: (RuleSet) -> Unit,
) {

    // Held locally, so the menu starts closed again if this composable leaves and re-enters
    // composition.
    var expanded by remember { mutableStateOf(false) }
    val columnSize = remember { mutableStateOf(Size.Zero) }

    // Built from the rule's magnitude and a localized unit; magnitude 4 with unit "hr" gives "4 "
    // followed by the hours string.
    val currentMaxDuration =
        "${currentReservationRule.durationMax.magnitude} ${
            getUnitsString(
                context,
                currentReservationRule.durationMax.units
            )
        }"

    val currentMinDuration =
        "${currentReservationRule.durationMin.magnitude} ${
            getUnitsString(
                context,
                currentReservationRule.durationMin.units
            )
        }"

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .onGloballyPositioned {
                columnSize.value = it.size.toSize()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.available_reservation_type),
            color = SyleTroTheme.colors.gray4,
            style = SyleTroTheme.typography.title9
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Taps open the menu only with more than one rule and while not disabled; with a single
        // rule the card is display-only.
        BorderStrokeCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 12.dp)
                .clickable(
                    onClick = {
                        if (reservationRules.size > 1 && !isDisabled) expanded = true
                    }
                ),
            isDisabled = isDisabled,
            content = {
                Box(
                    modifier = Modifier
                        .padding(8.dp)
                        .fillMaxWidth()
                ) {
                    Icon(
                        imageVector = Icons.Filled.CollectionsBookmark,
                        contentDescription = "Calendar",
                        Modifier.align(Alignment.CenterStart),
                        SyleTroTheme.colors.primary
                    )
                    Column(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = 30.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = currentReservationRule.name.toString().uppercase(),
                            color = SyleTroTheme.colors.gray5,
                            style = SyleTroTheme.typography.smallLabel4
                        )
                        Text(
                            text = "$currentMinDuration - $currentMaxDuration",
                            color = SyleTroTheme.colors.gray4,
                            style = SyleTroTheme.typography.normalLabel7
                        )
                    }
                    // The arrow appears only when there is another rule to choose, and it points
                    // down while the menu is open.
                    if (reservationRules.size > 1) {
                        Icon(
                            imageVector = if (expanded) Icons.Default.KeyboardArrowDown
                            else Icons.Default.KeyboardArrowRight,
                            contentDescription = "Action",
                            modifier = Modifier.align(Alignment.CenterEnd).size(32.dp),
                            tint = SyleTroTheme.colors.gray4,
                        )
                    }
                }
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false },
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(.92f)
                        .background(Color.White)
                ) {
                    // map is used only to emit one menu entry per rule; the list it returns is
                    // discarded.
                    reservationRules.map {
                        Column(
                            modifier = Modifier
                        ) {
                            var maxDuration =
                                "${it.durationMax.magnitude} ${getUnitsString(context, it.durationMax.units)}"

                            var minDuration =
                                "${it.durationMin.magnitude} ${getUnitsString(context, it.durationMin.units)}"

                            // Selecting reports the rule and closes the menu, even when it is the
                            // rule already in use.
                            DropdownMenuItem(onClick = {
                                onChange(it)
                                expanded = false
                            }) {
                                Row(modifier = Modifier) {
                                    Icon(
                                        imageVector = Icons.Filled.CollectionsBookmark,
                                        contentDescription = "Bookmark",
                                        modifier = Modifier.align(Alignment.CenterVertically),
                                        tint = SyleTroTheme.colors.primary,
                                    )
                                    Column(
                                        modifier = Modifier
                                            .padding(start = 30.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        // Unlike the card above, names in the menu keep their
                                        // original case.
                                        Text(
                                            text = it.name.toString(),
                                            color = SyleTroTheme.colors.gray5,
                                            style = SyleTroTheme.typography.smallLabel4
                                        )
                                        Text(
                                            text = "$minDuration - $maxDuration",
                                            color = SyleTroTheme.colors.gray4,
                                            style = SyleTroTheme.typography.normalLabel7
                                        )
                                    }
                                }

                            }
                            Divider()
                        }
                    }
                }
            }
        )
    }
}

/**
 * Maps a duration unit code to a localized string. Any code other than hr, min, day or week,
 * including an unknown one such as "year", falls through to the months string.
 */
private fun getUnitsString(context: Context, unit: String): String {
  return context.getString(
    when (unit) {
      "hr" -> R.string.duration_unit_hours
      "min" -> R.string.duration_unit_minutes
      "day" -> R.string.duration_unit_days
      "week" -> R.string.duration_unit_weeks
      else -> R.string.duration_unit_months
    }
  )
}

/**
 * Lays out 2 inner spinner buttons that allow for the user to select dates and hours.
 *
 * @param startReserved the text associated with an active reservation during the current block
 * of time.
 * @param viewModel the view model that backs the filters screen.
 * @param context the context of the hosting activity.
 * @param isDisabled a boolean which determines if this spinner is currently accessible to the
 * customer.
 */
@Composable
fun ReserveFiltersDatePicker(
  modifier: Modifier = Modifier,
  startReserved: String,
  endReserved: String,
  viewModel: ReserveFiltersViewModel,
  context: Context = LocalContext.current,
  isDisabled: Boolean
) {
  // Both spinners need the activity's supportFragmentManager to show their picker dialogs, so this
  // also requires an AppCompatActivity context.
  val activity = (context as AppCompatActivity)
  Column(
    modifier = modifier.padding(horizontal = 16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    Text(
      text = stringResource(R.string.available_when),
      color = SyleTroTheme.colors.gray4,
      style = SyleTroTheme.typography.title9
    )
    Text(
      text = stringResource(R.string.available_all_filters_are_mandatory),
      modifier = Modifier.padding(bottom = 12.dp, top = 8.dp),
      color = SyleTroTheme.colors.gray4,
      style = SyleTroTheme.typography.normalLabel3
    )

    // The label is the uppercased pickup text followed by a red asterisk that marks the field as
    // mandatory.
    val startText =
      buildAnnotatedString {
        append(stringResource(R.string.available_pickup_time).uppercase())
        withStyle(
          style = SpanStyle(
            color = SyleTroTheme.colors.error
          )
        ) {
          append("*")
        }
      }
    // The positional true marks this spinner as the start time; the drop-off spinner below passes
    // false.
    DateSpinner(
      label = startText,
      startReservedText = startReserved,
      true,
      viewModel,
      activity.supportFragmentManager,
      isDisabled
    )

    val endText =
      buildAnnotatedString {
        append(stringResource(R.string.available_dropoff_time).uppercase())
        withStyle(
          style = SpanStyle(
            color = SyleTroTheme.colors.error
          )
        ) {
          append("*")
        }
      }

    DateSpinner(
      label = endText,
      startReservedText = endReserved,
      false,
      viewModel,
      activity.supportFragmentManager,
      isDisabled
    )
  }
}

/**
 * Card that opens the start or end date picker from buildDatePicker. When that returns null,
 * nothing is drawn. The fragment tag differs for start and end, so the two dialogs are added under
 * separate tags.
 */
@Composable
fun DateSpinner(
    label: AnnotatedString,
    startReservedText: String,
    isStartTime: Boolean,
    viewModel: ReserveFiltersViewModel,
    childFragmentManager: FragmentManager,
    isDisabled: Boolean
) {
    val picker = buildDatePicker(isStartTime, viewModel)
    if (picker != null) {
        val pickerShow = {
            picker.show(
                childFragmentManager,
                if (isStartTime) "StartDateDialog" else "EndDateDialog"
            )
        }
        val modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 12.dp)
        // Taps are ignored while disabled; the card still renders, but with the gray9 border.
        val callback = remember(isDisabled, pickerShow) {
            { if (!isDisabled) pickerShow() }
        }
        BorderStrokeCard(
            modifier = modifier.clickable(onClick = callback),
            borderColor = if (isDisabled) SyleTroTheme.colors.gray9 else SyleTroTheme.colors.gray8,
            isDisabled = isDisabled
        ) {
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(),
            ) {
                Icon(
                    modifier = Modifier.align(Alignment.CenterStart),
                    imageVector = Icons.Default.InsertInvitation,
                    tint = SyleTroTheme.colors.primary,
                    contentDescription = "Calendar"
                )
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 30.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = label,
                        color = SyleTroTheme.colors.gray5,
                        style = SyleTroTheme.typography.smallLabel4,
                    )
                    Text(
                        text = startReservedText,
                        color = SyleTroTheme.colors.gray4,
                        style = SyleTroTheme.typography.normalLabel7,
                    )
                }
                Icon(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(32.dp),
                    imageVector = Icons.Default.KeyboardArrowRight,
                    contentDescription = "Action",
                    tint = SyleTroTheme.colors.gray4
                )
            }
        }
    }
}

// Reserve locations section of the screen: a title and subtitle and a clickable card that
// lists the selected locations or shows a loading or empty state.
@Composable
fun ReserveLocations(
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    gpsMessage: String? = null,
    navigateToLocation: () -> Unit,
    selectedLocations: List<AvailableLocations>?
) {

    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
    ) {
        Text(
            modifier = Modifier.padding(top = 8.dp, bottom = 12.dp),
            text = stringResource(R.string.available_location_title),
            style = SyleTroTheme.typography.title9.copy(
                color = SyleTroTheme.colors.gray4
            ),
        )

        Text(
            modifier = Modifier.padding(bottom = 8.dp),
            text = stringResource(R.string.available_location_subtitle),
            style = SyleTroTheme.typography.normalLabel3
        )

        BorderStrokeCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .clickable { navigateToLocation() }
        ) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
            ) {
                Column(
                    modifier = Modifier.align(Alignment.TopStart),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            contentAlignment = Alignment.TopStart
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Icon(
                                    imageVector = Icons.Filled.FmdGood,
                                    contentDescription = "Location",
                                    tint = SyleTroTheme.colors.primary
                                )
                                Text(
                                    modifier = Modifier.padding(start = 8.dp),
                                    text = buildAnnotatedString {
                                        append(stringResource(R.string.available_locations_title).uppercase())
                                        withStyle(SpanStyle(color = SyleTroTheme.colors.error)) {
                                            append("*")
                                        }
                                    },
                                    style = SyleTroTheme.typography.normalLabel2.copy(
                                        color = SyleTroTheme.colors.gray5
                                    )
                                )
                            }
                        }

                        Icon(
                            imageVector = Icons.Default.KeyboardArrowRight,
                            contentDescription = "Action",
                            tint = SyleTroTheme.colors.gray4,
                            modifier = Modifier.size(32.dp),
                        )
                    }
                    // While loading, a spinner replaces the list entirely, so current selections
                    // are hidden until the fetch ends.
                    if (loading) {
                        Box(modifier = Modifier.fillMaxSize()) {
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .background(MaterialTheme.colors.background)
                                    .align(Alignment.Center)
                                    .width(30.dp),
                                color = SyleTroTheme.colors.primary
                            )
                        }
                    } else {
                        if (!selectedLocations.isNullOrEmpty()) {
                            // More than three locations are shown only as a count
                            if (selectedLocations.size > 3) {
                                ReserveLocationNoItems(
                                    size = selectedLocations?.size ?: 0
                                )
                            } else {
                                // One to three selections are listed, each with its name and
                                // address.
                                selectedLocations.forEach { location ->
                                    ReserveLocationItem(
                                        location.location.name,
                                        location.location.address
                                    )
                                }
                            }
                        } else {
                            // With nothing selected, the placeholder shows the GPS message if one
                            // is given, or else the generic no-location text.
                            ReserveLocationNoItems(
                                gpsMessage = gpsMessage,
                                size = 0
                            )
                        }
                    }
                }
            }
        }
    }
}

// Draws the placeholder shown when no reserve locations are available,
// with a divider and a message that depends on the count or a GPS message.

@Composable
fun ReserveLocationNoItems(modifier: Modifier = Modifier, gpsMessage: String? = null, size: Int = 0) {
    Box(
        modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart
    ) {
        // A positive size picks the formatted count, e.g. size 5 fills the nearby-locations string
        // with 5; otherwise gpsMessage is used, then the default text.
        val message = if (size > 0) {
            stringResource(id = R.string.available_locations_nearby, size)
        } else {
            gpsMessage ?: stringResource(id = R.string.available_no_location)
        }

        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(end = 8.dp, bottom = 6.dp),
            color = SyleTroTheme.colors.gray2,
            thickness = 1.dp
        )

        Text(
            text = message,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 30.dp, top = 16.dp, end = 8.dp, bottom = 16.dp),
            color = SyleTroTheme.colors.gray4,
            style = SyleTroTheme.typography.normalLabel3
        )
    }
}

/**
 * One selected location: a divider, then the name and address, both indented 30dp to line up with
 * the text placed after the icons in the other cards.
 */
@Composable
fun ReserveLocationItem(
    name: String,
    address: String,
    modifier: Modifier = Modifier,
) {
    val paddingStart = 30.dp

    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .fillMaxWidth()
                .padding(end = 35.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Divider(
                color = SyleTroTheme.colors.gray2,
                startIndent = 0.dp,
                thickness = 1.dp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 6.dp),
            )
            // The four padding values are start, top, end and bottom in that order.
            Text(
                text = name,
                color = SyleTroTheme.colors.gray5,
                style = SyleTroTheme.typography.title7,
                modifier = Modifier.padding(paddingStart, 8.dp, 8.dp, 4.dp),
            )
            Text(
                text = address,
                color = SyleTroTheme.colors.gray4,
                style = SyleTroTheme.typography.normalLabel3,
                modifier = Modifier.padding(paddingStart, 0.dp, 8.dp, 12.dp),
            )
        }
    }
}

// Dialog shown while the GPS state reports an error; the message is used as the title.
@Composable
private fun GpsPermissionAlertDialog(
    message: String?,
    viewModel: ReserveLocationViewModel,
) {
    // There is no confirm button. The single dismiss-side button carries the positive label and
    // uses the handler returned by GpsPermissionRetryAction for the view model, while outside
    // dismissal uses the one from GpsPermissionDismissAction. A null message leaves the dialog
    // without a title.
    AlertDialog(
        onDismissRequest = GpsPermissionDismissAction(),
        confirmButton = {},
        dismissButton = {
            val shape = RoundedCornerShape(5.dp)
            TextButton(
                onClick = GpsPermissionRetryAction(viewModel),
                shape = shape,
            ) {
                Text(text = stringResource(id = R.string.dialog_positive_button))
            }
        },
        title = { message?.let{Text(text = message)} },
        shape = RoundedCornerShape(5.dp),
        containerColor = Color.White,
    )
}
