/*
 * Loads the driver's current and future reservations through SDK calls and keeps a stored copy of
 * the active reservation in step with what the server returns. It also pages past reservations and
 * lets the driver start or end the current reservation. All screen state goes through uiState.
 * Each home fetch empties its section, raises its own loading flag and lowers it in its callback,
 * and then calls checkIsLoading. That call clears isLoading and isRefreshing only once no flag is
 * still raised. Starting or ending works on uiState.currentReservation and does nothing when it is
 * null.
 */
package com.syletro.driverapp.ui2.reservations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.syletro.driverapp.data.paging.PastReservationsPagingSource
import com.syletro.driverapp.data.room.toActiveReservationModel
import com.syletro.driverapp.data.room.toViewModel
import com.syletro.driverapp.reservation.domain.usecase.DeleteReserveUseCase
import com.syletro.driverapp.reservation.domain.usecase.GetActiveReservationUseCase
import com.syletro.driverapp.reservation.domain.usecase.SaveActiveReservationUseCase
import com.syletro.driverapp.reservation.domain.util.Result
import com.syletro.driverapp.session.ServiceUtil
import com.syletro.driverapp.session.SessionExpirationUtil
import com.syletro.driverapp.ui.reservation.model.ReservationFilter
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.callback.error.LMCallErrorTransport
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.constants.ReservationStatus
import com.syletro.sdk.api.model.meta.Meta

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Receives three use cases that save, read and delete the locally stored active reservation.
 */
