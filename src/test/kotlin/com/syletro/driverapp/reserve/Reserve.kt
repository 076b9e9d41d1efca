package com.syletro.driverapp.reserve

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.syletro.driverapp.Host
import com.syletro.driverapp.R
import org.robolectric.Shadows.shadowOf

/** Signs in, allows location (the system dialog's answer) and taps create in the main screen's bottom bar. */
fun openCreate(email: String, password: String): Activity {
    shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    Host.signIn(email, password)
    val main = Host.start()
    return Host.follow(main.also { click(it, R.id.nav_create) })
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
