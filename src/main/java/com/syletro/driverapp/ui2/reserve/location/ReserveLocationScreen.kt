/*
 * Shows a picker for reservation locations. By default it shows a map through MapScreen; when
 * TesterConfig.locationPlaceholder is set, it shows manual latitude, longitude and radius fields
 * with a plain list instead. The results list, the selections and the current position live in
 * ReserveLocationViewModel, and the screen reads them as Compose state. Typed values stay in
 * remembered local text fields until a search or navigation callback reads them. The first launch
 * effect calls setupParameters before it restores earlier selections or sets a position. The
 * header's Back and Done callbacks pass selections, coordinates and radius back to the caller
 * through navigateBackWithLocations.
 */
package com.syletro.driverapp.ui2.reserve.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.syletro.driverapp.R
import com.syletro.driverapp.config.AppConfig
import com.syletro.driverapp.config.TesterConfig
import com.syletro.driverapp.ui2.commons.BigPrimaryButton
import com.syletro.driverapp.ui2.commons.DropDownList
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.sdk.api.model.AvailableLocations

/**
 * Builds the whole screen and connects the header, the map or manual search view, and the places
 * overlay to one shared view model. The optional latitude and longitude arguments take priority
 * over the device location. selectedLocationList restores earlier choices in map mode only.
 */
