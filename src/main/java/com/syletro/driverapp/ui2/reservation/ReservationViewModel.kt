/*
 * Holds the state behind a reservation screen as flows the UI observes: the driver's current
 * reservation, a separate detail reservation, an editable end time, button visibility flags, and
 * one-shot error and success signals. SDK API callbacks write their results into these flows, and
 * fetchCurrentReservation also mirrors the reservation into a local store through the three use
 * cases, so the stored copy can be shown when the network is down. Time editing goes through
 * PickerViewModel: displayTimePickerDialog opens the picker, buildEditState snapshots times and
 * rules, and commitEditState writes the chosen end into endReserved, which updateReservation
 * sends. Errors set errorMessage and actionError together, and resetErrorState clears them after
 * display.
 */
package com.syletro.driverapp.ui2.reservation

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syletro.driverapp.config.RuntimeConfig
import com.syletro.driverapp.content.VisibilityRules
import com.syletro.driverapp.data.room.toActiveReservationModel
import com.syletro.driverapp.data.room.toViewModel
import com.syletro.driverapp.reservation.domain.usecase.DeleteReserveUseCase
import com.syletro.driverapp.reservation.domain.usecase.GetActiveReservationUseCase
import com.syletro.driverapp.reservation.domain.usecase.SaveActiveReservationUseCase
import com.syletro.driverapp.reservation.domain.util.Result
import com.syletro.driverapp.rules.EditState
import com.syletro.driverapp.session.ServiceUtil
import com.syletro.driverapp.session.SessionExpirationUtil
import com.syletro.driverapp.ui.reservation.model.ReservationFilter
import com.syletro.driverapp.ui2.reserve.pickers.PickerViewModel
import com.syletro.driverapp.util.ReservationActions
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMCallback
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.callback.error.LMCallErrorTransport
import com.syletro.sdk.api.model.Invoice
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.ReservationUpdate
import com.syletro.sdk.api.model.RuleSet
import com.syletro.sdk.api.model.VehicleInsurancePolicy
import com.syletro.sdk.api.model.constants.ReservationStatus
import com.syletro.sdk.api.model.constants.ReservationUpdateAction
import com.syletro.sdk.api.model.meta.Meta
import com.syletro.sdk.api.util.ApiDateParam
import com.syletro.sdk.core.actions.HwAction
import com.syletro.sdk.core.actions.ReservationAction
import java.time.Duration
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import timber.log.Timber

/**
 * The three use cases read, write and clear the locally stored active reservation; each is called
 * inside viewModelScope, and its result is only logged or copied into currentReservation.
 */
