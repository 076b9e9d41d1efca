package com.syletro.driverapp.ui.reserve.driver.viewmodel

import android.app.Application
import android.location.Location

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.maps.model.LatLng
import com.syletro.driverapp.rules.EditState
import com.syletro.driverapp.rules.ScheduleRules
import com.syletro.sdk.api.model.Available
import com.syletro.sdk.api.model.AvailableResult
import com.syletro.sdk.api.model.RuleSet

import java.util.Calendar

class ReserveViewModel(application: Application) : AndroidViewModel(application) {

    var vgRules: List<RuleSet>? = null
    var selfLocation: MutableLiveData<Location> = MutableLiveData()
    // Incrementing the Int notifies observers to refresh the self location
    var selfLocationRefresh: MutableLiveData<Int> = MutableLiveData()
    var available: MutableLiveData<Available> = MutableLiveData()
    var isRefreshing: MutableLiveData<Boolean> = MutableLiveData()

    var selectedVgIndex: MutableLiveData<Int> = MutableLiveData()
    var startReserved: MutableLiveData<Calendar> = MutableLiveData()
    var endReserved: MutableLiveData<Calendar> = MutableLiveData()
    var selectedLocation: MutableLiveData<com.syletro.sdk.api.model.Location> = MutableLiveData()
    var openLocationSelect: MutableLiveData<Boolean> = MutableLiveData()
    var locationId: MutableLiveData<Long> = MutableLiveData()
    var openResultList: MutableLiveData<Boolean> = MutableLiveData()
    var selectedResult: MutableLiveData<AvailableResult> = MutableLiveData()

    fun requireCurrentVgRules(): RuleSet {
        // No selected index falls back to the first rule set
        val idx = selectedVgIndex.value ?: 0
        // Throws if vgRules is unset or the index is out of range, e.g. two rule sets with index
        // 2.
        return vgRules!!.getOrNull(idx)!!
    }

    fun resetDefaultTimes() {
        // Reset start/end to the defaults of the current VG rules
        commitEditState(ScheduleRules.getDefaultEditState(requireCurrentVgRules(), getApplication<Application>().applicationContext))
    }

    /**
     * Needs start, end and vgRules already set; the last EditState argument is always null here.
     */
    fun buildEditState(): EditState {
        // Converts the Calendar-based LiveData to an EditState
        return EditState(
            requireStartReservedValue().time,
            requireEndReservedValue().time,
            requireCurrentVgRules(),
            null
        )
    }

    fun commitEditState(pending: EditState) {
        // New Calendar instances on every commit, so observers never share one mutable object.
        val start = Calendar.getInstance().apply { time = pending.start }
        val end = Calendar.getInstance().apply { time = pending.end }
        // Start is set before end, so a start observer still sees the previous end.
        startReserved.value = start
        endReserved.value = end
    }

    /**
     * Throws until times are committed, e.g. through resetDefaultTimes.
     */
    fun requireStartReservedValue(): Calendar = startReserved.value!!

    fun requireEndReservedValue(): Calendar = endReserved.value!!
    fun requireSelfLocation(): Location {
        return selfLocation.value!!
    }

    /**
     * Same precondition as requireSelfLocation: selfLocation must already hold a value.
     */
    fun requireSelfLocationAsLatLng(): LatLng {
        val myLoc = requireSelfLocation()
        return LatLng(myLoc.latitude, myLoc.longitude)
    }

    fun refreshSelfLocation() {
        // If selfLocationRefresh.value is null then this is the first time it has been called, so set it to 0
        // Otherwise, add 1 to the previous value to trigger a refresh of self location
        if (selfLocationRefresh.value == null) { selfLocationRefresh.value = 0 }
        else {
            // Values run 0, 1, 2, and so on; each call sets a new value, so observers are always
            // notified.
            selfLocationRefresh.value = selfLocationRefresh.value!! + 1
        }
    }
}
