/*
 * Holds the home screen's state as LiveData and updates it from SDK calls. refresh loads the home
 * reservation; lmCallStart, lmCallEnd and lmCallCancel act on the current one; sendUberSync sets a
 * broker on a given reservation. Each callback reports through setRefreshStatus, then updates the
 * reservation via setReservation (which persists it in HomeStorage) or setCachedReservation (which
 * reads it back), and updates homeMode. The actionInProgress flag keeps the home, start and end
 * calls from overlapping. Start, end and cancel call requireReservation, so a reservation must be
 * loaded first.
 */
package com.syletro.driverapp.ui.home.model

import android.content.res.Resources

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syletro.driverapp.LMDriverApplication
import com.syletro.driverapp.R
import com.syletro.driverapp.session.ServiceUtil
import com.syletro.driverapp.session.SessionExpirationUtil
import com.syletro.driverapp.storage.HomeStorage
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMCallback
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.LMEmptyCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.callback.error.LMCallErrorTransport
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.User
import com.syletro.sdk.api.model.broker.ReservationBroker
import com.syletro.sdk.api.model.constants.ReservationBrokers
import com.syletro.sdk.api.model.meta.Meta
import com.syletro.sdk.core.actions.HwAction
import com.syletro.sdk.core.actions.ReservationAction

import timber.log.Timber

class HomeViewModel : ViewModel() {
    /**
     * Re-read from the application instance on every access; used only for string lookups.
     */
    val res: Resources get() = LMDriverApplication.instance.resources

    /**
     * Set before the home, start or end call is enqueued and cleared first in each of their
     * callbacks; while it is true those three methods post an in-progress status and return
     * without a call.
     */
    var actionInProgress: Boolean = false

    /**
     * These three flags record what the last setRefreshStatus call asked for and are overwritten
     * on every call, so any call that omits them resets them to false.
     */
    var includeSupportForLastStatusError: Boolean = false
    var includeRefreshForLastStatusError: Boolean = false
    var includeResetForLastStatusError: Boolean = false
    var homeMode: MutableLiveData<HomeMode> = MutableLiveData()
    var status: MutableLiveData<HomeStatus> = MutableLiveData()
    var statusMessage: MutableLiveData<String> = MutableLiveData()
    var detailMessage: MutableLiveData<String> = MutableLiveData()
    var event: MutableLiveData<HomeEvent> = MutableLiveData()
    var user: MutableLiveData<User> = MutableLiveData()
    var reservation: MutableLiveData<Reservation> = MutableLiveData()
    var availableReservationActions: MutableLiveData<List<ReservationAction>> = MutableLiveData()
    var availableHwActions: MutableLiveData<List<HwAction>> = MutableLiveData()
    /**
     * sendUberSync sets IN_PROGRESS, and its callbacks move on only if the state is still
     * IN_PROGRESS.
     */
    var uberState: MutableLiveData<UberSyncState> = MutableLiveData()
    var lastUberError: MutableLiveData<LMCallError> = MutableLiveData()

    /**
     * Only the LiveData is cleared, not HomeStorage, so setCachedReservation can bring the stored
     * copy back.
     */
    fun showHomeMode(mode: HomeMode) {
        homeMode.value = mode
        // the empty mode never keeps a reservation
        if (mode == HomeMode.EMPTY && reservation.value != null) {
            // clear reservation
            reservation.value = null
        }
    }

    fun showHomeModeForReservationData() {
        if (currentReservation() != null) showHomeMode(HomeMode.HOME_RESERVATION)
        else showHomeMode(HomeMode.EMPTY)
    }

    /**
     * Throws if no reservation is loaded; start, end and cancel all rely on this.
     */
    fun requireReservation(): Reservation {
        return reservation.value!!
    }

    fun currentReservation(): Reservation? {
        return reservation.value
    }

    fun isRefreshing(): Boolean {
        return status.value == HomeStatus.ACTION_IN_PROGRESS
    }

