/*
 * Caches one Reservation as JSON under a single preference key, reaching preferences through
 * LMDriverApplication.instance rather than a passed Context. Saving null and clearAll both store a
 * null string, which getHomeReservation reports as no reservation.
 */
package com.syletro.driverapp.storage

import android.text.TextUtils

import com.syletro.driverapp.LMDriverApplication
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.util.ApiMoshiFactory
import com.squareup.moshi.JsonAdapter

object HomeStorage {

    fun saveHomeReservation(reservation: Reservation?) {
        val reservationStr = reservation?.let { reservationAdapter.toJson(it) }
        Preferences.getDefault(LMDriverApplication.instance).edit()
            .putString(
                PreferenceKeys.HOME_RESERVATION,
                reservationStr
            )
            .apply()
    }

    fun getHomeReservation(): Reservation? {
        val str = Preferences.getDefault(LMDriverApplication.instance).getString(
            PreferenceKeys.HOME_RESERVATION,
            null
        )
        // TextUtils.isEmpty treats both a missing key and an empty string as absent; any other
        // value is parsed by the adapter used for saving.
        return if (TextUtils.isEmpty(str)) null else reservationAdapter.fromJson(str)
    }

    fun clearAll() {
        Preferences.getDefault(LMDriverApplication.instance).edit()
            .putString(PreferenceKeys.HOME_RESERVATION, null)
            .apply()
    }

    private val reservationAdapter: JsonAdapter<Reservation> =
        ApiMoshiFactory.create().adapter(Reservation::class.java)
}
