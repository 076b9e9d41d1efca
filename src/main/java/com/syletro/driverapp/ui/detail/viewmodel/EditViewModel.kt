/*
 * Keeps a reservation's start and end times as observable Calendar values for an edit screen.
 * setupTimes seeds both from a Reservation, updateEditState replaces both from an EditState, and
 * updateEndDate changes only the end. Each write notifies the observers registered through
 * setupObservers. The getters unwrap with !!, so one of the two seeding methods must run before
 * any of them is called.
 */
package com.syletro.driverapp.ui.detail.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.syletro.driverapp.rules.EditState
import com.syletro.sdk.api.model.Reservation
import java.util.Calendar
import java.util.Date

class EditViewModel : ViewModel() {

    private var startReserved = MutableLiveData<Calendar>()
    private var endReserved = MutableLiveData<Calendar>()

    fun startCalendar(): Calendar {
        return startReserved.value!!
    }

    fun endCalendar(): Calendar {
        return endReserved.value!!
    }

    fun startDate(): Date {
        return startReserved.value!!.time
    }

    fun endDate(): Date {
        return endReserved.value!!.time
    }

    fun setupTimes(originalReservation: Reservation) {
        val startCalendar: Calendar = Calendar.getInstance().apply {
            time = originalReservation.startReserved
        }
        val endCalendar: Calendar = Calendar.getInstance().apply {
            time = originalReservation.endReserved
        }
        startReserved.value = startCalendar
        endReserved.value = endCalendar
    }

    fun setupObservers(owner: LifecycleOwner, startObserver: Observer<in Calendar>, endObserver: Observer<in Calendar>) {
        startReserved.observe(owner, startObserver)
        endReserved.observe(owner, endObserver)
    }

    fun updateEditState(state: EditState) {
        val startCalendar: Calendar = Calendar.getInstance().apply {
            time = state.start
        }
        val endCalendar: Calendar = Calendar.getInstance().apply {
            time = state.end
        }
        startReserved.value = startCalendar
        endReserved.value = endCalendar
    }

    fun updateEndDate(end: Date) {
        // Changes the stored Calendar in place and assigns the same instance back; that assignment
        // is what makes LiveData dispatch the change to the end observer. Throws if no end time
        // was seeded yet.
        endReserved.value = endReserved.value!!.apply {
            time = end
        }
    }
}
