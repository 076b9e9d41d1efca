/*
 * Shows a map of reservable locations around the driver and lets the driver pick one by tapping a
 * marker or a zone. When the view is created it reads the driver's last known location. If there
 * is none, it shows a non-cancelable dialog and asks for a single high-accuracy fix; if no fix
 * arrives within WAITING_GPS_TIME, it finishes the activity. Once a location exists the map is
 * loaded. Each refresh re-reads the location, queries the availability API for the visible area
 * and redraws markers and zone polygons. Refreshes are triggered by map readiness and by signals
 * in the activity-scoped ReserveViewModel, and results and the tapped location flow back through
 * that same view model.
 */
package com.syletro.driverapp.ui.reserve.driver

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.syletro.driverapp.LMDriverApplication
import com.syletro.driverapp.R
import com.syletro.driverapp.config.AppConfig
import com.syletro.driverapp.content.ErrorText
import com.syletro.driverapp.databinding.DialogDetectingLocationBinding
import com.syletro.driverapp.databinding.FragmentReserveAvailabilityMapBinding
import com.syletro.driverapp.geo.LocationUtil
import com.syletro.driverapp.geo.MapUtil
import com.syletro.driverapp.rules.AvailableUtil
import com.syletro.driverapp.session.ServiceUtil
import com.syletro.driverapp.ui.base.SessionFragment
import com.syletro.driverapp.ui.common.MapsUiUtil
import com.syletro.driverapp.ui.common.VectorCompat
import com.syletro.driverapp.ui.reserve.driver.viewmodel.ReserveViewModel
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.Available
import com.syletro.sdk.api.model.Location
import com.syletro.sdk.api.model.meta.Meta
import com.syletro.sdk.api.util.ApiDateParam

import timber.log.Timber

/**
 * Serves as map-ready, marker-click and polygon-click listener for its own map; the click
 * listeners are only registered once onMapReady runs.
 */
