/*
 * Map display helpers: polygon styles for vehicle and location zones, a camera move that fits
 * markers plus extra points, and drawable lookups for pins. Stroke widths and padding are given in
 * dp and converted to pixels through DensityUtil.
 */
package com.syletro.driverapp.ui.common

import android.content.Context
import androidx.annotation.DrawableRes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PolygonOptions
import com.syletro.driverapp.R
import com.syletro.sdk.api.model.VehicleType
import kotlin.math.roundToInt

object MapsUiUtil {

    val DEFAULT_ZOOM_LEVEL = 5.0f
    val MAX_ZOOM_LEVEL = 15.0f
    val SINGLE_ITEM_ZOOM_LEVEL = 10.0f
    /**
     * The translucent literal fits in Int and is passed directly; the opaque ones exceed Int
     * range, so they are Long and need toInt(), which keeps the low 32 bits as ARGB.
     */
    val COLOR_ORANGE_ARGB = 0xFFF57F17
    val COLOR_ORANGE_ST_ARGB = 0x77F57F17
    val COLOR_BLUE_ARGB = 0xFFF9A825

    fun createVehicleZonePolygonStyle(context: Context): PolygonOptions {
        return PolygonOptions()
                .fillColor(COLOR_BLUE_ARGB.toInt())
                .strokeColor(COLOR_BLUE_ARGB.toInt())
                .strokeWidth(DensityUtil.dpToPx(context, 1.2f))
    }

    fun createLocationZonePolygonStyle(context: Context): PolygonOptions {
        // The fill shares the stroke's RGB with a lower alpha byte, so the zone interior stays
        // see-through.
        return PolygonOptions()
                .fillColor(COLOR_ORANGE_ST_ARGB)
                .strokeColor(COLOR_ORANGE_ARGB.toInt())
                .strokeWidth(DensityUtil.dpToPx(context, 1.2f))
    }

    fun zoomToFitMarkers(context: Context,
                         map: GoogleMap,
                         markers: List<Marker>,
                         extra: List<LatLng> = emptyList()) {

        val points = ArrayList<LatLng>()
        markers.forEach { points.add(it.position) }
        points.addAll(extra)

        // With no points at all, the camera stays where it is.
        if (points.isEmpty()) return

        // A single point encloses no area to fit, so the camera centers on it at a fixed zoom and
        // moves instantly, without animation.
        if (points.size == 1) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(points[0], SINGLE_ITEM_ZOOM_LEVEL))
            return
        }

        val boundsBuilder = LatLngBounds.builder()
        points.forEach { boundsBuilder.include(it) }

        val bounds = boundsBuilder.build()
        // This newLatLngBounds overload needs the map view to be laid out already; the padding
        // keeps edge markers off the border.
        val padding = DensityUtil.dpToPx(context, 12.0f).roundToInt()
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding))
    }

    @DrawableRes fun getAssetClassResId(vehicleType: VehicleType): Int {
        // Any unknown asset class falls back to the car pin.
        return when (vehicleType.assetClass) {
            "CAR" -> R.drawable.ic_pin_auto
            "BIKE" -> R.drawable.ic_pin_bike_new
            "SCOOTER" -> R.drawable.ic_pin_scooter
            else -> R.drawable.ic_pin_auto
        }
    }

    @DrawableRes fun getNgaLocationAssetResId(): Int = R.drawable.ic_pin_active

    @DrawableRes fun getNgaSelectedLocationAssetResId(): Int = R.drawable.ic_pin_selected

    @DrawableRes fun getNgaEmptyLocationAssetResId(): Int = R.drawable.ic_pin_inactive

    @DrawableRes fun getEmptyLocationAssetResId(): Int = R.drawable.ic_pin_home_empty

    @DrawableRes fun getLocationAssetResId(): Int = R.drawable.ic_pin_home

}