@Composable
fun ReserveLocationScreen(
    latitude: String? = null,
    longitude: String? = null,
    startReservation: Long,
    endReservation: Long,
    ruleId: Long,
    selectedLocationList: List<AvailableLocations>? = null,
    context: Context = LocalContext.current,
    navigateBackWithLocations: (List<AvailableLocations>, String?, String?, Int?) -> Unit,
    viewModel: ReserveLocationViewModel = androidx.lifecycle.viewmodel.compose.viewModel(),
) {
    val focusManager = LocalFocusManager.current
    // Collected as state, so every new availability result recomposes the screen and updates the
    // marker count, the snackbar colour and the label.
    val locations by viewModel.locations.collectAsState()
    // The three fields keep the raw typed text. An empty text means "use the fallback" when
    // navigating back, not zero.
    val latitudeV = remember { mutableStateOf(TextFieldValue("")) }
    val longitudeV = remember { mutableStateOf(TextFieldValue("")) }
    val radiusV = remember { mutableStateOf(TextFieldValue("")) }
    // Derived only by the effect below, never set by user action directly.
    val isGPSFetchButtonEnable = remember { mutableStateOf(false) }
    val showPlaces = remember { mutableStateOf(false) }
    val isMapLoaded = remember { mutableStateOf(false) }
    // Set by the error and feedback effects. Cleared by the snackbar's own callback, by a map
    // refresh and by choosing a place.
    val snackbarVisibleState = remember { mutableStateOf(false) }
    // Text shown in the header's search button. It is reset to empty whenever the header opens or
    // closes the places overlay.
    val selectedLocation = remember { mutableStateOf("") }
    val currentLatLong by viewModel.currentLatLong.collectAsState()
    // Counts only locations with at least one available slot. For example, hasAvailable values of
    // 0, 2 and 5 give 2. A count above zero enables Done.
    val resultLocationNumber = locations.count { it.hasAvailable > 0.toLong() }
    // Either fine or coarse permission is enough. This is checked again on every recomposition, so
    // a permission granted later is picked up on the next recomposition.
    val isLocationPermissionGranted =
        ContextCompat.checkSelfPermission(
            LocalContext.current,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    LocalContext.current,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
    // Picks the colour from whether the list is empty, not from the available count. Three
    // locations that all have hasAvailable 0 still get the success colour, while the label is
    // formatted with 0.
    val errorColor = if (locations.isEmpty()) SyleTroTheme.colors.error else SyleTroTheme.colors.success
    val mapResultLabel = if (locations.isEmpty())
        stringResource(id = R.string.available_locations_nearby_empty_locations)
    else
        stringResource(id = R.string.available_locations_nearby_with_locations, resultLocationNumber)
    // The Places SDK is initialised only when the key is found, but createClient runs anyway. All
    // of this runs on every recomposition, so the view model's placesClient and geoCoder are
    // replaced each time.
    val apiKey = AppConfig.getMetaData(context, "com.google.android.geo.API_KEY")
    // Initialize the SDK
    if (apiKey != null) {
        Places.initialize(context, apiKey)
    }
    val placesClient = Places.createClient(context)
    viewModel.placesClient = placesClient
    viewModel.geoCoder = Geocoder(context)
    // Restarts whenever any of the three fields changes. It enables search only when all three are
    // non-empty and checks nothing about their numeric form.
    LaunchedEffect(latitudeV.value, longitudeV.value, radiusV.value) {
        isGPSFetchButtonEnable.value = latitudeV.value.text.isNotEmpty()
                && longitudeV.value.text.isNotEmpty()
                && radiusV.value.text.isNotEmpty()
            }
    // Keyed on Unit, so it runs once when the screen enters composition. setupParameters is called
    // first so that any later availability request has the reservation window and rule.
    LaunchedEffect(Unit) {
        viewModel.setupParameters(startReservation, endReservation, ruleId)
        // In map mode, earlier selections are copied into both lists. locationsSelectedPreviously
        // is what Back returns, and locationsSelected is what the user edits.
        if (!TesterConfig.locationPlaceholder) {
            if (!selectedLocationList.isNullOrEmpty()) {
                viewModel.locationsSelectedPreviously.addAll(selectedLocationList)
                viewModel.locationsSelected.addAll(selectedLocationList)
            }
        }
        // Explicit arguments win. The device location is requested only when they are missing and
        // permission is held. Otherwise currentLatLong keeps whatever value it already had.
        if (!latitude.isNullOrEmpty() && !longitude.isNullOrEmpty()) {
            viewModel.currentLatLong.value = LatLng(latitude.toDouble(), longitude.toDouble())
        } else if (isLocationPermissionGranted) {
            viewModel.getDeviceLocation(context)
        }
      }
    // Shows the toast only when the flag turns true. Turning it false restarts the effect but
    // shows nothing.
    LaunchedEffect(viewModel.showMessageMaxSelected) {
        if (viewModel.showMessageMaxSelected) {
            Toast.makeText(context, context.getText(R.string.reservation_location_choose_up_to_3_locations), Toast.LENGTH_SHORT).show()
        }
    }

    // A non-empty error message makes the snackbar visible. A null or empty message leaves it as
    // it is.
    LaunchedEffect(viewModel.showErrorMessage) {
        if (viewModel.showErrorMessage.isNullOrEmpty()) {
            null
        } else {
            snackbarVisibleState.value = true
        }
    }
    // A feedback flag turning true also shows the snackbar. A false value never hides it here.
    LaunchedEffect(viewModel.showLocationFeedbackMessage.value) {
        if (viewModel.showLocationFeedbackMessage.value) {
            snackbarVisibleState.value = true
        }
    }
    // The outer Box lets ReservePlaces, drawn last, sit on top of the header and content column.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // Back returns the selections restored on entry, not the current ones. Done returns
            // the current selections, or, if none are selected, every location with availability.
            // In both, empty fields fall back to the current position and to
            // viewModel.defaultRadius, and a radius that does not parse as an Int is passed as
            // null. With no current position, latitude and longitude become empty strings.
            ReserveLocationHeader(
                selectedLocation = selectedLocation.value,
                isNavigateBackWithLocationEnable = resultLocationNumber > 0,
            navigateBack = {
                val latitude =
                    latitudeV.value.text.ifEmpty { (currentLatLong?.latitude ?: "").toString() }
                val longitude =
                    longitudeV.value.text.ifEmpty { (currentLatLong?.longitude ?: "").toString() }
                val radius = radiusV.value.text.ifEmpty { viewModel.defaultRadius }.toIntOrNull()

                // return the locations that were selected when the screen was opened
                navigateBackWithLocations.invoke(
                    viewModel.locationsSelectedPreviously,
                    latitude,
                    longitude,
                    radius
                )
            },
                showReservePlaces = {
                    showPlaces.value = !showPlaces.value
                    selectedLocation.value = ""
                    viewModel.locationAutofill.clear()
                },
                navigateBackWithLocations = {
                val latitude =
                    latitudeV.value.text.ifEmpty { (currentLatLong?.latitude ?: "").toString() }
                val longitude =
                    longitudeV.value.text.ifEmpty { (currentLatLong?.longitude ?: "").toString() }
                val radius = radiusV.value.text.ifEmpty { viewModel.defaultRadius }.toIntOrNull()

                val locSelected =
                    if (viewModel.locationsSelected.size > 0) viewModel.locationsSelected else
                        locations.filter { it.hasAvailable > 0.toLong() }

                navigateBackWithLocations.invoke(
                    locSelected,
                    latitude,
                    longitude,
                    radius
                )
                })
            // Chooses the manual search view or the map view. The same flag also decides whether
            // earlier selections were restored on entry.
            if (TesterConfig.locationPlaceholder) {
                Column(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
                ) {
                    // The dropdown appears only when per-city locations exist, preselecting the
                    // first one. Choosing an entry fills latitude and longitude but not radius, so
                    // search stays disabled until a radius is typed.
                    if (viewModel.locationsByCity.isNotEmpty()) {
                        val locationItems = viewModel.locationsByCity
                        DropDownList(
                            list = locationItems,
                            preselected = locationItems.first(),
                            onSelectionChanged = { location ->
                                 latitudeV.value = TextFieldValue(location.lat.toString())
                                longitudeV.value = TextFieldValue(location.`long`.toString())
                            },
                            Modifier.fillMaxWidth().padding(bottom = 4.dp)
                        )
                    }
                    // A numeric keyboard is requested, but the field still accepts any text. The
                    // Next action moves focus to the longitude field.
                    OutlinedTextField(
                        value = latitudeV.value,
                        onValueChange = { latitudeV.value = it },
                        modifier = Modifier.fillMaxWidth().padding(bottom = 4.dp),
                        label = { Text(text = "Latitude") },
                        placeholder = { Text(text = "Enter latitude") },
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(
                            onNext = { focusManager.moveFocus(FocusDirection.Down) }
                        ),
                    )
                    OutlinedTextField(
                        value = longitudeV.value,
                        onValueChange = { longitudeV.value = it },
                        modifier = Modifier.fillMaxWidth().padding(bottom = 4.dp),
                        label = { Text(text = "Longitude") },
                        placeholder = { Text(text = "Enter longitude") },
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(
                            onNext = { focusManager.moveFocus(FocusDirection.Down) }
                        ),
                    )
                    // The keyboard Done action repeats the Search button's request, and only when
                    // the same enabled flag is true. Otherwise pressing Done does nothing.
                    OutlinedTextField(
                        value = radiusV.value,
                        onValueChange = { radiusV.value = it },
                        modifier = Modifier.fillMaxWidth().padding(bottom = 4.dp),
                        label = { Text(text = "Radius") },
                        placeholder = { Text(text = "Enter radius") },
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                if (isGPSFetchButtonEnable.value) {
                                focusManager.clearFocus()
                                // The radius is passed as the raw text, while the map refresh
                                // below passes no radius at all.
                                viewModel.getAvailability(
                                    lat = latitudeV.value.text.toDouble(),
                                    lng = longitudeV.value.text.toDouble(),
                                    radius = radiusV.value.text
                                )
                            }
                            }
                        ),
                    )
                    // Clears focus first to dismiss the keyboard, then asks for availability with
                    // the typed coordinates.
                    BigPrimaryButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = "Search",
                        colors = ButtonDefaults.buttonColors(containerColor = Color.Black),
                        enabled = isGPSFetchButtonEnable.value,
                        onClick = {
                            focusManager.clearFocus()
                        viewModel.getAvailability(
                            lat = latitudeV.value.text.toDouble(),
                            lng = longitudeV.value.text.toDouble(),
                            radius = radiusV.value.text
                        )
                    }
                    )
                    // Uses the same updateLocationSelected callback as the map, so selections made
                    // in either view share one list.
                    ReserveLocationsList(
                        locationsSelected = viewModel.locationsSelected,
                        locations = locations,
                        errorMessage = viewModel.showErrorMessage,
                        showEmptyDataMessage = viewModel.showEmptyDataMessage,
                    ) {
                        viewModel.updateLocationSelected(it)
                    }
                }
            } else {
                // The map draws markers from the current locations and reports taps through
                // onLocationSelected. On refresh it hides the snackbar and fills a null latitude
                // or longitude from currentLatLong, so panning without coordinates searches around
                // the last known position.
                Box(modifier = Modifier.fillMaxSize()) {
                    // Map Composable
                    MapScreen(
                        modifier = Modifier,
                        currentLatLong = currentLatLong,
                        locationsSelected = viewModel.locationsSelected,
                        context = context,
                        markers = locations,
                        viewModel = viewModel,
                        snackbarVisibleState = snackbarVisibleState.value,
                        snackbarColor = errorColor,
                        locationSizeMessage = mapResultLabel,
                        onSnackbarUpdate = { snackbarVisibleState.value = false },
                        onMapLoaded = { isMapLoaded.value = true },
                        isLocationPermissionGranted = isLocationPermissionGranted,
                        getSelfLocation = {
                            viewModel.getDeviceLocation(context)
                        },
                        refreshAvailability = { lat, lng ->
                            snackbarVisibleState.value = false
                            viewModel.getAvailability(lat = lat ?: currentLatLong?.latitude,
                                lng = lng ?: currentLatLong?.longitude)
                        },
                        onLocationSelected = {
                            viewModel.updateLocationSelected(it)
                        }
                    )
                }
            }
        }
        // handleChange stores the typed text and calls searchPlaces on every change. Picking a
        // place empties the results and the current selections, so markers and choices from the
        // previous area do not carry over.
        ReservePlaces(
            showPlaces = showPlaces.value,
            inputValue = selectedLocation.value,
            toggleScreen = { showPlaces.value = !showPlaces.value },
            viewModel = viewModel,
        modifier = Modifier.fillMaxSize(),
        handleChange = { place ->
            selectedLocation.value = place
            viewModel.searchPlaces(place)
        },
        onSelectPlace = { location ->
            selectedLocation.value = location
            snackbarVisibleState.value = false
            viewModel.locations.value = emptyList()
            viewModel.locationsSelected.clear()
        }
        )
    }
}

