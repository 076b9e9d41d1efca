/*
 * Shows a map for picking reservation locations: a marker for each available location, a dotted
 * circle around the current search centre, a loading spinner, an error snackbar, a refresh button
 * and cards for the chosen locations. When currentLatLong arrives or changes, an effect moves the
 * camera there, sets the circle centre and asks the caller to reload availability. The refresh
 * button does the same for wherever the camera now points. Marker taps and card close buttons both
 * hand a location to onLocationSelected, and the caller supplies the selected list back through
 * locationsSelected.
 */
package com.syletro.driverapp.ui2.reserve.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Snackbar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.Circle
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import com.syletro.driverapp.R
import com.syletro.driverapp.rules.AvailableUtil
import com.syletro.driverapp.ui.common.MapsUiUtil
import com.syletro.driverapp.ui.common.VectorCompat
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.sdk.api.model.AvailableLocations
import kotlinx.coroutines.launch

/**
 * Emits several top-level siblings (map column, spinner, snackbar and button column, card column),
 * so how they stack depends on the caller's layout. The caller owns the selection, snackbar
 * visibility and the reload, and hears about them through the lambdas.
 */
@Composable
fun MapScreen(
    modifier: Modifier,
    currentLatLong: LatLng?,
    locationsSelected: List<AvailableLocations>,
    context: Context = LocalContext.current,
    markers: List<AvailableLocations>?,
    viewModel: ReserveLocationViewModel,
    snackbarVisibleState: Boolean,
    snackbarColor: Color,
    locationSizeMessage: String,
    onSnackbarUpdate: (
        snackbarState: Boolean
    ) -> Unit = { },
    onMapLoaded: () -> Unit = { },
    isLocationPermissionGranted: Boolean,
    getSelfLocation: () -> Unit = { },
    refreshAvailability: (
        lat: Double?,
        lng: Double?
    ) -> Unit,
    onLocationSelected: (AvailableLocations) -> Unit
) {
    // Scope for the camera moves started from map taps, since onMapClick is not a suspend context.
    val coroutine = rememberCoroutineScope()
    // Fetch progress from the view model; only INPROGRESS is checked, to show the spinner.
    val state = viewModel.state.collectAsState()


      // Centre of the circle overlay, seeded once from the first currentLatLong. remember has no
      // key, so later values reach it only through the effect below or the refresh button.
      val centerLocation = remember { mutableStateOf(currentLatLong) }
    // The built position is not applied to the camera state
    val cameraPositionState = rememberCameraPositionState {
        CameraPosition.Builder()
            .target(
                LatLng(
                    0.0,
                    0.0
                )
            ).zoom(5f)
            .build()
    }
    // Rebuilt when isLocationPermissionGranted changes, so a later grant reaches the map's
    // my-location layer.
    val properties by remember(isLocationPermissionGranted) {
        mutableStateOf(
            MapProperties(
                isMyLocationEnabled = isLocationPermissionGranted,
                maxZoomPreference = MapsUiUtil.MAX_ZOOM_LEVEL,
            )
        )
    }
    // Settings are remembered once and never rebuilt, so the my-location button stays enabled for
    // the life of the composable.
    val uiSettings by remember {
        mutableStateOf(
            MapUiSettings(
                myLocationButtonEnabled = true,
            )
        )
    }
    // Keyed on the two coordinates rather than the LatLng object, so an equal position passed
    // again does not rerun the effect. A new latitude or longitude cancels the previous run and
    // starts a fresh one.
    LaunchedEffect(currentLatLong?.latitude, currentLatLong?.longitude) {
        // A null position leaves the camera, circle and availability as they are.
        currentLatLong?.let { centerlatlong ->
            centerLocation.value = centerlatlong
            // Zoom 10 is used on each update, so a zoom the user picked is replaced whenever the
            // position changes.
            val cu = CameraUpdateFactory.newLatLngZoom(centerlatlong, 10f)
            // move jumps the camera without animation.
            cameraPositionState.move(cu)
            // Reloads availability for the new centre, after the camera and circle have been
            // updated.
            refreshAvailability(
                currentLatLong.latitude,
                currentLatLong.longitude
            )
        }

    }


    Column(
        modifier = Modifier
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            // The camera state is shared with the refresh button, which reads its target. Map taps
            // write to that target, so a tap followed by refresh searches around the tapped point.
            GoogleMap(
                modifier = modifier,
                cameraPositionState = cameraPositionState,
                properties = properties,
                uiSettings = uiSettings,
                onMapClick = {
                    coroutine.launch {
                        // Only recentres the camera; no reload happens until the refresh button is
                        // pressed.
                        moveToClickedLocation(cameraPositionState, it)
                    }
                },
                onMapLoaded =onMapLoaded,
                onMyLocationButtonClick = {
                    getSelfLocation()
                    refreshAvailability(null, null)

                    return@GoogleMap false


                }
            ) {

                // key ties each marker's remembered state to its location id, so reordering or
                // filtering the list keeps each marker with its own location.
                markers?.forEach { markers -> key(markers.location.id) {
                    val latLong = markers.location
                    // All three icons are loaded for every marker on each recomposition, and one
                    // is picked below.
                    var bitmap =
                        VectorCompat.getBitmap(context, MapsUiUtil.getNgaLocationAssetResId())
                    val emptyBitmap =
                        VectorCompat.getBitmap(
                            context,
                            MapsUiUtil.getNgaEmptyLocationAssetResId()
                        )
                    val selectedUnavailable =
                        VectorCompat.getBitmap(
                            context,
                            MapsUiUtil.getNgaSelectedLocationAssetResId()
                        )
                    // Icon choice, checked in order. With no available vehicles the empty icon
                    // wins, even if the location is selected. Otherwise a selected location gets
                    // the selected icon only while 1 to 3 locations are selected; with 4 selected,
                    // every marker keeps the default icon.
                    if (!AvailableUtil.locationHasAvailableVehicles(markers)) {
                        bitmap = emptyBitmap

                    } else if (locationsSelected.isNotEmpty() && locationsSelected.size < 4) {
                        if (locationsSelected.any { it.location.id == markers.location.id }) {
                            bitmap = selectedUnavailable
                        }
                    }
                    // The marker state is remembered per location id, and position is only the
                    // initial value, so a later change to a location's center does not move a
                    // marker already shown for that location.
                    val state = rememberMarkerState(
                        position = LatLng(
                            latLong.center.latitude,
                            latLong.center.longitude
                        )
                    )
                    // The anchor (1, 1) puts the icon's bottom-right corner on the location point.
                    // zIndex draws locations with hasAvailable above 0 over the others. Returning
                    // false from onClick keeps the map's default tap behaviour, which centres the
                    // camera on the marker and opens its title window.
                    Marker(
                        state = state,
                        tag = markers.location.id,
                        icon = BitmapDescriptorFactory.fromBitmap(bitmap),
                        title = latLong.name,
                        anchor = Offset(1f, 1f),
                        zIndex = if (markers.hasAvailable > 0) 1f else 0f,
                        onClick = {
                            onLocationSelected(markers)
                            false
                        },
                    )
                } }


                // Drawn only once a centre exists; radius comes from viewModel.bufferedRadius, in
                // metres as the Maps circle expects.
                centerLocation.value?.let {
                    Circle(
                        center =it,
                        fillColor = SyleTroTheme.colors.lightGreen,
                        radius = viewModel.bufferedRadius,
                        strokeColor = SyleTroTheme.colors.gray7,
                        strokePattern = listOf(
                            Dot(),
                            Gap(20f)
                        )
                    )
                }
            }
        }

    }


    // The spinner covers the full size with a centred 30 dp indicator while a fetch is running.
    if (state.value == FetchState.INPROGRESS) {
        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CircularProgressIndicator(
                modifier = Modifier
                    .background(Color.Transparent)
                    .width(30.dp),
                color = SyleTroTheme.colors.primary
            )
        }

    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally

    ) {


        // Visibility is owned by the caller; this composable only asks to hide it through
        // onSnackbarUpdate.
        if (snackbarVisibleState) {

            // The close action hides the snackbar and clears the view model's error. The next time
            // it shows, it falls back to locationSizeMessage unless a new error has been set.
            Snackbar(
                modifier = Modifier
                    .padding(8.dp),
                action = {
                    IconButton(
                        onClick = {
                            onSnackbarUpdate(false)
                            viewModel.showErrorMessage = null
                        },
                        content = {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_icon_close),
                                tint = SyleTroTheme.colors.grayFF,
                                contentDescription = stringResource(id = R.string.dismiss)
                            )
                        })
                },
                actionOnNewLine = false,
                shape = RoundedCornerShape(8.dp),
                containerColor = snackbarColor,
                content = {
                    Row(
                        modifier = Modifier.padding(bottom = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val painter = Icons.Outlined.Info
                        Icon(
                            imageVector = painter,
                            contentDescription = null,
                            modifier = Modifier.padding(end = 8.dp),
                            tint = Color.White
                        )
                         // A view model error takes priority over the location size message.
                         val errorMessage=viewModel.showErrorMessage?:locationSizeMessage
                        Text(
                            text ="$errorMessage",
                            color = Color.White,
                            style = SyleTroTheme.typography.normalLabel3
                        )
                    }
                }
            )
        }
        // The refresh button uses the camera's current target, not the device position. It writes
        // that point into viewModel.currentLatLong and the circle centre, then reloads
        // availability. The Location object only carries the two coordinates.
        Button(
            onClick = {
                val location = Location(LocationManager.GPS_PROVIDER)
                location.latitude = cameraPositionState.position.target.latitude
                location.longitude = cameraPositionState.position.target.longitude
                viewModel.currentLatLong.value = LatLng(
                    location.latitude, location.longitude
                )
                centerLocation.value = LatLng(
                    location.latitude, location.longitude
                )
                refreshAvailability(
                    location.latitude,
                    location.longitude
                )

            },
            modifier = Modifier
                .padding(top = 16.dp)
                .clip(RoundedCornerShape(10.dp)),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
            content = {
                Text(
                    text = stringResource(id = R.string.button_title_refresh_location),
                    style = SyleTroTheme.typography.regularLabel3,
                    color = SyleTroTheme.colors.primary
                )
            }
        )
    }
    // The cards are stacked at the bottom. animateContentSize resizes the column over 300 ms when
    // cards are added or removed.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .animateContentSize(animationSpec = tween(300, easing = LinearOutSlowInEasing)),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {


        // One card per selected location. Its close button sends the location to
        // onLocationSelected, the same callback a marker tap uses.
        locationsSelected.forEach { selectedLocation ->
            SelectedLocationCard(
                visible = locationsSelected.contains(selectedLocation),
                location = selectedLocation,
                onRemoveLocation = {
                    onLocationSelected(selectedLocation)
                })
        }

    }

}

