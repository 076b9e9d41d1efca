/*
 * Holds the reservation filter state (chosen locations, the active rule set and the reserved start
 * and end times) for the reserve screens, and persists it. Every change made through
 * storeLocations or commitEditState launches saveReserve, which writes a snapshot through
 * SaveReserveUseCase. getReserve restores that snapshot through GetReserveUseCase. getRules should
 * run first: nothing is saved until start, end and currentVgRules are all set. The extension
 * functions at the end convert SDK models to domain models for saving, and domain models back to
 * SDK models when loading.
 */
package com.syletro.driverapp.ui2.reserve.filters

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syletro.driverapp.reservation.domain.model.LocationsModel
import com.syletro.driverapp.reservation.domain.model.RuleModel
import com.syletro.driverapp.reservation.domain.usecase.GetReserveUseCase
import com.syletro.driverapp.reservation.domain.usecase.SaveReserveUseCase
import com.syletro.driverapp.reservation.domain.util.Result
import com.syletro.driverapp.rules.EditState
import com.syletro.driverapp.rules.ScheduleRules
import com.syletro.driverapp.ui2.reserve.pickers.PickerViewModel
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.AvailableLocations
import com.syletro.sdk.api.model.RuleSet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.time.Duration
import java.util.Calendar
import java.util.Date
import com.syletro.driverapp.reservation.domain.model.CoordinatesModel
import com.syletro.driverapp.reservation.domain.model.LocationModel
import com.syletro.driverapp.reservation.domain.model.PaymentEventModel
import com.syletro.driverapp.reservation.domain.model.PaymentFrameworkInfoModel
import com.syletro.driverapp.reservation.domain.model.UnitsValueModel
import com.syletro.sdk.api.model.Coordinates
import com.syletro.sdk.api.model.Location
import com.syletro.sdk.api.model.UnitsValue

