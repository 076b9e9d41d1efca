/*
 * Holds the driver, result and schedule chosen for a reservation and sends them as one create
 * request. start marks the flow ready and enables the confirm button only when the disclaimer is
 * null or empty, and setButtonStatus can change that later. submit builds the request, picks the
 * V2 or original endpoint, and reports through status, createdReservation and error.
 */
package com.syletro.driverapp.ui.reserve.driver.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syletro.driverapp.session.ServiceUtil
import com.syletro.driverapp.ui.reserve.driver.model.SubmissionStatus
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.AvailableResult
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.ReservationCreate
import com.syletro.sdk.api.model.User
import com.syletro.sdk.api.model.meta.Meta

import java.util.Date

class ConfirmViewModel : ViewModel() {

    var selectedResult: AvailableResult? = null

    var selectedDriver: User? = null

    var scheduledStart: Date? = null
    var scheduledEnd: Date? = null

    // UI state
    // - status: submission state (loading/ready/submitting/success/failed)
    // - confirmButtonStatus: enabled at start only when there is no disclaimer
    var status: MutableLiveData<SubmissionStatus> = MutableLiveData()
    var confirmButtonStatus: MutableLiveData<Boolean> = MutableLiveData()

    // Holds the reservation once creation succeeds
    var createdReservation: MutableLiveData<Reservation> = MutableLiveData()

    // Holds the error once creation fails
    var error: LMCallError? = null

    /**
     * Call only after status has turned FAILED; before that, error is null and the !! throws.
     */
    fun requireCreateError(): LMCallError {
        // Only set after a failed submit
        return error!!
    }

    fun start(disclaimer: String?) {
        status.value = SubmissionStatus.READY
        confirmButtonStatus.value = disclaimer.isNullOrEmpty()
    }

    fun submit() {
        status.value = SubmissionStatus.SUBMITTING

        // ReservationCreate is built from the selected result, schedule and driver
        val r = ReservationCreate().apply {
            // If the result or its vehicle is missing, vehicleId stays null and the request is
            // still sent.
            this.vehicleId = selectedResult?.vehicle?.let { it.id }
            this.startReserved = scheduledStart
            this.endReserved = scheduledEnd
            this.userId = selectedDriver?.id
        }

        val call =
            if (ServiceUtil.isEngineV2()) LMSDK.api().createReservationV2(r) else LMSDK.api().createReservation(r)

        // Both callbacks assign LiveData through .value, which LiveData allows only on the main
        // thread.
        call.enqueue(object : LMDataCallback<Reservation>() {
            override fun onSuccess(data: Reservation, meta: Meta) {
                // createdReservation is set before status turns SUCCESS, so an observer reacting
                // to SUCCESS can already read the reservation.
                createdReservation.value = data
                status.value = SubmissionStatus.SUCCESS
            }

            override fun onError(callError: LMCallError) {
                // error is stored before FAILED is set, so requireCreateError works inside a
                // status observer.
                this@ConfirmViewModel.error = callError
                status.value = SubmissionStatus.FAILED
            }
        })
    }

    fun setButtonStatus(isButtonEnabled: Boolean) {
        confirmButtonStatus.value = isButtonEnabled
    }
}