/**
 * Top bar with a full-width button that shows the chosen place and opens the places overlay, a
 * Back icon that is always active, and a Done icon. Done calls its callback only while
 * isNavigateBackWithLocationEnable is true and is tinted light grey otherwise.
 */
@Composable
fun ReserveLocationHeader(
    selectedLocation: String = "",
    isNavigateBackWithLocationEnable: Boolean,
    navigateBack: () -> Unit,
    showReservePlaces: () -> Unit,
    navigateBackWithLocations: () -> Unit,
) {
    TopAppBar(
        title = {
                Column(modifier = Modifier
                    .padding(end = 30.dp).fillMaxWidth(),
                    ) {
                        // The end padding keeps the button clear of the Done action icon at the
                        // bar's right edge.
                        OutlinedButton(
                            onClick = showReservePlaces,
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(15.dp),
                            border = BorderStroke(1.dp, SyleTroTheme.colors.gray9),
                        ) {
                            Text(text = selectedLocation)
                        }
                }
        },
        navigationIcon = {
            IconButton(onClick = { navigateBack.invoke() }) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = null,
                    tint = Color.Black
                )
            }
        },
        actions = {
            IconButton(
                onClick = {
                    if (isNavigateBackWithLocationEnable) {
                        navigateBackWithLocations.invoke()
                    }
                },
            ) {
                Icon(
                    imageVector = Icons.Default.Done,
                    contentDescription = null,
                    tint = if (isNavigateBackWithLocationEnable) Color.Black else Color.LightGray
                )
            }
        },
        backgroundColor = Color.White,
        elevation = 16.dp
    )
}