class ReservationsViewModel(
    private val saveActiveReservationUseCase: SaveActiveReservationUseCase,
    private val getActiveReservationUseCase: GetActiveReservationUseCase,
    private val deleteActiveReservationUseCase: DeleteReserveUseCase
) : ViewModel() {

    // UI State for managing loading states and errors in the current, future, and past reservation sections
    val uiState = MutableStateFlow(ReservationsState())

    /**
     * PAGE_SIZE is shared by the pager and both home calls, and the home calls always ask for
     * INITIAL_PAGE, so each home section holds at most the first 6 results.
     */
    private companion object {
        const val PAGE_SIZE = 6
        const val INITIAL_PAGE = 1
    }

    /**
     * These are in-flight markers, one per section; the loading indicators stay on while any of
     * them is true.
     */
    private var isCurrentLoading: Boolean = false
    private var isFutureLoading: Boolean = false
    private var isPastLoading: Boolean = false

    /**
     * The pager creates a new PastReservationsPagingSource for each load generation and does not
     * touch uiState or the loading flags.
     */
    val pastReservationsList: Flow<PagingData<Reservation>> = Pager(
        config = PagingConfig(pageSize = PAGE_SIZE)
    ) {
        PastReservationsPagingSource(
            PAGE_SIZE
        )
    }.flow

    /**
     * isLoading is raised before both requests, and it is cleared only after the current and
     * future callbacks have each lowered their flag and called checkIsLoading.
     */
    fun fetchActiveReservations() {
        uiState.value = uiState.value.copy(isLoading = true)

        fetchCurrentReservation()
        fetchFutureReservations()
    }

    /**
     * For the past tab, no request is sent here; isRefreshing is just cleared again by
     * reloadReservations.
     */
    fun refresh(isPast: Boolean) {
        uiState.value = uiState.value.copy(isRefreshing = true)
        reloadReservations(isPast)
    }

    fun resetErrorState() {
        // No failed action, and the error message goes back to an empty string.
        uiState.value = uiState.value.copy(actionError = null, errorMessage = "")
    }

    /**
     * Only the chosen section's error flag is hidden. Because isLoading is forced false and
     * fetchCurrentReservation runs with its default arguments, the retry raises no loading
     * indicator of its own.
     */
    fun retryLastRequest(isPast: Boolean) {
        uiState.value = if (isPast) {
            uiState.value.copy(showPastErrorState = false)
        } else {
            uiState.value.copy(showActiveErrorState = false)
        }

        uiState.value = uiState.value.copy(isLoading = false)

        reloadReservations(isPast)
    }

    /**
     * Executes a current reservation fetch from SDK and save and delete the reservation data on local
     * storage depends on the reservation fetched state
     */
    private fun fetchCurrentReservation(
        showLoading: Boolean = false,
        refresh: Boolean = false
    ) {
        // The request is started from the main thread; the callbacks arrive later and
        // update uiState from there.
        viewModelScope.launch {
            if (showLoading) {
                uiState.value = uiState.value.copy(isLoading = true)
            }
            if (refresh) {
                uiState.value = uiState.value.copy(isRefreshing = true)
            }

            // The previous reservation is cleared before the request so an old one is not left on
            // screen, and the flag makes checkIsLoading wait for this call.
            uiState.value = uiState.value.copy(currentReservation = null)
            isCurrentLoading = true

            try {
                ReservationFilter.HOME_CURRENT.getApiCall(INITIAL_PAGE, PAGE_SIZE)
                    .enqueue(object : LMDataCallback<List<Reservation>>() {
                        // An empty list means there is no current reservation, so the stored copy
                        // is deleted. Otherwise the first item is shown and also handed to the SDK
                        // as its active reservation.
                        override fun onSuccess(pReservations: List<Reservation>, pMeta: Meta) {
                            if (pReservations.isEmpty()) {
                                uiState.value = uiState.value.copy(
                                    currentReservation = null,
                                    showActiveErrorState = false
                                )
                                deleteActiveReservationFromStorage()
                            } else {
                                uiState.value =
                                    uiState.value.copy(currentReservation = pReservations.first())
                                // Only an INPROGRESS reservation is kept in storage; any other
                                // status, such as one not yet started, removes the stored copy.
                                if (pReservations.first().status == ReservationStatus.INPROGRESS) {
                                    // saveActiveReservation reads uiState.currentReservation, so
                                    // the assignment just above must happen first.
                                    saveActiveReservation()
                                } else {
                                    deleteActiveReservationFromStorage()
                                }

                                LMSDK.setActiveReservation(pReservations.first())
                            }
                            isCurrentLoading = false
                            checkIsLoading()
                        }

                        // On a transport failure the stored reservation is loaded instead and no
                        // error state is shown; any other error hides the reservation and shows
                        // the active error state.
                        override fun onError(error: LMCallError) {
                            if (error is LMCallErrorTransport) {
                                getActiveReservation()
                            } else {
                                uiState.value = uiState.value.copy(
                                    currentReservation = null,
                                    showActiveErrorState = true
                                )
                            }
                            isCurrentLoading = false
                            checkIsLoading()
                        }
                    })
            } catch (e: Exception) {
                // Exceptions thrown while building or enqueueing the call are only logged.
                Timber.e(e)
            }
        }
    }

    /**
     *  Checks if all the requests has been finished to set the loading state in ui
     */
    private fun checkIsLoading() {
        viewModelScope.launch {
            // If isLoading and isRefreshing were both raised for one reload, the last of the three
            // flags to drop clears both at once.
            if (!isCurrentLoading && !isFutureLoading && !isPastLoading) {
                uiState.value = uiState.value.copy(isLoading = false, isRefreshing = false)
            }
        }
    }

    /**
     * Save the current reservation on local storage
     */
    private fun saveActiveReservation() {
        viewModelScope.launch {
            // Nothing is saved when there is no current reservation to convert.
            val currentReservation = uiState.value.currentReservation
                ?: return@launch

            val result = saveActiveReservationUseCase.invoke(
                SaveActiveReservationUseCase.Parameters(
                    currentReservation.toActiveReservationModel()
                )
            )

            if (result is Result.Success) {
                Timber.d("Reservation saved on data base")
            } else if (result is Result.Error) {
                Timber.e(result.exception)
            }
        }
    }

    /**
     * get the current reservation on local storage
     */
    private fun getActiveReservation() {
        viewModelScope.launch {
            val result = getActiveReservationUseCase.invoke(Unit)
            if (result is Result.Success) {
                // A success with null data also sets currentReservation to null.
                uiState.value = uiState.value.copy(currentReservation = result.data?.toViewModel())
            } else if (result is Result.Error) {
                Timber.e(result.exception)
            }
        }
    }

    /**
     * Delete the current reservation on local storage
     */
    private fun deleteActiveReservationFromStorage() {
        viewModelScope.launch {
            val result = deleteActiveReservationUseCase.invoke(Unit)
            if (result is Result.Success) {
                Timber.d("Reservation deleted on data base")
            } else if (result is Result.Error) {
                Timber.e(result.exception)
            }
        }
    }

    /**
     * Reload all active reservations
     */
    private fun reloadReservations(isPast: Boolean) {
        viewModelScope.launch {
            // Only the active tab triggers network reloads; the current and future requests run
            // independently and finish in any order.
            if (!isPast) {
                fetchCurrentReservation()
                fetchFutureReservations()
            } else {
                uiState.value = uiState.value.copy(isRefreshing = false)
            }
        }
    }

    /**
     * Executes a future reservation fetch from SDK
     */
    private fun fetchFutureReservations() {
        // On error the future list stays empty and showActiveErrorState is left as it was. On
        // success that flag is reset to false, so the active section's error state is decided by
        // whichever callback runs last.
        uiState.value = uiState.value.copy(futureReservations = listOf())
        isFutureLoading = true

        ReservationFilter.HOME_FUTURE.getApiCall(INITIAL_PAGE, PAGE_SIZE)
            .enqueue(object : LMDataCallback<List<Reservation>>() {
                override fun onSuccess(pFutureReservations: List<Reservation>, pMeta: Meta) {
                    uiState.value = uiState.value.copy(
                        showActiveErrorState = false,
                        futureReservations = pFutureReservations
                    )
                    isFutureLoading = false
                    checkIsLoading()
                }

                override fun onError(error: LMCallError) {
                    isFutureLoading = false
                    checkIsLoading()
                }
            })
    }

    /**
     * Ends the reservation shown on screen, choosing the V2 endpoint when ServiceUtil.isEngineV2
     * is true. On success the stored copy is deleted, the returned reservation replaces the
     * current one and reservationEndSuccess is set. On error the session-expiry check runs first,
     * and then actionError and errorMessage are set until resetErrorState clears them.
     */
    fun lmCallEnd() {
        uiState.value.currentReservation?.let { currentReservation ->
            uiState.value = uiState.value.copy(isLoading = true)

            val call = if (ServiceUtil.isEngineV2()) {
                LMSDK.api().endReservationV2(currentReservation.id)
            } else {
                LMSDK.api().endReservation(currentReservation.id)
            }

            call.enqueue(object : LMDataCallback<Reservation>() {
                override fun onSuccess(pReservation: Reservation, pMeta: Meta) {
                    deleteActiveReservationFromStorage()
                    uiState.value = uiState.value.copy(
                        currentReservation = pReservation,
                        isLoading = false,
                        reservationEndSuccess = true
                    )
                }

                override fun onError(error: LMCallError) {
                    SessionExpirationUtil.checkLmExpirationError(error)
                    uiState.value = uiState.value.copy(
                        isLoading = false,
                        actionError = ReservationsActionsType.END_RESERVATION,
                        errorMessage = error.message
                    )
                }
            })
        }
    }

    /**
     * Starts the reservation shown on screen without a loading indicator. On success the returned
     * reservation is written to uiState before saveActiveReservation runs, so the stored copy
     * reflects the started state. On error START_RESERVATION is recorded together with the SDK
     * message.
     */
    fun lmCallStart() {
        uiState.value.currentReservation?.let { currentReservation ->
            val call = if (ServiceUtil.isEngineV2()) {
                LMSDK.api().startReservationV2(currentReservation.id)
            } else {
                LMSDK.api().startReservation(currentReservation.id)
            }

            call.enqueue(object : LMDataCallback<Reservation>() {
                override fun onSuccess(pReservation: Reservation, pMeta: Meta) {
                    uiState.value = uiState.value.copy(
                        currentReservation = pReservation
                    )
                    saveActiveReservation()
                }

                override fun onError(error: LMCallError) {
                    SessionExpirationUtil.checkLmExpirationError(error)
                    uiState.value = uiState.value.copy(
                        actionError = ReservationsActionsType.START_RESERVATION,
                        errorMessage = error.message
                    )
                }
            })
        }
    }
}