    /**
     * detailMessage falls back to statusMessage. Status is written last, so its observers already
     * see the new flags and messages. Example: setRefreshStatus(ACTION_FAILED, "x") gives detail
     * "x", event UNKNOWN and all three flags false.
     */
    fun setRefreshStatus(
        refreshState: HomeStatus,
        statusMessage: String,
        event: HomeEvent = HomeEvent.UNKNOWN,
        includeReset: Boolean = false,
        detailMessage: String? = null,
        includeRefresh: Boolean = false,
        includeSupport: Boolean = false
    ) {
        includeSupportForLastStatusError = includeSupport
        includeRefreshForLastStatusError = includeRefresh
        includeResetForLastStatusError = includeReset
        this.event.value = event
        this.statusMessage.value = statusMessage
        this.detailMessage.value = detailMessage ?: statusMessage
        this.status.value = refreshState
    }

    fun refresh() {
        if (isRefreshing()) {
            Timber.d("Refreshing reservation skipped... already refreshing")
            return
        }
        user.value = LMSDK.user()
        // Status is set before loading starts, so a second refresh made before the callback
        // returns is skipped. LOADING keeps the current reservation, since only EMPTY clears it.
        status.value = HomeStatus.ACTION_IN_PROGRESS
        showHomeMode(HomeMode.LOADING)
        refreshNigh()
    }

    /**
     * Can be called without refresh's status and LOADING steps; while another guarded action is
     * running it reports an in-progress status instead of making a call.
     */
    fun refreshNigh() {
        if (actionInProgress) {
            setRefreshStatus(
                HomeStatus.ACTION_IN_PROGRESS,
                res.getString(R.string.error_reservation_end)
            )
            return
        }
        actionInProgress = true
        LMSDK.api().homeReservation.enqueue(object :
            LMCallback<Reservation>() {
            override fun onSuccess(reservation: Reservation, meta: Meta) {
                actionInProgress = false
                setRefreshStatus(HomeStatus.ACTION_SUCCESS, "Reservation refreshed.")
                // The mode is published before the new reservation is stored, so homeMode
                // observers still see the previous reservation value.
                showHomeMode(HomeMode.HOME_RESERVATION)
                setReservation(reservation)
            }

            override fun onSuccessNoContent(meta: Meta) {
                actionInProgress = false
                showHomeMode(HomeMode.EMPTY)
                setRefreshStatus(HomeStatus.ACTION_SUCCESS, "No content.")
                // Null is passed to HomeStorage.saveHomeReservation as well as to the LiveData.
                setReservation(null)
            }

            override fun onError(error: LMCallError) {
                actionInProgress = false
                // When this check returns true the callback stops here, with no cache fallback,
                // status or mode change.
                if (SessionExpirationUtil.checkLmExpirationError(error)) return

                // Transport errors get fixed text; other errors append error.message after the
                // string and a space.
                val detail: String = if (error is LMCallErrorTransport) {
                    res.getString(R.string.error_reservation_home_transport)
                } else {
                    "${res.getString(R.string.error_reservation_home)} ${error.message}"
                }
                // Falls back to the stored copy, then picks the mode by whether that produced a
                // reservation; for example, a stored reservation keeps HOME_RESERVATION with the
                // error banner shown.
                setCachedReservation()
                setRefreshStatus(HomeStatus.ACTION_FAILED, res.getString(R.string.error_banner_home_load),
                    detailMessage = detail)

                if (reservation.value == null) {
                    showHomeMode(HomeMode.EMPTY)
                } else {
                    showHomeMode(HomeMode.HOME_RESERVATION)
                }
            }
        })
    }

    fun lmCallStart() {
        if (actionInProgress) {
            setRefreshStatus(
                HomeStatus.ACTION_IN_PROGRESS,
                res.getString(R.string.error_reservation_start)
            )
            return
        }
        actionInProgress = true

        // Both branches send the same reservation id; only the endpoint differs.
        val call = if (ServiceUtil.isEngineV2()) {
            LMSDK.api().startReservationV2(requireReservation().id)
        } else {
            LMSDK.api().startReservation(requireReservation().id)
        }
        call.enqueue(object : LMDataCallback<Reservation>() {
            override fun onSuccess(reservation: Reservation, meta: Meta) {
                actionInProgress = false
                setRefreshStatus(
                    HomeStatus.ACTION_SUCCESS,
                    res.getString(R.string.reservation_started),
                    event = HomeEvent.RESERVATION_START
                )
                // The returned reservation is not stored here. refresh goes ahead because status
                // was just set to ACTION_SUCCESS and actionInProgress is already false.
                refresh()
            }

            override fun onError(error: LMCallError) {
                actionInProgress = false
                setCachedReservation()
                setRefreshStatus(
                    HomeStatus.ACTION_FAILED,
                    res.getString(R.string.error_reservation_start) + error.message
                )
                showHomeModeForReservationData()
                // Here the expiration check runs last, after the fallback and status update,
                // rather than cutting them short as in refreshNigh.
                SessionExpirationUtil.checkLmExpirationError(error)
            }
        })
    }