class ReserveFiltersViewModel(
    private val saveReserveUseCase: SaveReserveUseCase,
    private val getReserveUseCase: GetReserveUseCase
) : ViewModel(), PickerViewModel {

    var selectedLocations =
        MutableStateFlow<List<AvailableLocations>>(listOf())

    fun storeLocations(locations: List<AvailableLocations>) {
        // Only locations with a positive hasAvailable are kept, so an entry with 0 never reaches
        // the saved snapshot; an all-zero input stores an empty list.
        selectedLocations.value = locations.filter { it.hasAvailable > 0 }
        saveReserve()
    }

    fun getRules(ctx: Context, loadLocalData: Boolean) {
        if (loadLocalData) getReserve()
        else {
            // Uses the signed-in session's rules when one exists, otherwise the anonymous
            // session's. If the anonymous data is null, vgRules stays null and resetDefaultTimes
            // below does nothing.
            vgRules = (if (LMSDK.hasSession()) LMSDK.session().sessionData.rules else LMSDK.session().anonymousSessionData?.rules)
            // The first rule set becomes the active one; an empty list leaves it null.
            this.currentVgRules = vgRules?.firstOrNull()
            resetDefaultTimes(ctx, null)
        }
    }

    fun resetDefaultTimes(ctx: Context, callback: (() -> Unit)?) {
        currentVgRules?.let {
            // Commits the default edit state from ScheduleRules for the active rules, which sets
            // both times and saves; with no active rules the callback is never invoked.
            commitEditState(ScheduleRules.getDefaultEditState(it, ctx), callback)
        }
    }

    var vgRules: List<RuleSet>? = null
    /**
     * These three are read by the picker through PickerViewModel and are written by
     * displayTimePickerDialog and getRules.
     */
    override var currentVgRules: RuleSet? = null
    override var initTime: Calendar? = null
    override var isStartTime: Boolean = false


    var showTimePickerDialog: MutableStateFlow<Boolean> = MutableStateFlow(false)

    var currentReservationRule = MutableStateFlow(Duration.ofMinutes(30))
    /**
     * Compose-observable so the UI redraws on change; the private setter limits writes to
     * commitEditState and getReserve.
     */
    var startReserved: Calendar? by mutableStateOf(null)
        private set
    var endReserved: Calendar? by mutableStateOf(null)
        private set

    override val startReservedValue: Calendar?
        get() = startReserved

    override val endReservedValue: Calendar?
        get() = endReserved

    /**
     * Raises the dialog flag and records the step size, the initial time and whether the start or
     * end is being picked, for the dialog to read.
     */
    override fun displayTimePickerDialog(resolution: Duration, time: Calendar, isStart: Boolean) {
        showTimePickerDialog.value = true
        currentReservationRule.value = resolution
        initTime = time
        isStartTime = isStart
    }

    /**
     * Copies the start and end millis into new Calendar instances, so later edits to the EditState
     * dates do not change the stored times. The callback runs once the save has been launched, not
     * necessarily after it finishes.
     */
    override fun commitEditState(pending: EditState, postExecutionFunction: (() -> Unit)?) {
        val start = Calendar.getInstance()
        start.timeInMillis = pending.start.time
        val end = Calendar.getInstance()
        end.timeInMillis = pending.end.time
        startReserved = start
        endReserved = end
        saveReserve()
        postExecutionFunction?.invoke()
    }

    /**
     * Returns null until start, end and active rules all exist, e.g. before getRules or getReserve
     * has filled them.
     */
    override fun buildEditState(): EditState? {
        val start = startReserved ?: return null
        val end = endReserved ?: return null
        val currentVgRules = currentVgRules ?: return null
        return EditState(start.time, end.time, currentVgRules)
    }

    private fun saveReserve() {
        viewModelScope.launch {
            // State is read when the coroutine runs, so it saves the latest values; any missing
            // piece skips the save silently.
            val start = startReserved ?: return@launch
            val end = endReserved ?: return@launch
            val currentVgRules = currentVgRules ?: return@launch
            val startTime = start.time.time
            val endTime = end.time.time
            val currentRules = currentVgRules.toRuleModel()
            // A null rule list is saved as an empty list.
            val vgRules = vgRules?.map { it.toRuleModel() }. orEmpty()
            val locations = selectedLocations.value.map(AvailableLocations::toLocationModel)
            val reserveParams = SaveReserveUseCase.Parameters(
                startReserve = startTime,
                endReserve = endTime,
                ruleModel = currentRules,
                rulesModel = vgRules,
                locationsModel = locations
            )

            // The outcome is only logged; a failed save leaves the in-memory state unchanged.
            when (val response = saveReserveUseCase(reserveParams)) {
                is Result.Success -> {
                    Timber.d("Reserve saved on data base")
                }

                is Result.Error -> {
                    Timber.e(response.exception)
                }
            }
        }
    }

    private fun getReserve() {
        viewModelScope.launch {
            when (val response = getReserveUseCase(Unit)) {
                is Result.Success -> {
                    // Destructures the stored snapshot into the reservation (possibly null), its
                    // rule list and its location list.
                    val (reserve, rules, locations) = response.data
                    vgRules = rules.map(RuleModel::toViewModel)
                    // locations handed back by the location screen (stored meanwhile) win over the older cached ones
                    selectedLocations.value = selectedLocations.value.ifEmpty { locations.map(LocationsModel::toViewModel) }
                    // Overwrites the active rules, so with no stored reservation they become null
                    // even if getRules set them before.
                    currentVgRules = reserve?.currentRules?.toViewModel()
                    // Times are replaced only when a reservation was stored; otherwise the
                    // previous values remain.
                    reserve?.let {
                        val start = Calendar.getInstance()
                        start.time = Date(it.startReserve)
                        val end = Calendar.getInstance()
                        end.time = Date(it.endReserve)
                        startReserved = start
                        endReserved = end
                    }
                    buildEditState()
                }
                is Result.Error -> {
                    Timber.e(response.exception)
                }
            }
        }
    }
}

// Mappings from domain model to data models
fun RuleModel.toViewModel() = RuleSet().also { model ->
    model.id = this.id
    // Nullable domain fields stay null on the SDK RuleSet rather than getting defaults.
    model.name = this.name
    model.durationMax = this.durationMax?.toViewModel()
    model.durationMin = this.durationMin?.toViewModel()
    model.reserveAheadMax = this.reserveAheadMax?.toViewModel()
    model.gracePeriod = this.gracePeriod?.toViewModel()
    model.earlyStart = this.earlyStart?.toViewModel()
    model.lockIn = this.lockIn?.toViewModel()
    model.vehicleConfirmed = this.vehicleConfirmed?.toViewModel()
    model.maxLate = this.maxLate?.toViewModel()
    model.startTimeResolution = this.startTimeResolution?.toViewModel()
    model.endTimeResolution = this.endTimeResolution?.toViewModel()
    model.durationDefault = this.durationDefault?.toViewModel()
    model.durationAdjustEnd = this.durationAdjustEnd?.toViewModel()
    model.paymentFrameworkInfo = this.paymentFrameworkInfo?.toViewModel()
}