class AvailableMapFragment : SessionFragment(), OnMapReadyCallback,
    GoogleMap.OnPolygonClickListener, GoogleMap.OnMarkerClickListener {

    /**
     * Null until onMapReady and again after onDestroyView; refreshAvailability does nothing while
     * it is null, so signals arriving before the map loads are ignored.
     */
    var map: GoogleMap? = null

    private lateinit var binding: FragmentReserveAvailabilityMapBinding
    private lateinit var viewModel: ReserveViewModel

    /**
     * Markers from the latest drawn response, kept only so the camera can be fitted around them.
     */
    private val markers: MutableList<Marker> = mutableListOf()
    /**
     * Keyed by location id; marker and polygon tags hold the same id so a click resolves to its
     * location. Replaced on every successful response, even when the UI is already gone.
     */
    var locationMap: Map<Long, Location> = mapOf()

    /**
     * Guards asynchronous callbacks: true only while attached and before onDestroyView nulls the
     * map.
     */
    private val isUiReady: Boolean
        get() {
            return isAdded && map != null
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentReserveAvailabilityMapBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so selections are shared beyond this fragment. LiveData delivers
        // its current value when an observer becomes active, so any signal that already holds a
        // value triggers a refresh, which stays a no-op until the map is set.
        viewModel = ViewModelProvider(requireActivity()).get(ReserveViewModel::class.java)
        viewModel.selectedVgIndex.observe(viewLifecycleOwner) {
            refreshAvailability()
        }
        viewModel.locationId.observe(viewLifecycleOwner) {
            refreshAvailability()
        }
        viewModel.selfLocationRefresh.observe(viewLifecycleOwner) {
            refreshAvailability()
        }
        viewModel.openLocationSelect.observe(viewLifecycleOwner) {
            refreshAvailability()
        }
        // Only an explicit true shows the indicator; null or false hides it.
        viewModel.isRefreshing.observe(viewLifecycleOwner) { isRefreshing ->
            binding.mapLoadingIndicator.visibility = if (isRefreshing == true) View.VISIBLE else View.GONE
        }

        // The map is requested only after a location is known, because onMapReady centers the
        // camera with requireSelfLocationAsLatLng.
        initMapAsync()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Nulling the map makes isUiReady false for late callbacks and turns refreshAvailability
        // into a no-op.
        map = null

        // Cancels a pending single-fix request, its timeout and the dialog, so none of them act on
        // a destroyed view.
        locationClient?.removeLocationUpdates(locationCallback)
        waitingHandler.removeCallbacks(stopper)
        waitingDialog?.dismiss()

        resetMapData()
    }

    override fun onMapReady(map: GoogleMap) {
        map.isMyLocationEnabled = true
        map.uiSettings.isMyLocationButtonEnabled = true
        map.setMaxZoomPreference(MapsUiUtil.MAX_ZOOM_LEVEL)

        // The camera must be positioned before the first refresh, because the search area is
        // derived from the camera's visible bounds.
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
            viewModel.requireSelfLocationAsLatLng(),
            MapsUiUtil.DEFAULT_ZOOM_LEVEL
        )

        map.moveCamera(cameraUpdate)

        // Assigned only after the camera move, so the refresh below sees a positioned camera.
        this.map = map
        map.setOnMarkerClickListener(this)
        map.setOnPolygonClickListener(this)

        refreshAvailability()
    }

    /**
     * Returning false in every path keeps the map's default marker behaviour of centering on the
     * marker and showing its info window. Markers without a Long tag are ignored.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        if (marker.tag !is Long) {
            return false
        }

        val location = locationMap[marker.tag as Long]
        if (location != null) {
            viewModel.selectedLocation.value = location
        } else {
            if (context != null) {
                Toast.makeText(context, "Could not find associated location data!", Toast.LENGTH_SHORT).show()
            }
            return false
        }

        return false
    }

    override fun onPolygonClick(polygon: Polygon) {
        // Every polygon drawn here is tagged with a Long location id, and this cast relies on
        // that.
        val location = locationMap[polygon.tag as Long]
        if (location != null) {
            viewModel.selectedLocation.value = location
        } else {
            if (context != null) {
                Toast.makeText(context, "Could not find associated location data!", Toast.LENGTH_SHORT).show()
            }
            return
        }
    }

    /**
     * Also re-run from locationCallback after a fresh fix arrives, which retries the last-location
     * lookup.
     */
    private fun initMapAsync() {
        val lastLocationTask = LocationUtil.getLastLocationTask(requireContext())
        lastLocationTask
            .addOnSuccessListener {
                if (it != null) {
                    viewModel.selfLocation.value = it
                    (childFragmentManager.findFragmentById(R.id.availability_map) as SupportMapFragment?)?.getMapAsync(this)
                } else {
                    // A null result means no cached fix, so the code falls back to an active
                    // one-shot request.
                    waitForLocationUpdate()
                }
            }
            .addOnFailureListener {
                val errorText = getString(R.string.error_getting_location, it.message)
                // Initialization errors finish the activity, unlike refresh errors, which leave
                // the old map visible.
                onInitError(errorText)
            }
            .addOnCanceledListener {
                val errorText = getString(R.string.error_location_cancelled)
                onInitError(errorText)
            }
    }

    var waitingDialog: AlertDialog? = null
    var locationClient: FusedLocationProviderClient? = null
    /**
     * Started only from initMapAsync when no cached location exists. The dialog, the location
     * request and the timeout are torn down together by whichever of locationCallback or stopper
     * runs first.
     */
    private fun waitForLocationUpdate() {
        val dialogBinding = DialogDetectingLocationBinding.inflate(layoutInflater)
        waitingDialog = AlertDialog.Builder(requireContext(), R.style.WelcomeDialog)
            .setView(dialogBinding.root)
            .create()

        waitingDialog?.let {
            it.setCancelable(false)
            it.show()
        }
        locationClient = LocationServices.getFusedLocationProviderClient(requireBaseActivity)
        locationClient?.let {
            val locationRequest = LocationRequest.create()
            // An interval of 0 with numUpdates 1 asks for a single fix as soon as one is
            // available. The callback runs on the main looper through waitingHandler.
            locationRequest.interval = 0
            locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            locationRequest.numUpdates = 1

            it.requestLocationUpdates(
                locationRequest,
                locationCallback,
                waitingHandler.looper
            )
        }
        // The timeout races the callback, and whichever runs first cancels the other.
        waitingHandler.postDelayed(stopper, WAITING_GPS_TIME)

        Timber.i("Waiting 10 seconds to receive location")
    }

    private val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(it: LocationResult) {
            // An empty result leaves both the request and the timeout active, so waiting
            // continues.
            if (it.lastLocation == null) {
                Timber.i("onLocationResult: lastLocation=null")
                return
            }

            locationClient?.removeLocationUpdates(this)

            waitingHandler.removeCallbacks(stopper)
            waitingDialog?.dismiss()

            // initMapAsync calls requireContext, so it is skipped once the fragment is detached.
            if (isAdded) {
                initMapAsync()
            }
        }
    }

    /**
     * Uses the application instance for the string because the fragment may already be detached
     * when the timeout fires. removeCallbacksAndMessages(null) clears everything queued on
     * waitingHandler.
     */
    val stopper = Runnable {
        Timber.i("No location after 10 seconds, exiting availability flow...")
        locationClient?.removeLocationUpdates(locationCallback)
        waitingHandler.removeCallbacksAndMessages(null)
        waitingDialog?.dismiss()

        val errorText = LMDriverApplication.getInstance().getString(R.string.error_no_location)
        onInitError(errorText)
    }

    val waitingHandler = object : Handler(Looper.getMainLooper()) {}

    companion object {
        /**
         * In milliseconds: 10000 ms is the 10 seconds named in the log messages.
         */
        const val WAITING_GPS_TIME: Long = 10000

        fun newInstance(): AvailableMapFragment {
            return AvailableMapFragment()
        }
    }

    /**
     * Clears only the tracked list; drawn shapes stay on the map until map.clear runs in
     * onAvailableSuccess.
     */
    private fun resetMapData() {
        markers.clear()
    }

    /**
     * Markers are reset and isRefreshing is set before the asynchronous location read. Every
     * failure path later sets isRefreshing back to false.
     */
    private fun refreshAvailability() {
        map?.let {
            resetMapData()

            viewModel.isRefreshing.value = true
            getSelfLocation(it)
        }
    }

    /**
     * Unlike initMapAsync, a missing cached location here is reported as a refresh error instead
     * of opening the waiting dialog.
     */
    private fun getSelfLocation(map: GoogleMap) {
        val lastLocationTask = LocationUtil.getLastLocationTask(requireContext())
        lastLocationTask
            .addOnSuccessListener {
                if (it != null) {
                    viewModel.selfLocation.value = it
                    fetchScheduledAvailability(map, it)
                } else {
                    val errorText = getString(R.string.error_location_refresh)
                    onRefreshError(errorText)
                }
            }
            .addOnFailureListener {
                val errorText = getString(R.string.error_location_refresh_fail, it.message)
                onRefreshError(errorText)
            }
            .addOnCanceledListener {
                val errorText = getString(R.string.error_location_refresh_cancelled)
                onRefreshError(errorText)
            }
    }

    private fun fetchScheduledAvailability(map: GoogleMap, selfLocation: android.location.Location) {
        val ruleSet = viewModel.requireCurrentVgRules()

        // A missing start or end reservation time ends the refresh silently, with only
        // isRefreshing reset.
        val startDate = viewModel.startReserved.value?.time ?: run { viewModel.isRefreshing.value = false; return }
        val endDate = viewModel.endReserved.value?.time ?: run { viewModel.isRefreshing.value = false; return }

        // get center of viewable map, radius of viewable map in meters
        val target = map.cameraPosition.target
        // Computed from the camera at request time; the same metrics are later used to draw the
        // debug circle.
        val searchMetrics = getSearchMetrics(map)

        // toggle availability engine v1 or v2
        val availabiltyCall = if (ServiceUtil.isEngineV2()) {
            LMSDK.api().getAvailableV2(
                LMSDK.user().id,
                target.latitude,
                target.longitude,
                searchMetrics.apiParameter,
                ruleSet.id,
                viewModel.locationId.value,
                null,
                ApiDateParam(startDate),
                ApiDateParam(endDate)
            )
        } else {
            LMSDK.api().getAvailable(
                LMSDK.user().id,
                target.latitude,
                target.longitude,
                searchMetrics.apiParameter,
                ruleSet.id,
                viewModel.locationId.value,
                null,
                ApiDateParam(startDate),
                ApiDateParam(endDate)
            )
        }

        // The response can arrive after the view is destroyed. onAvailableSuccess checks isUiReady
        // and onError checks context before touching the UI.
        availabiltyCall.enqueue(object : LMDataCallback<Available>() {
            override fun onSuccess(data: Available, meta: Meta) {
                onAvailableSuccess(map, data, searchMetrics)
            }

            override fun onError(error: LMCallError) {
                if (context != null) {
                    val errorText =
                        getString(R.string.error_fetching_available_reservations, ErrorText.allErrorsAsString(error))
                    onRefreshError(errorText)
                }
            }
        })
    }

    /**
     * Radius is in meters and padded by 20% by default. For example, radius 5000.0 gives
     * bufferedRadius 6000.0 and apiParameter "6000.0meters", using Kotlin's default Double
     * formatting.
     */
    data class MapSearchMetrics(val center: LatLng, val radius: Double, val radiusBuffer: Double = 1.2) {
        val bufferedRadius: Double
            get() = radius * radiusBuffer
        val apiParameter: String
            get() = "${bufferedRadius}meters"
    }

    /**
     * Center comes from the camera target and radius from the visible bounds, so the search covers
     * what the driver currently sees.
     */
    private fun getSearchMetrics(map: GoogleMap): MapSearchMetrics {
        val mapBounds = MapUtil.getMapLatLongBounds(map)
        val radius = MapUtil.getBoundsRadius(mapBounds)
        val target = map.cameraPosition.target

        return MapSearchMetrics(
            center = target,
            radius = radius,
        )
    }

    private fun onAvailableSuccess(map: GoogleMap, available: Available, searchMetrics: MapSearchMetrics) {
        val availableResults = AvailableUtil.getNormalizedResults(available)
        val availableLocations = AvailableUtil.getNormalizedLocations(available)

        // The view model is updated before the UI check, so observers of available still get the
        // data when this map is gone.
        viewModel.available.value = available
        viewModel.isRefreshing.value = false
        locationMap = availableLocations.associateBy { it.id }

        // bail out if the fragment is detached while waiting for server response
        if (!isUiReady) {
            return
        }

        // An empty result still goes on to clear and redraw the map, so stale markers from earlier
        // refreshes disappear.
        if (availableResults.isEmpty()) {
            if (context != null) {
                Toast.makeText(context, R.string.availability_results_empty, Toast.LENGTH_SHORT).show()
            }
        }

        // map.clear removes markers, polygons and circles, and the tracked list is emptied to
        // match.
        markers.clear()
        map.clear()
        drawLocationMarkers(map, availableLocations)

        if (AppConfig.isInternalTestingMode()) {
            drawSearchRadius(map, searchMetrics)
        }

        // Passing self location as a required point keeps the driver in view even when no markers
        // were drawn.
        val requiredMapMarkers = listOf(viewModel.requireSelfLocationAsLatLng())
        MapsUiUtil.zoomToFitMarkers(requireContext(), map, markers, requiredMapMarkers)
    }

    private fun drawLocationMarkers(map: GoogleMap, locations: List<Location>) {
        // Both icons are built once for the whole loop and recycled only after every marker has
        // been added.
        val markerIcon = VectorCompat.getBitmap(requireContext(), MapsUiUtil.getLocationAssetResId())
        val greyMarkerIcon = VectorCompat.getBitmap(requireContext(), MapsUiUtil.getEmptyLocationAssetResId())

        locations.forEach { location ->

            // add marker
            val marker = map.addMarker(
                MarkerOptions().apply {
                    title(location.name)
                    // The grey icon marks locations for which AvailableUtil reports no vehicles.
                    icon(BitmapDescriptorFactory.fromBitmap(if (AvailableUtil.locationHasVehicles(location)) markerIcon else greyMarkerIcon))
                    position(
                        LatLng(
                            location.center.latitude,
                            location.center.longitude
                        )
                    )
                    // Places the icon's bottom-right corner on the location center.
                    anchor(1f, 1f)
                }
            )
            // addMarker may return null; only non-null markers are tagged and tracked for zoom
            // fitting.
            marker?.tag = location.id
            marker?.let { markers.add(it) }

            // add location zone polygon
            val polygonOptions = MapsUiUtil.createLocationZonePolygonStyle(requireContext())
                .clickable(true)
                .addAll(location.zone.map { LatLng(it.latitude, it.longitude) })

            // Marked clickable and tagged with the location id so onPolygonClick can resolve the
            // zone.
            map.addPolygon(polygonOptions).tag = location.id
        }

        markerIcon.recycle()
        greyMarkerIcon.recycle()
    }

    /**
     * Drawn only in internal testing mode, and shows the buffered radius that was actually sent to
     * the API.
     */
    private fun drawSearchRadius(map: GoogleMap, searchMetrics: MapSearchMetrics) {
        val circleOptions = CircleOptions().apply {
            strokeColor(0x80ff00ff.toInt()) // magenta, 50% opacity
            strokePattern(listOf(Dot(), Gap(20f)))
            center(searchMetrics.center)
            radius(searchMetrics.bufferedRadius)
        }

        map.addCircle(circleOptions)
    }

    /**
     * The toast uses the application instance so it can show even when the fragment is detached;
     * the activity is finished only while still attached.
     */
    private fun onInitError(errorText: String) {
        // show error toast
        Toast.makeText(LMDriverApplication.getInstance(), errorText, Toast.LENGTH_LONG).show()

        // close activity
        if (isAdded) {
            requireActivity().finish()
        }
    }

    /**
     * The toast is skipped when the view or map is gone, but isRefreshing is still reset below.
     */
    private fun onRefreshError(errorText: String) {
        if (isUiReady) {
            if (context != null) {
                // error showing quick toast should be fine
                Toast.makeText(context, errorText, Toast.LENGTH_SHORT).show()
            }
        }

        // set refreshing to false but don't clear locations, allow old map to be seen in background
        viewModel.isRefreshing.value = false
    }
}