/**
 * Wraps one selected location in an elevated card that expands in when shown and shrinks out over
 * 1000 ms when visible turns false.
 */
@Composable
fun SelectedLocationCard(
    visible: Boolean,
    location: AvailableLocations,
    onRemoveLocation: (AvailableLocations) -> Unit

) {
    AnimatedVisibility(
        visible = visible,
        enter = expandVertically(),
        exit = shrinkVertically(animationSpec = tween(1000))
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 5.dp),
            shape = RoundedCornerShape(10.dp),
            elevation = 10.dp
        ) {
            // Passes the remove callback through unchanged, so the content row reports which
            // location was dismissed.
            SelectedLocationCardContent(location, onRemoveLocation)
        }
    }
}

// Centres the camera on a tapped point of the map.
suspend fun moveToClickedLocation(cameraPositionState: CameraPositionState, latLng: LatLng) {
    // newLatLng keeps the current zoom and changes only the centre, and move applies it at once
    // with no animation.
    cameraPositionState.move(CameraUpdateFactory.newLatLng(latLng))
}

// Name and address of one selected location, with a button that removes it from the selection.
@Composable
fun SelectedLocationCardContent(location: AvailableLocations, onRemoveLocation: (AvailableLocations) -> Unit) {
    Row(modifier = Modifier.padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the name and address all width left after the close button, so long
        // text wraps instead of pushing the button off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = location.location.name, style = SyleTroTheme.typography.title7, color = SyleTroTheme.colors.gray5)
            Text(text = location.location.address, style = SyleTroTheme.typography.normalLabel3, color = SyleTroTheme.colors.gray4)
        }
        // Reports this row's own location, so the caller knows which selection to drop.
        IconButton(onClick = { onRemoveLocation(location) }) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null, tint = SyleTroTheme.colors.gray4)
        }
    }
}