    fun lmCallEnd() {
        if (actionInProgress) {
            setRefreshStatus(
                HomeStatus.ACTION_IN_PROGRESS,
                res.getString(R.string.error_reservation_end)
            )
            return
        }
        actionInProgress = true

        val call = if (ServiceUtil.isEngineV2()) {
            LMSDK.api().endReservationV2(requireReservation().id)
        } else {
            LMSDK.api().endReservation(requireReservation().id)
        }
        call.enqueue(object : LMDataCallback<Reservation>() {
            override fun onSuccess(reservation: Reservation, meta: Meta) {
                actionInProgress = false
                setRefreshStatus(
                    HomeStatus.ACTION_SUCCESS,
                    res.getString(R.string.reservation_ended),
                    event = HomeEvent.RESERVATION_END
                )
                // The returned reservation is persisted and published, and then the mode is chosen
                // from it.
                setReservation(reservation)
                showHomeModeForReservationData()
            }

            override fun onError(error: LMCallError) {
                actionInProgress = false
                setCachedReservation()
                setRefreshStatus(
                    HomeStatus.ACTION_FAILED,
                    res.getString(R.string.error_reservation_end) + error.message
                )
                showHomeModeForReservationData()
                SessionExpirationUtil.checkLmExpirationError(error)
            }
        })
    }

    /**
     * Neither checks nor sets actionInProgress, so it can run while a start, end or home call is
     * pending.
     */
    fun lmCallCancel() {
        val call = if (ServiceUtil.isEngineV2()) {
            LMSDK.api().cancelReservationV2(requireReservation().id)
        } else {
            LMSDK.api().cancelReservation(requireReservation().id)
        }
        call.enqueue(object : LMDataCallback<Reservation>() {
            override fun onSuccess(reservation: Reservation, meta: Meta) {
                setRefreshStatus(HomeStatus.ACTION_SUCCESS, res.getString(R.string.reservation_ended))
                // Written straight to the LiveData, so HomeStorage is not updated and homeMode is
                // left as it was.
                this@HomeViewModel.reservation.value = reservation
            }

            override fun onError(error: LMCallError) {
                setCachedReservation()
                setRefreshStatus(
                    HomeStatus.ACTION_FAILED,
                    res.getString(R.string.error_reservation_end) + error.message
                )
                SessionExpirationUtil.checkLmExpirationError(error)
            }
        })
    }

    fun sendUberSync(reservation: Reservation) {
        // Set synchronously before enqueueing, so the callbacks' IN_PROGRESS check passes unless
        // the state is changed before they run.
        uberState.value = UberSyncState.IN_PROGRESS
        val broker = ReservationBroker().apply {
            broker = ReservationBrokers.UBER_SYNC.key
        }
        LMSDK.api().updateReservationBroker(reservation.id, broker).enqueue(object: LMEmptyCallback() {
            override fun onSuccessNoContent(meta: Meta) {
                // skip if the sync state changed while the call was running
                if (uberState.value != UberSyncState.IN_PROGRESS) return
                uberState.value = UberSyncState.SUCCESS
            }

            override fun onError(error: LMCallError) {
                // skip if the sync state changed while the call was running
                if (uberState.value != UberSyncState.IN_PROGRESS) return
                // The error is stored before the state changes, so observers reacting to
                // FAILED_DIALOG can already read it.
                lastUberError.value = error
                uberState.value = UberSyncState.FAILED_DIALOG
            }
        })
    }

    /**
     * Persists first, then publishes, so observers never see a reservation that storage lacks.
     */
    fun setReservation(reservation: Reservation?) {
        HomeStorage.saveHomeReservation(reservation)
        this.reservation.value = reservation
    }

    /**
     * Overwrites the LiveData with whatever is stored, null included.
     */
    fun setCachedReservation() {
        reservation.value = HomeStorage.getHomeReservation()
    }

}