class ReservationViewModel(
    private val saveActiveReservationUseCase: SaveActiveReservationUseCase,
    private val getActiveReservationUseCase: GetActiveReservationUseCase,
    private val deleteActiveReservationUseCase: DeleteReserveUseCase
) : ViewModel(), PickerViewModel {

    /**
     * Copied from currentReservation's rules by updateEditLogic; buildEditState returns null while
     * this is null.
     */
    override var currentVgRules: RuleSet? = null
    /**
     * Set together with isStartTime by displayTimePickerDialog, so the picker knows its starting
     * time and which end of the reservation it edits.
     */
    override var initTime: Calendar? = null
    override var isStartTime: Boolean = false
    /**
     * True while the current-reservation request runs; checkIsLoading clears the loading flags
     * only once this and isPastLoading are both false.
     */
    internal var isCurrentLoading = false
    private var isPastLoading = false

    /**
     * The reservation shown in detail, which can differ from currentReservation; button visibility
     * and updateReservation read this one.
     */
    private val reservationDetail = MutableStateFlow<Reservation?>(null)
    var isRefreshing = MutableStateFlow(false)
    var isLoading = MutableStateFlow(false)
    var currentReservation = MutableStateFlow<Reservation?>(null)
    var showTimePickerDialog = MutableStateFlow(false)
    /**
     * Minute resolution for the time picker; it starts at 30 minutes and displayTimePickerDialog
     * overwrites it with the resolution it is given.
     */
    var currentReservationRule = MutableStateFlow(Duration.ofMinutes(30))
    /**
     * An empty string means no message; it is always set together with actionError, which tells
     * the UI which operation failed.
     */
    var errorMessage = MutableStateFlow("")
    var alertTitle = MutableStateFlow<String?>(null)
    var actionError = MutableStateFlow<ACTIONSTYPE?>(null)
    /**
     * The following success flags are one-shot signals that stay true until their matching reset
     * method is called.
     */
    var reservationCanceled = MutableStateFlow(false)
    var reservationUpdated = MutableStateFlow(false)
    var includeResetForLastStatusError = MutableStateFlow(false)
    var includeRefreshForLastStatusError = MutableStateFlow(false)
    var reservationEndSuccess = MutableStateFlow(false)
    var hwLinkstate = MutableStateFlow<HwConnectionState?>(null)
    var invoice = MutableStateFlow<Invoice?>(null)
    var showQuote = MutableStateFlow(false)
    /**
     * The end time being edited, kept apart from the reservation's stored end; updateEditLogic and
     * commitEditState write it, and updateReservation sends it.
     */
    val endReserved = MutableStateFlow<Calendar?>(null)
    var showEditButton = MutableStateFlow(false)
    var showStartButton = MutableStateFlow(false)
    var showEndButton = MutableStateFlow(false)
    var showLockButton = MutableStateFlow(false)
    var showUnlockButton = MutableStateFlow(false)
    var showConnectButton = MutableStateFlow(false)
    var showStopScanButton = MutableStateFlow(false)
    var showCancelButton = MutableStateFlow(false)
    /**
     * Set to false while a cancel request is in flight and back to true on either callback.
     */
    var enabledAllButtons = MutableStateFlow(true)
    var insurancePolicyResponseBody = MutableStateFlow<ResponseBody?>(null)
    /**
     * updateShowButtons reads this when it runs, so the hardware buttons reflect the list only as
     * of the last call.
     */
    var availableHwActions = MutableLiveData<List<HwAction>>()

    /**
     * Each read builds a fresh Calendar from the reservation's start, so changing the returned
     * object does not touch the stored reservation.
     */
    override val startReservedValue: Calendar?
        get() {
            val startResTime = Calendar.getInstance()
            // Null when there is no current reservation.
            startResTime.time = currentReservation.value?.startReserved ?: return null
            return startResTime
        }

    /**
     * Returns the Calendar held in endReserved itself, so changing it in place alters the edit
     * state without the flow emitting a new value.
     */
    override val endReservedValue: Calendar?
        get() = endReserved.value

    override fun displayTimePickerDialog(
        resolution: Duration,
        time: Calendar,
        isStart: Boolean
    ) {
        // The dialog flag and the resolution are set first; the caller's time and start-or-end
        // choice are then kept in initTime and isStartTime for the picker.
        showTimePickerDialog.value = true
        currentReservationRule.value = resolution

        initTime = time
        isStartTime = isStart
    }

    /**
     * Only the end time of the pending state is kept, because updateReservation sends just
     * endReserved; the optional callback runs after endReserved holds the new value.
     */
    override fun commitEditState(
        pending: EditState,
        postExecutionFunction: (() -> Unit)?
    ) {
        val updatedEndCal = Calendar.getInstance()
        updatedEndCal.time = pending.end
        endReserved.value = updatedEndCal
        postExecutionFunction?.let { it() }
    }

    override fun buildEditState(): EditState? {
        // All three parts must be present; for example, before any detail has been set,
        // currentVgRules is still null and the result is null.
        return if (startReservedValue != null && endReserved.value != null && currentVgRules != null) {
            EditState(startReservedValue!!.time, endReserved.value!!.time, currentVgRules!!, currentReservation.value)
        } else {
            null
        }
    }

    /**
     * Discards a picked end time and restores the end stored on the current reservation.
     */
    fun resetTime() = updateEditLogic()

    private fun updateEditLogic() {
        // With no current reservation this returns early, so endReserved and currentVgRules keep
        // whatever values they held before.
        if (currentReservation.value == null) return
        val endCal = Calendar.getInstance()
        endCal.time = currentReservation.value!!.endReserved
        endReserved.value = endCal
        currentVgRules = currentReservation.value?.rules
    }

    internal fun checkIsLoading() {
        // Runs inside viewModelScope, so the flags are written from the scope's dispatcher even
        // when called from a network callback.
        viewModelScope.launch {
            // Set loading false only when both requests are completed
            if (!isCurrentLoading && !isPastLoading) {
                isRefreshing.value = false
                isLoading.value = false
            }
        }
    }

    fun getVehicleInsurance(vehicleId: Long?) {
        isLoading.value = true
        val insurancePolicy = VehicleInsurancePolicy()
        // Asks the server for the policy as a PDF file; on success the raw body is handed to the
        // UI through insurancePolicyResponseBody.
        insurancePolicy.fileType = "pdf"
        LMSDK.api().getVehicleInsurance(vehicleId, insurancePolicy)
            .enqueue(object : LMDataCallback<ResponseBody>() {
                override fun onSuccess(response: ResponseBody, meta: Meta) {
                    isLoading.value = false
                    insurancePolicyResponseBody.value = response
                }

                override fun onError(error: LMCallError) {
                    isLoading.value = false
                    actionError.value = ACTIONSTYPE.ERROR_INSURANCE_POLICY
                    errorMessage.value = error.message
                }
            })
    }

    fun getDetailState() = reservationDetail

    /**
     * Returns the current detail reservation, or null when none is set.
     */
    fun getDetail() = reservationDetail?.value

    fun setDetail(reservation: Reservation?) {
        reservationDetail.value = reservation
        // A null reservation clears the detail without recomputing buttons or the edit state.
        if (reservation != null) {
            updateShowButtons()
            updateEditLogic()
        }
    }

    /**
     * Requests the first page of the HOME_CURRENT filter and treats its first item as the current
     * reservation; the try only catches exceptions thrown while building or queueing the call,
     * since request failures arrive in onError.
     */
    fun fetchCurrentReservation(showLoading: Boolean = false, refresh: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            if (showLoading)
                isLoading.value = true
            if (refresh)
                isRefreshing.value = true

            isCurrentLoading = true
            // Cleared before the request, so observers see no current reservation while it loads.
            currentReservation.value = null
            try {
                ReservationFilter.HOME_CURRENT.getApiCall(1, PAGE_SIZE)
                    .enqueue(object : LMDataCallback<List<Reservation>>() {
                        override fun onSuccess(pReservations: List<Reservation>, meta: Meta) {
                            // An empty page means there is no current reservation, so any stored
                            // copy is removed as well.
                            if (pReservations.isEmpty()) {
                                currentReservation.value = null

                                deleteActiveReservationFromStorage() // erase from db
                            } else {
                                // Set current reservation
                                currentReservation.value = pReservations.first()

                                // Reads back the reservation just set; only an INPROGRESS one is
                                // kept in storage, so a stored copy always belongs to a
                                // reservation that was in progress.
                                val status: ReservationStatus? = this@ReservationViewModel.currentReservation?.value?.status
                                if (status == ReservationStatus.INPROGRESS) {
                                    saveActiveReservation() // Try save active reservation in db
                                } else {
                                    deleteActiveReservationFromStorage() // Try clear stored active reservation in db
                                }

                                // The SDK is also told about the reservation, so later SDK actions
                                // refer to it.
                                LMSDK.setActiveReservation(pReservations.first())
                            }
                            isCurrentLoading = false
                            checkIsLoading()
                            // Buttons are recomputed from the detail reservation, not from the one
                            // just fetched, and only on the success path.
                            updateShowButtons()
                        }

                        override fun onError(error: LMCallError) {
                            // A transport error falls back to the stored reservation, so an
                            // in-progress reservation can still be shown without network; any
                            // other error leaves no current reservation.
                            when (error) {
                                is LMCallErrorTransport -> {
                                    // No internet connection
                                    getActiveReservation()
                                }
                                else -> {
                                    currentReservation.value = null
                                }
                            }
                            isCurrentLoading = false
                            checkIsLoading()
                        }
                    })
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }

    fun updateShowButtons() {
        val availableActions = ReservationActions.getAvailableReservationActions(getDetail())

        // Each button needs both an available reservation or hardware action and permission from
        // VisibilityRules; a missing hardware action list hides every hardware button.
        showStartButton.value = availableActions.contains(ReservationAction.START) && VisibilityRules.canShowStartButton()
        showEndButton.value = availableActions.contains(ReservationAction.END) && VisibilityRules.canShowEndButton()
        showConnectButton.value = availableHwActions.value?.contains(HwAction.SCAN_AND_CONNECT) == true
        showStopScanButton.value = availableHwActions.value?.contains(HwAction.STOP_SCAN) == true
        showLockButton.value = availableHwActions.value?.contains(HwAction.LOCK_COMBO) == true
        showUnlockButton.value = availableHwActions.value?.contains(HwAction.UNLOCK_COMBO) == true

        // If it can be cancelled it can be updated too
        showCancelButton.value = VisibilityRules.canShowCancelButton() && availableActions.contains(ReservationAction.CANCEL)
        // For example, a detail whose only action is CANCEL still shows the edit button when
        // canShowEditTimesButton is true.
        showEditButton.value = VisibilityRules.canShowEditTimesButton() && (availableActions.contains(ReservationAction.EDIT_TIMES) || availableActions.contains(
            ReservationAction.CANCEL))
    }

    fun lmCallStart() {
        // Does nothing without a current reservation; ServiceUtil.isEngineV2 picks the V2 or the
        // older endpoint.
        currentReservation.value?.apply {
            if (ServiceUtil.isEngineV2()) {
                LMSDK.api().startReservationV2(this.id)
            } else {
                LMSDK.api().startReservation(this.id)
            }.enqueue(object : LMDataCallback<Reservation>() {
                override fun onSuccess(pReservation: Reservation, meta: Meta) {
                    // currentReservation is set before setDetail and saveActiveReservation because
                    // both read it.
                    currentReservation.value = pReservation
                    setDetail(pReservation)
                    saveActiveReservation()
                }

                override fun onError(error: LMCallError) {
                    SessionExpirationUtil.checkLmExpirationError(error)
                    errorMessage.value = error.message
                    actionError.value = ACTIONSTYPE.START_RESERVATION
                }
            })
        }
    }

    fun lmCallEnd() {
        currentReservation.value?.apply {
            // isLoading is set only when a reservation exists, and each callback clears it.
            isLoading.value = true

            if (ServiceUtil.isEngineV2()) {
                LMSDK.api().endReservationV2(this.id)
            } else {
                LMSDK.api().endReservation(this.id)
            }.enqueue(object : LMDataCallback<Reservation>() {
                override fun onSuccess(pReservation: Reservation, meta: Meta) {
                    // An ended reservation is removed from storage, and reservationEndSuccess
                    // signals the screen once.
                    deleteActiveReservationFromStorage()
                    currentReservation.value = pReservation
                    setDetail(pReservation)
                    reservationEndSuccess.value = true
                    isLoading.value = false
                }

                override fun onError(error: LMCallError) {
                    isLoading.value = false
                    errorMessage.value = error.message
                    SessionExpirationUtil.checkLmExpirationError(error)
                    actionError.value = ACTIONSTYPE.END_RESERVATION
                }
            })
        }
    }

    fun updateReservation(@Suppress("UNUSED_PARAMETER") context: Context) {
        // Both values are read when the method is called; the request alters only the end time,
        // and the start is not sent.
        val id: Long? = getDetail()?.id
        val endReservedTime = endReserved.value?.time
        val updateBody = ReservationUpdate()
        updateBody.action = ReservationUpdateAction.ALTER_TIMES
        updateBody.endReserved = endReservedTime

        if (ServiceUtil.isEngineV2()) {
            LMSDK.api().updateReservationV2(id, updateBody)
        } else {
            LMSDK.api().updateReservation(id, updateBody)
        }.enqueue(object : LMDataCallback<Reservation>() {
            override fun onSuccess(reservation: Reservation, meta: Meta) {
                // On success the detail is replaced, and showQuote is cleared so a shown quote
                // goes away.
                this@ReservationViewModel.setDetail(reservation)
                reservationUpdated.value = true
                showQuote.value = false
            }

            override fun onError(error: LMCallError) {
                errorMessage.value = error.message
                actionError.value = ACTIONSTYPE.RESERVATION_UPDATE
            }
        })
    }

    fun reservationQuote(vehicleId: Long?, startTimeParam: ApiDateParam, endTimeParam: ApiDateParam, locationId: Long?, reservationId: Long) {
        // When pricing features are off no quote is fetched and showQuote is set at once, so
        // invoice keeps whatever value it held before.
        if (RuntimeConfig.arePricingFeaturesEnabled()) {
            LMSDK.api().getReservationQuote(vehicleId, startTimeParam, endTimeParam, locationId, reservationId)
                .enqueue(object : LMDataCallback<Invoice>() {
                    override fun onSuccess(_invoice: Invoice, meta: Meta) {
                        invoice.value = _invoice
                        showQuote.value = true
                    }

                    override fun onError(error: LMCallError) {
                        actionError.value = ACTIONSTYPE.RESERVATION_QUOTE
                        errorMessage.value = error.message
                    }
                })
        } else {
            showQuote.value = true
        }
    }

    /**
     * The two generic methods below reuse the error channel; INFO marks a plain message that can
     * carry its own title.
     */
    fun showGenericError(message: String) {
        errorMessage.value = message
        actionError.value = ACTIONSTYPE.GENERIC_ERROR
    }

    fun showGenericMessage(message: String, title: String? = null) {
        alertTitle.value = title
        errorMessage.value = message
        actionError.value = ACTIONSTYPE.INFO
    }

    fun fetchReservationById(showLoading: Boolean = false, refresh: Boolean = false) {
        // Returns before launching any work when no detail reservation is set; the request reloads
        // the detail by its id.
        val reservationId = getDetailState().value?.id ?: return
        viewModelScope.launch(Dispatchers.IO) {
            if (showLoading) {
                isLoading.value = true
            }
            if (refresh) {
                isRefreshing.value = true
            }

            try {
                if (ServiceUtil.isEngineV2()) {
                    LMSDK.api().getReservationByIdV2(reservationId)
                } else {
                    LMSDK.api().getReservationById(reservationId)
                }.enqueue(object : LMCallback<Reservation>() {
                    override fun onSuccess(pReservation: Reservation, meta: Meta) {
                        this@ReservationViewModel.setDetail(pReservation)

                        LMSDK.setActiveReservation(pReservation)

                        // Every callback clears isCurrentLoading and calls checkIsLoading, so the
                        // loading flags are released on success, on empty content and on error.
                        isCurrentLoading = false
                        checkIsLoading()
                    }

                    // No content means the reservation no longer exists, so both the detail and
                    // currentReservation are cleared.
                    override fun onSuccessNoContent(meta: Meta) {
                        this@ReservationViewModel.setDetail(null)
                        currentReservation.value = null
                        isCurrentLoading = false
                        checkIsLoading()
                    }

                    override fun onError(error: LMCallError) {
                        // Only the error type is set here; errorMessage keeps its earlier value.
                        actionError.value = ACTIONSTYPE.RESERVATION_DETAIL
                        isCurrentLoading = false
                        checkIsLoading()
                    }
                })
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }

    fun cancelReservation() {
        // Buttons are disabled before the detail is checked, and the request uses the detail's id.
        enabledAllButtons.value = false
        val reservation = getDetail()
        val reservationId: Long?
        if (reservation != null) {
            reservationId = reservation.id
        } else {
            return
        }

        if (ServiceUtil.isEngineV2()) {
            LMSDK.api().cancelReservationV2(reservationId)
        } else {
            LMSDK.api().cancelReservation(reservationId)
        }.enqueue(object : LMDataCallback<Reservation>() {
            override fun onSuccess(reservation: Reservation, meta: Meta) {
                // reservationCanceled is a one-shot signal that resetReservationCanceledState
                // clears.
                reservationCanceled.value = true
                enabledAllButtons.value = true
            }

            override fun onError(error: LMCallError) {
                actionError.value = ACTIONSTYPE.CANCELING_RESERVATION
                enabledAllButtons.value = true
            }
        })
    }

    /**
     * Both arguments default to false, so a call with no arguments clears both flags.
     */
    fun setRefreshStatus(includeReset: Boolean = false, includeRefresh: Boolean = false) {
        includeRefreshForLastStatusError.value = includeRefresh
        includeResetForLastStatusError.value = includeReset
    }

    fun setConnectionState(state: HwConnectionState) {
        // Stores the hardware connection state for the UI; resetConnectionState sets it back to
        // null.
        hwLinkstate.value = state
    }

    fun resetConnectionState() {
        hwLinkstate.value = null
    }

    fun resetErrorState() {
        // Restores the no-error values: no title, an empty message and no error type.
        alertTitle.value = null
        errorMessage.value = ""
        actionError.value = null
    }

    fun resetReservationCanceledState() {
        reservationCanceled.value = false
    }

    fun resetReservationEndSuccessState() {
        reservationEndSuccess.value = false
    }

    internal fun saveActiveReservation() {
        viewModelScope.launch {
            // Reads currentReservation when the coroutine runs, not when it is launched; with none
            // set, nothing is saved.
            val activeReservation = currentReservation.value ?: return@launch
            val params = SaveActiveReservationUseCase.Parameters(activeReservation.toActiveReservationModel())
            when (val result = saveActiveReservationUseCase(params)) {
                is Result.Success -> Timber.d("Reservation saved on data base")
                is Result.Error -> Timber.e(result.exception)
            }
        }
    }

    internal fun getActiveReservation() {
        viewModelScope.launch {
            // A success with no stored data sets currentReservation to null; an error only logs
            // and leaves it unchanged.
            when (val result = getActiveReservationUseCase(Unit)) {
                is Result.Success -> currentReservation.value = result.data?.toViewModel()
                is Result.Error -> Timber.e(result.exception)
            }
        }
    }

    internal fun deleteActiveReservationFromStorage() {
        viewModelScope.launch {
            // Clearing storage runs on its own coroutine; callers do not wait for it, and its
            // result is only logged.
            when (val result = deleteActiveReservationUseCase(Unit)) {
                is Result.Success -> Timber.d("Reservation deleted on data base")
                is Result.Error -> Timber.e(result.exception)
            }
        }
    }

    /**
     * PAGE_SIZE is the page size for the single page that fetchCurrentReservation requests.
     */
    private companion object {
        @Deprecated("PAGE_SIZE is deprecated")
        const val PAGE_SIZE = 6
    }
}
