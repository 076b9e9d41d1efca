/*
 * Fetches the reserve locations open for a rule and time window, tracks the user's picks, and
 * resolves map coordinates from the device or from a Places search. The screen calls
 * setupParameters first, because getAvailability's defaults read the fields it sets. geoCoder and
 * placesClient are lateinit, so they must be assigned before searchPlaces or getCoordinates runs.
 * Results arrive on SDK and Play Services callbacks and are written into Compose state and
 * StateFlows for the UI to observe. searchPlaces fills locationAutofill, and choosing an entry
 * there passes it to getCoordinates, which updates currentLatLong. resetErrorState clears the
 * message flags before each fetch and after each successful place lookup.
 */
package com.syletro.driverapp.ui2.reserve.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.syletro.driverapp.R
import com.syletro.driverapp.config.AppConfig
import com.syletro.driverapp.geo.LocationUtil
import com.syletro.driverapp.session.ServiceUtil
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.callback.error.LMCallErrorApi
import com.syletro.sdk.api.callback.error.LMCallErrorTransport
import com.syletro.sdk.api.model.AvailableLocations
import com.syletro.sdk.api.model.meta.Meta
import com.syletro.sdk.api.util.ApiDate

import java.util.Date

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class ReserveLocationViewModel : ViewModel() {

    /** Start Reservation in milliseconds UNIX time */
    private var startReservation: Long = 0

    /** End Reservation in milliseconds UNIX time */
    private var endReservation: Long = 0

    /**
     * Sent to the API narrowed with toInt(), so only values in Int range go through unchanged.
     */
    private var ruleId: Long = 0

    /**
     * Filled once from init with a single fixed city entry and not changed afterwards here.
     */
    val locationsByCity = mutableStateListOf<LocationCity>()

    /**
     * Turns true when the last-location task ends by success, failure or cancellation, whether or
     * not a location was found.
     */
    val fetchedLocation = mutableStateOf(false)

    /**
     * Emptied at the start of each fetch and on error, and replaced only when a fetch returns a
     * non-empty list.
     */
    var locations: MutableStateFlow<List<AvailableLocations>> = MutableStateFlow(emptyList())

    val locationsSelectedPreviously = mutableStateListOf<AvailableLocations>()

    /**
     * Kept to at most three entries by updateLocationSelected.
     */
    val locationsSelected = mutableStateListOf<AvailableLocations>()

    /**
     * Stays null until the first getAvailability call, then moves from INPROGRESS to SUCCESS or
     * ERROR.
     */
    var state: MutableStateFlow<FetchState?> = MutableStateFlow(null)

    /**
     * Holds the latest search coroutine so the next searchPlaces call can cancel it.
     */
    private var job: Job? = null

    /**
     * The most recent autocomplete request; a reply to any other request is dropped by the
     * identity check in searchPlaces.
     */
    private var autocompleteRequest: FindAutocompletePredictionsRequest? = null

    val locationAutofill = mutableStateListOf<AutocompleteResult>()

    var currentLatLong: MutableStateFlow<LatLng?> = MutableStateFlow(null)

    /**
     * Set true on every successful fetch, including one that returns no locations.
     */
    var showLocationFeedbackMessage: MutableState<Boolean> = mutableStateOf(false)

    var showGpsPermissionRejectedDialog: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * GPS_ERROR comes from device-location failures and CALLBACK_ERROR from API errors;
     * resetErrorState sets it back to null.
     */
    var gpsErrorType: MutableStateFlow<gpsStateError?> = MutableStateFlow(null)

    /**
     * Flips the flag instead of setting it, so two calls in a row leave the dialog as it was.
     */
    fun toggleGpsDialog() {
        showGpsPermissionRejectedDialog.value = !showGpsPermissionRejectedDialog.value
    }

    // MUTABLE VALUES
    var showMessageMaxSelected: Boolean by mutableStateOf(false)
        private set

    /**
     * For an API error this holds the server message, with the first detail's field in brackets
     * when a detail exists.
     */
    var showErrorMessage: String? by mutableStateOf(null)

    var showEmptyDataMessage: Boolean by mutableStateOf(false)
        private set

    val defaultRadius: String get() = RADIUS
    /**
     * The same radius in meters, e.g. "150" gives 150.0 * 1000 = 150000.0.
     */
    val bufferedRadius: Double get() = RADIUS.toDouble() * KM_TO_METERS

    private fun setupLocationList() {
        locationsByCity.addAll(
            listOf(
                LocationCity(
                    name = "Los Angeles",
                    lat = 33.92225067119499,
                    long = -118.39878848933645,
                ),
            ),
        )
    }

    init {
        setupLocationList()
    }

    lateinit var geoCoder: Geocoder

    lateinit var placesClient: PlacesClient

    /**
     * Stores the values that getAvailability uses as defaults, so it must run before a call that
     * leaves them out.
     */
    fun setupParameters(
        startReservation: Long,
        endReservation: Long,
        ruleId: Long,
    ) {
        this.startReservation = startReservation
        this.endReservation = endReservation
        this.ruleId = ruleId
    }

    /**
     * Default arguments are evaluated at each call, so they pick up the fields set most recently
     * by setupParameters. Only an explicit null ruleId stops the fetch, and the error state has
     * already been cleared by then.
     */
    fun getAvailability(
        lat: Double? = null,
        lng: Double? = null,
        radius: String = defaultRadius,
        ruleId: Long? = this.ruleId,
        startReservation: Long? = this.startReservation,
        endReservation: Long? = this.endReservation,
    ) {
        resetErrorState()
        if (ruleId == null) return

        state.value = FetchState.INPROGRESS
        // Clearing now means the list stays empty while a request is running and after an empty
        // reply.
        locations.value = emptyList()

        val startDateFormatted = ApiDate.format(startReservation?.let { Date(it) })
        val endDateFormatted = ApiDate.format(endReservation?.let { Date(it) })

        // The endpoint depends on whether there is a session and on the engine flag: with a
        // session, V1 or V2 of the logged-in API; without one, V2 uses the SDK's anonymous API and
        // V1 uses AppConfig's.
        val locationAvailabilityRequest =
            if (LMSDK.hasSession() && !ServiceUtil.isEngineV2()) {
                // Logged in User
                LMSDK.api().getReservationAvailabilityLocations(
                    LIMIT,
                    PAGE,
                    startDateFormatted,
                    endDateFormatted,
                    lat,
                    lng,
                    radius,
                    UNITS,
                    ruleId.toInt(),
                )
            } else if (LMSDK.hasSession() && ServiceUtil.isEngineV2()) {
                // Logged in User
                LMSDK.api().getReservationAvailabilityLocationsV2(
                    LIMIT,
                    PAGE,
                    startDateFormatted,
                    endDateFormatted,
                    lat,
                    lng,
                    radius,
                    UNITS,
                    ruleId.toInt(),
                )
            } else if (!LMSDK.hasSession() && ServiceUtil.isEngineV2()) {
                // Anon user V2
                LMSDK.anonApi().getAnonReservationAvailabilityLocationsV2(
                    LIMIT,
                    PAGE,
                    startDateFormatted,
                    endDateFormatted,
                    lat,
                    lng,
                    radius,
                    UNITS,
                    ruleId.toInt(),
                )
            } else {
                // Anon user V1
                AppConfig.anonApi().getAnonReservationAvailabilityLocations(
                    LIMIT,
                    PAGE,
                    startDateFormatted,
                    endDateFormatted,
                    lat,
                    lng,
                    radius,
                    UNITS,
                    ruleId.toInt(),
                )
            }

        // The request runs asynchronously, so state holds INPROGRESS until one of the callbacks
        // below runs.
        locationAvailabilityRequest.enqueue(
            object : LMDataCallback<List<AvailableLocations>>() {
                override fun onSuccess(
                    locationsLists: List<AvailableLocations>,
                    meta: Meta,
                ) {
                    showLocationFeedbackMessage.value = true

                    // An empty reply only raises the empty-data flag; locations keeps the empty
                    // list set before the request.
                    if (locationsLists.isEmpty()) {
                        showEmptyDataMessage = true
                    } else {
                        locations.value = locationsLists
                    }

                    state.value = FetchState.SUCCESS
                }

                override fun onError(error: LMCallError) {
                    state.value = FetchState.ERROR
                    locations.value = emptyList()

                    // Transport failures end with state ERROR and an empty list, but set no
                    // message and do not change the dialog.
                    if (error is LMCallErrorTransport) return

                    val apiError = error as? LMCallErrorApi
                    val detail = apiError?.apiError?.details?.firstOrNull()
                    // For example, message "Invalid" with a first detail whose field is "radius"
                    // gives "Invalid [radius]".
                    showErrorMessage = if (detail != null) "${apiError?.message} [${detail.field}]" else apiError?.message

                    gpsErrorType.value = gpsStateError.CALLBACK_ERROR
                    // Because this toggles, a dialog that is already showing is hidden by a second
                    // API error.
                    toggleGpsDialog()
                }
            },
        )
    }

    /**
     * Matches by location id: a location already chosen is removed and any other is added. When
     * three are already chosen, the new one is refused and the max-selected flag is raised.
     */
    fun updateLocationSelected(location: AvailableLocations) {
        if (locationsSelected.any { it.location.id == location.location.id }) {
            locationsSelected.remove(location)
        } else {
            if (locationsSelected.size < 3) {
                locationsSelected.add(location)
            } else {
                showMessageMaxSelected = true
            }
        }
    }

    /**
     * No permission check is made here, so callers must have location permission granted before
     * calling.
     */
    @SuppressLint("MissingPermission")
    fun getDeviceLocation(context: Context) {
        LocationUtil.getLastLocationTask(context)
            .addOnSuccessListener { location ->
                if (location != null) {
                    currentLatLong.value = LatLng(location.latitude, location.longitude)
                } else {
                    // A null last location is handled like a failure, with the GPS error type and
                    // the failure message.
                    Timber.d("Location not found")
                    gpsErrorType.value = gpsStateError.GPS_ERROR
                    showErrorMessage = context.getString(R.string.gps_failure)
                }
                fetchedLocation.value = true
            }
            .addOnFailureListener { exception: Exception ->
                fetchedLocation.value = true
                gpsErrorType.value = gpsStateError.GPS_ERROR
                showErrorMessage = context.getString(R.string.gps_failure)
                Timber.d("Error getting location")
            }
            .addOnCanceledListener {
                fetchedLocation.value = true
                gpsErrorType.value = gpsStateError.GPS_ERROR
                showErrorMessage = context.getString(R.string.gps_failure)
                Timber.d("Get self location cancelled")
            }
    }

    fun searchPlaces(query: String) {
        // Clearing the list, and dropping replies to any earlier request, means results from one
        // query are not appended to those of the last.
        job?.cancel()
        locationAutofill.clear()
        job =
            viewModelScope.launch {
                val request =
                    FindAutocompletePredictionsRequest
                        .builder()
                        .setQuery(query)
                        .build()
                // Kept so the success listener can compare by identity and ignore replies that
                // belong to a superseded query.
                autocompleteRequest = request

                placesClient.findAutocompletePredictions(request)
                    .addOnSuccessListener { response ->
                        if (request !== autocompleteRequest) return@addOnSuccessListener
                        locationAutofill.addAll(
                            response.autocompletePredictions.map {
                                // Passing null to the text getters asks for no style spans, so
                                // toString() gives plain text.
                                AutocompleteResult(
                                    it.getPrimaryText(null).toString(),
                                    it.getSecondaryText(null).toString(),
                                    it.placeId,
                                )
                            },
                        )
                    }
                    .addOnFailureListener { exception ->
                        Timber.d("Error searching places $exception")
                    }
            }
    }

    /**
     * Requests only the LAT_LNG field for the chosen prediction's place id. Success clears the
     * error state and moves currentLatLong; failure is only logged.
     */
    fun getCoordinates(result: AutocompleteResult) {
        val placeFields = listOf(Place.Field.LAT_LNG)

        // Construct a request object, passing the place ID and fields array
        val request: FetchPlaceRequest =
            FetchPlaceRequest
                .newInstance(result.placeId, placeFields)

        placesClient.fetchPlace(request)
            .addOnSuccessListener { response ->
                resetErrorState()
                if (response != null) {
                    currentLatLong.value = response.place.latLng!!
                }
            }
            .addOnFailureListener {
                Timber.d("Error fetching place, $it")
            }
    }

    /**
     * Does not touch state, locations or the GPS dialog flag; only the message flags and the error
     * type are reset.
     */
    fun resetErrorState() {
        showEmptyDataMessage = false
        showLocationFeedbackMessage.value = false
        showErrorMessage = null
        gpsErrorType.value = null
    }

    private companion object {
        /**
         * Each availability request asks for one page of up to LIMIT entries, within RADIUS
         * measured in UNITS.
         */
        const val LIMIT = 100
        const val PAGE = 1
        const val UNITS = "km"
        const val RADIUS = "150"
        const val KM_TO_METERS = 1000
    }
}
