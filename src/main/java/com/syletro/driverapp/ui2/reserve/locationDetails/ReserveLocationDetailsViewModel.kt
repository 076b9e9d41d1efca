/*
 * Loads a location's business hours and turns them into one display row per weekday. A single call
 * picks the session API or the anonymous API, sorts the returned rules into day buckets, and
 * publishes the rows to the pickup flow, the dropoff flow or both. Screens observe progress
 * through state and read failures through bhrError, which stays set until resetErrorState clears
 * it.
 */
package com.syletro.driverapp.ui2.reserve.locationDetails

import android.content.Context

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syletro.driverapp.R
import com.syletro.driverapp.config.AppConfig
import com.syletro.driverapp.content.BhrUtil
import com.syletro.driverapp.content.ResourceUtil
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.BizHours
import com.syletro.sdk.api.model.meta.Meta

import java.time.DayOfWeek
import java.time.format.TextStyle

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import timber.log.Timber

class ReserveLocationDetailsViewModel : ViewModel() {
    /**
     * Both flows start as null, which means nothing has loaded yet. An empty list would instead
     * mean a load finished with no rows.
     */
    private var bhrTimesPickUp: MutableStateFlow<List<VehicleGroupBhr>?> = MutableStateFlow(null)
    private var bhrTimesDropOff: MutableStateFlow<List<VehicleGroupBhr>?> = MutableStateFlow(null)

    var state: MutableLiveData<BhrState> = MutableLiveData()
    var bhrError by mutableStateOf<String?>(null)
        private set

    /**
     * Any type other than PICKUP, including ALL, returns the dropoff flow.
     */
    fun getBhrs(type: BhrType): StateFlow<List<VehicleGroupBhr>?> =
        if (type == BhrType.PICKUP) bhrTimesPickUp else bhrTimesDropOff

    fun getVehicleGroupBhr(bhrId: Long, type: BhrType, context: Context) {
        // The state is set to INPROGRESS before the request is queued, so observers see loading
        // even if the callback arrives quickly.
        state.value = BhrState.INPROGRESS
        val request =
            if (LMSDK.hasSession())
                LMSDK.api().getBizHours(bhrId)
            else
                AppConfig.anonApi().getAnonBizHours(bhrId)
        // The context is captured by the callback and is only used to resolve the status labels
        // once the request succeeds.
        request.enqueue(object : LMDataCallback<BizHours>() {
            override fun onSuccess(resp: BizHours, meta: Meta) {
                // SUCCESS is published before the rows are built and assigned, so an observer
                // reacting to it may still read the previous flow value.
                state.value = BhrState.SUCCESS
                val bucketMap = BhrUtil.createBhrBucketMap()
                val vehicleGroupBhrs: ArrayList<VehicleGroupBhr> = ArrayList()
                // When bhRules is null nothing is added, yet the loop below still emits a row for
                // every ordered day.
                resp.bhRules?.forEach { bhRule ->
                    BhrUtil.requireBhrBucket(bucketMap, BhrUtil.ruleToDay(bhRule)).add(bhRule)
                }

                //order the buckets by day
                for (day: DayOfWeek in BhrUtil.getOrderedDays()) {
                    // Every day in orderedDays gets a row, even with no rules; the flag is the 24h
                    // label, the closed label for a day without rules, or else the open label.
                    val rules = BhrUtil.requireBhrBucket(bucketMap, day)
                    vehicleGroupBhrs.add(
                        VehicleGroupBhr(
                            dayName = day.getDisplayName(
                                TextStyle.FULL,
                                ResourceUtil.getPrimaryLocale()
                            ),
                            dayHours = with(BhrUtil) { rules.getOpenHoursAmPmTimeString() },
                            status = if (with(BhrUtil) { rules.is24Hour() }
                            ) context.getString(R.string.bhr_24h)
                            else if (with(BhrUtil) { rules.isClosed() }) context.getString(R.string.bhr_closed)
                            else context.getString(R.string.bhr_open)
                        )
                    )
                }
                // Only the chosen flow or flows are replaced. The other one keeps whatever it held
                // from an earlier load.
                when(type){
                    BhrType.PICKUP-> bhrTimesPickUp.value = vehicleGroupBhrs
                    BhrType.DROPOFF-> bhrTimesDropOff.value = vehicleGroupBhrs
                    else->{
                        // For ALL, both flows receive the same list instance.
                        bhrTimesDropOff.value = vehicleGroupBhrs
                        bhrTimesPickUp.value = vehicleGroupBhrs
                    }
                }

            }

            // Neither flow is cleared on error, so any previously loaded rows stay visible.
            override fun onError(error: LMCallError) {
                state.value = BhrState.ERROR
                bhrError = error.message
                Timber.d("Error getting bhr ${error.message}")
            }
        })
    }

    /**
     * Only the error message is cleared here; state stays at ERROR until the next load.
     */
    fun resetErrorState() {
        bhrError = null
    }
}