/**
 * hasAvailable is copied as is; a null location stays null.
 */
fun LocationsModel.toViewModel() = AvailableLocations().also { model ->
    model.hasAvailable = this.hasAvailable
    model.location = this.location?.toViewModel()
}

/**
 * Builds an SDK Location, converting its center through the coordinates mapper.
 */
fun LocationModel.toViewModel() = Location().also { model ->
    model.id = this.id
    model.name = this.name
    model.address = this.address
    model.center = this.center.toViewModel()
}

/**
 * The short lat and lng names map onto latitude and longitude.
 */
fun CoordinatesModel.toViewModel() = Coordinates().also { model ->
    model.latitude = this.lat
    model.longitude = this.lng
}

/**
 * Copies units and magnitude unchanged.
 */
fun UnitsValueModel.toViewModel() = UnitsValue().also { model ->
    model.units = this.units
    model.magnitude = this.magnitude
}

/**
 * Each of the three payment events maps on its own; a missing event stays null.
 */
fun PaymentFrameworkInfoModel.toViewModel() = RuleSet.PaymentFrameworkInfo().also { framework ->
    framework.atCreation = this.atCreation?.toViewModel()
    framework.atCancel = this.atCancel?.toViewModel()
    framework.uponModify = this.uponModify?.toViewModel()
}

/**
 * Copies process type and disclaimer unchanged.
 */
fun PaymentEventModel.toViewModel() = RuleSet.PaymentEvent().also { event ->
    event.processType = this.processType
    event.disclaimer = this.disclaimer
}

// Mappings from data models to domain model

fun RuleSet.toRuleModel() = RuleModel(
    this.id.toLong(),
    this.name,
    this.durationMax.toUnitsValueModel(),
    this.durationMin.toUnitsValueModel(),
    this.reserveAheadMax.toUnitsValueModel(),
    this.gracePeriod.toUnitsValueModel(),
    this.earlyStart.toUnitsValueModel(),
    this.lockIn.toUnitsValueModel(),
    this.vehicleConfirmed.toUnitsValueModel(),
    this.maxLate.toUnitsValueModel(),
    this.startTimeResolution.toUnitsValueModel(),
    this.endTimeResolution.toUnitsValueModel(),
    this.durationDefault.toUnitsValueModel(),
    this.durationAdjustEnd.toUnitsValueModel(),
    this.paymentFrameworkInfo?.toPaymentFrameworkInfoModel()

)

/**
 * hasAvailable is widened with toLong for the domain model.
 */
fun AvailableLocations.toLocationModel() = LocationsModel(
    hasAvailable.toLong(),
    location.toLocationModel()
)

/**
 * The id is converted with toLong and the center goes through toCoordinatesModel; name and address
 * are copied directly.
 */
fun Location.toLocationModel() = LocationModel(
    this.id.toLong(),
    this.name,
    this.address,
    center = this.center.toCoordinatesModel()
)

fun Coordinates.toCoordinatesModel() = CoordinatesModel(
    this.latitude.toDouble(),
    this.longitude.toDouble()
)

/**
 * Copies units and magnitude into the domain value type.
 */
fun UnitsValue.toUnitsValueModel(): UnitsValueModel {
    return UnitsValueModel(
        this.units,
        this.magnitude
    )
}

/**
 * Only events present on the SDK side are converted; absent ones pass null to the model.
 */
fun RuleSet.PaymentFrameworkInfo.toPaymentFrameworkInfoModel() =
        PaymentFrameworkInfoModel(this.atCreation?.toPaymentEventModel(),
                this.atCancel?.toPaymentEventModel(),
                this.uponModify?.toPaymentEventModel())
/**
 * Copies the two event fields into the domain model.
 */
fun RuleSet.PaymentEvent.toPaymentEventModel() =
    PaymentEventModel(this.processType, this.disclaimer)
