package com.syletro.driverapp.reserve

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.syletro.driverapp.Host
import com.syletro.driverapp.R
import com.syletro.driverapp.ui.dialog.IntervalTimePickerDialogFragment
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

/** Signs in, allows location (the system dialog's answer), picks the [service]'s row where the user has several, and taps create in the main screen's bottom bar. */
fun openCreate(email: String, password: String, service: Int? = null): Activity {
    shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    Host.signIn(email, password)
    val main = Host.start().let { start -> service?.let { pickService(start, it) } ?: start }
    return Host.follow(main.also { click(it, R.id.nav_create) })
}

/** Taps the [row]'s service on the services screen a user of several organizations starts on; the main screen it opens. */
fun pickService(start: Activity, row: Int): Activity {
    start.requireViewById<ViewGroup>(R.id.service_menu).getChildAt(row).performClick()
    return Host.follow(start)
}

fun click(activity: Activity, id: Int) {
    activity.findViewById<View>(id)!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Runs the main looper (API callbacks) until [done] holds, for at most 10 s. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

private fun FragmentManager.tagged(tag: String): Fragment? =
    findFragmentByTag(tag) ?: fragments.firstNotNullOfOrNull { it.childFragmentManager.tagged(tag) }

/**
 * After a tap on an end time box: keeps the date, checks the hourly end picker shows [end], moves it one hour
 * label on (back from 11, where on would need the other half of the day), presses OK and returns the time it showed.
 */
fun pickEndHourOn(screen: FragmentActivity, end: Calendar): Calendar {
    shadowOf(Looper.getMainLooper()).idle()
    (screen.supportFragmentManager.tagged("EndDateDialog") as MaterialDatePicker<*>?)
        ?.requireDialog()?.findViewById<View>(com.google.android.material.R.id.confirm_button)?.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val dialog = screen.supportFragmentManager.tagged("EndTimeDialog") as IntervalTimePickerDialogFragment
    val picker = dialog.activeView!!.binding
    fun shown() = (end.clone() as Calendar).apply {
        set(Calendar.HOUR, picker.hour.displayedValues[picker.hour.value].toInt() % 12)
        set(Calendar.MINUTE, picker.minute.displayedValues[picker.minute.value].toInt())
        set(Calendar.AM_PM, picker.amPm.value)
    }
    assertEquals(end.time, shown().time)
    val labels = picker.hour.displayedValues
    picker.hour.value = if (labels[picker.hour.value] == "11") picker.hour.value - 1 else (picker.hour.value + 1) % labels.size
    return shown().also {
        (dialog.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