/**
 * Shows the scrollable location rows only when there are results. The error text and the
 * no-results text are checked separately, so either can appear together with the list or with each
 * other.
 */
@Composable
fun ReserveLocationsList(
    locationsSelected: List<AvailableLocations>,
    locations: List<AvailableLocations>,
    errorMessage: String? = null,
    showEmptyDataMessage: Boolean,
    updateAvailableLocations: (AvailableLocations) -> Unit,
) {
    if (locations.isNotEmpty()) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // map is used only to emit one row per location. Selection is decided with contains,
            // so it relies on AvailableLocations equality rather than identity.
            locations.map { loc ->
                val isSelected = locationsSelected.contains(loc)
                // A tap on a row goes back up to updateAvailableLocations unchanged.
                ReserveLocationAvailableItem(
                    isSelected = isSelected,
                    loc = loc,
                ) {
                    updateAvailableLocations.invoke(it)
                }
            }
        }
    }
    // Any non-null message is shown, including an empty string.
    if (errorMessage != null) {
        androidx.compose.material.Text(
            text = errorMessage,
            style = SyleTroTheme.typography.normalLabel3,
        )
    }
    // Uses a fixed resource message, independent of whether rows are also shown.
    if (showEmptyDataMessage) {
        androidx.compose.material.Text(
            text = stringResource(id = R.string.the_search_has_not_results),
            style = SyleTroTheme.typography.normalLabel3,
        )
    }
}

/**
 * One tappable row per location. The whole row width is clickable and reports its own loc. A check
 * icon marks a selected row and an arrow marks an unselected one.
 */
@Composable
fun ReserveLocationAvailableItem(
    isSelected: Boolean,
    loc: AvailableLocations,
    modifier: Modifier = Modifier,
    onLocationSelected: (AvailableLocations) -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 4.dp)
            .clickable(onClick = { onLocationSelected.invoke(loc) })
    ) {
        // The 35 dp end padding keeps the name and address from running under the 32 dp icon
        // aligned to the right edge.
        Column(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .fillMaxWidth()
                .padding(end = 35.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each row draws its divider above its text, so the first row also starts with a line.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 6.dp),
                color = Color.Gray,
                thickness = 1.dp
            )
            Text(
                text = loc.location.name,
                style = SyleTroTheme.typography.title5,
                modifier = Modifier.padding(start = 8.dp)
            )
            Text(
                text = loc.location.address,
                style = SyleTroTheme.typography.smallLabel4,
                modifier = Modifier.padding(start = 8.dp)
            )
        }
        // The icon is laid out over the right end of the Box independently of the text column, so
        // long text does not push it out of place.
        Icon(
            imageVector = if (isSelected) Icons.Default.Done else Icons.Default.KeyboardArrowRight,
            contentDescription = "Action",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .size(32.dp),
            tint = Color.DarkGray
        )
    }
}
