package com.syletro.driverapp.core

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper (where Retrofit and viewModelScope deliver) until [done] holds, for at most 10 s. */
fun <T> await(done: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        done()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}
