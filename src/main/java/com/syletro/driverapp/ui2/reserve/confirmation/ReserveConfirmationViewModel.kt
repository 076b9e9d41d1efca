/*
 * Drives the reservation confirmation screen: setupParameters stores the group and date range that
 * getReservationQuote and createReservation send through LMSDK, and the create endpoint is chosen
 * by ServiceUtil.isEngineV2(). Results arrive in asynchronous callbacks that write Compose state
 * and, for creation, the state flow; resetErrorState clears that outcome.
 */
package com.syletro.driverapp.ui2.reserve.confirmation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import com.syletro.driverapp.session.ServiceUtil
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.Invoice
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.ReservationCreateNGA
import com.syletro.sdk.api.model.meta.Meta

import kotlinx.coroutines.flow.MutableStateFlow

import timber.log.Timber

class ReserveConfirmationViewModel : ViewModel() {

    /**
     * Null means no creation attempt is active; createReservation moves it to INPROGRESS, then to
     * SUCCESS or ERROR.
     */
    var state = MutableStateFlow<ReserveState?>(null)

    var vehicleGroup: Long = 0L
    var invoice by mutableStateOf<Invoice?>(null)
        private set

    var reservationWasCreated by mutableStateOf<Boolean?>(null)
        private set

    var reservationError: String? by mutableStateOf(null)
        private set

    var error by mutableStateOf<String?>(null)
        private set

    var starDate: String = ""
    var endDate: String = ""

    /**
     * Must run before either request, because both read these fields, which hold 0 and empty
     * strings until then.
     */
    fun setupParameters(vehicleGroupId: Long, starDate: String, endDate: String) {
        this.vehicleGroup = vehicleGroupId
        this.starDate = starDate
        this.endDate = endDate
    }

    /**
     * Only a successful quote sets invoice; on failure it keeps its previous value.
     */
    fun getReservationQuote() {
        LMSDK.api().getReservationQuoteNGA(vehicleGroup, starDate, endDate)
            .enqueue(object : LMDataCallback<Invoice>() {
                override fun onSuccess(invoiceResponse: Invoice, meta: Meta) {
                    invoice = invoiceResponse
                }

                // A failed quote is reported through the same fields as a failed creation, so the
                // screen sees reservationWasCreated as false.
                override fun onError(lmCallError: LMCallError) {
                    reservationWasCreated = false
                    reservationError = lmCallError.message
                    Timber.e(lmCallError.message)
                }
            })
    }

    fun createReservation() {
        // Set before the request is built, so observers see progress while the call is in flight.
        state.value = ReserveState.INPROGRESS
        val reservationCreate = ReservationCreateNGA().apply {
            userId = LMSDK.session().sessionData.user.id
            vehicleGroupId = this@ReserveConfirmationViewModel.vehicleGroup
            startReserved = starDate
            endReserved = endDate
        }

        (if (ServiceUtil.isEngineV2())
            LMSDK.api().createReservationNGAV2(reservationCreate)
        else
            LMSDK.api().createReservationNGA(reservationCreate)
                ).enqueue(object : LMDataCallback<Reservation>() {

            override fun onSuccess(reservation: Reservation, meta: Meta) {
                state.value = ReserveState.SUCCESS
                reservationWasCreated = true
            }

            override fun onError(lmCallError: LMCallError) {
                state.value = ReserveState.ERROR
                reservationWasCreated = false
                reservationError = lmCallError.message
                Timber.e(lmCallError.message)
            }
        })
    }

    /**
     * Clears only the creation outcome; invoice and the stored parameters stay, so a retry reuses
     * them.
     */
    fun resetErrorState() {
        state.value = null
        reservationWasCreated = null
        reservationError = null
    }

}
