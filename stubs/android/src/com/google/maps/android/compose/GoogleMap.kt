// Stand-in for the maps-compose library (com.google.maps.android:maps-compose), which no registry
// here serves. A map renderer is not rebuilt: GoogleMap is a plain Box that runs its content
// (markers and circles draw nothing) and reports itself loaded at once.
package com.google.maps.android.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PatternItem

class CameraPositionState(var position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) {
    /**
     * Does nothing here, so position keeps its value; the library moves the map's camera and
     * updates position.
     */
    suspend fun move(update: CameraUpdate) {}
}

/**
 * Uses remember, so the state is lost on a configuration change; the library keeps it with
 * rememberSaveable.
 */
@Composable
fun rememberCameraPositionState(init: CameraPositionState.() -> Unit = {}): CameraPositionState =
    remember { CameraPositionState().apply(init) }

class MapProperties(val isMyLocationEnabled: Boolean = false, val maxZoomPreference: Float = 21f)

class MapUiSettings(val myLocationButtonEnabled: Boolean = true)

class MarkerState(var position: LatLng = LatLng(0.0, 0.0))

@Composable
fun rememberMarkerState(position: LatLng = LatLng(0.0, 0.0)): MarkerState = remember { MarkerState(position) }

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    properties: MapProperties = MapProperties(),
    uiSettings: MapUiSettings = MapUiSettings(),
    onMapClick: (LatLng) -> Unit = {},
    onMapLoaded: () -> Unit = {},
    onMyLocationButtonClick: (() -> Boolean)? = null,
    content: @Composable () -> Unit = {},
) {
    LaunchedEffect(Unit) { onMapLoaded() }
    Box(modifier) { content() }
}

@Composable
fun Marker(
    state: MarkerState = rememberMarkerState(),
    tag: Any? = null,
    icon: BitmapDescriptor? = null,
    title: String? = null,
    anchor: Offset = Offset(0.5f, 1f),
    zIndex: Float = 0f,
    onClick: (com.google.android.gms.maps.model.Marker) -> Boolean = { false },
) {}

@Composable
fun Circle(
    center: LatLng,
    fillColor: Color = Color.Transparent,
    radius: Double = 0.0,
    strokeColor: Color = Color.Black,
    strokePattern: List<PatternItem>? = null,
) {}
