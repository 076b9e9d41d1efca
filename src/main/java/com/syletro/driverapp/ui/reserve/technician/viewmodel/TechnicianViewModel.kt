/*
 * Loads available-now results page by page and creates reservations through LMSDK. Each call uses
 * the V2 endpoint when ServiceUtil.isEngineV2() is true. search() must run before loadMore() or
 * reloadData(), because the search property is lateinit and reading it earlier throws. Each page
 * arrives on reservations, load errors arrive as text on availableError, and reservation outcomes
 * arrive on status.
 */
package com.syletro.driverapp.ui.reserve.technician.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syletro.driverapp.content.ErrorText
import com.syletro.driverapp.session.ServiceUtil
import com.syletro.driverapp.ui.reserve.driver.model.SubmissionStatus
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.AvailableNowResult
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.ReservationCreate
import com.syletro.sdk.api.model.meta.Meta

class TechnicianViewModel : ViewModel() {
    companion object {
        private const val PAGE_SIZE = 6
    }

    val reservations = MutableLiveData<Result>()

    private lateinit var search: SearchParams
    /**
     * Starts false, so loadMore() does nothing until a full page has been received.
     */
    private var hasMore = false

    /**
     * Set true when a request starts and false when any response arrives. This class never reads
     * it itself.
     */
    var isLoading = true
    var error: LMCallError? = null
    var status = MutableLiveData<SubmissionStatus>()
    var availableError = MutableLiveData<String>()

    /**
     * Non-null only after a reservation has failed. Calling it earlier throws
     * NullPointerException.
     */
    fun requireCreateError(): LMCallError = this.error!!

    private var page = 1

    fun search(searchParams: SearchParams) {
        this.search = searchParams
        reloadData()
    }

    private fun loadData() {
        isLoading = true
        (
                if (ServiceUtil.isEngineV2()) {
                    LMSDK.api().getAvailableNowV2(
                        page,
                        PAGE_SIZE,
                        search.keywords,
                        search.latitude,
                        search.longitude,
                        search.radius,
                        search.units
                    )
                } else {
                    LMSDK.api().getAvailableNow(
                        page,
                        PAGE_SIZE,
                        search.keywords,
                        search.latitude,
                        search.longitude,
                        search.radius,
                        search.units
                    )
                }
                ).enqueue(object : LMDataCallback<List<AvailableNowResult>>() {
            override fun onSuccess(data: List<AvailableNowResult>, meta: Meta) {
                // A full page means more results may exist. With PAGE_SIZE 6, a page of 6 allows
                // another load and a page of 4 stops further loads. If the last page has exactly 6
                // items, one extra request returns an empty page.
                hasMore = data.size == PAGE_SIZE
                // Only page 1 asks observers to replace the list. Later pages ask them to append.
                reservations.value = Result(data, page == 1)
                isLoading = false
            }

            override fun onError(error: LMCallError) {
                // On failure, reservations is not updated and the error text is posted instead.
                availableError.value = ErrorText.allErrorsAsString(error)
                isLoading = false
            }
        })
    }

    fun loadMore() {
        if (hasMore) {
            // The page number is incremented before the request, so loadData() fetches the next
            // page.
            ++page
            loadData()
        }
    }

    fun reloadData() {
        // Resetting to page 1 makes the next result replace the existing list.
        page = 1
        loadData()
    }

    fun reserve(vehicle: Long, driverId: Long) {
        val reservation = ReservationCreate()
        reservation.vehicleId = vehicle
        reservation.userId = driverId
        (
                if (ServiceUtil.isEngineV2()) {
                    LMSDK.api().createReservationV2(reservation)
                } else {
                    LMSDK.api().createReservation(reservation)
                }
                ).enqueue(object : LMDataCallback<Reservation>() {
            override fun onSuccess(reservation: Reservation, meta: Meta) {
                status.value = SubmissionStatus.SUCCESS
            }

            override fun onError(error: LMCallError) {
                // The error is stored before FAILED is posted, so observers reacting to FAILED can
                // call requireCreateError().
                this@TechnicianViewModel.error = error
                status.value = SubmissionStatus.FAILED
            }
        })
    }
}
