/*
 * Persists the Invers auth object and the vehicle state as JSON strings under two keys in one
 * private SharedPreferences file. The Moshi adapters are built once, when the object is first
 * used. Each load reads its string and parses it, returning null when the key is absent. Each save
 * serializes and writes with apply. Saving null stores a null string, which removes the key, so
 * the next load returns null.
 */
package com.syletro.driverapp.modules.invers.util

import android.content.Context
import android.content.SharedPreferences
import com.syletro.driverapp.LMDriverApplication
import com.syletro.driverapp.modules.invers.model.InversAuth
import com.syletro.driverapp.modules.invers.model.VehicleState
import com.syletro.sdk.api.util.ApiMoshiFactory
import com.squareup.moshi.JsonAdapter

/**
 * Local storage for the Invers module's data, kept as JSON in a shared preferences file.
 */
object InversStorage {

  private const val INVERS_PREF_FILE = "invers_module"
  private const val INVERS_AUTH = "invers_auth"
  private const val INVERS_VEHICLE = "invers_vehicle"

  private val inversAuthAdapter: JsonAdapter<InversAuth> = ApiMoshiFactory.create().adapter(InversAuth::class.java)
  private val vehicleStateAdapter: JsonAdapter<VehicleState> = ApiMoshiFactory.create().adapter(VehicleState::class.java)

  /**
   * Defaults to the application-wide context, so callers need no Context of their own.
   */
  private fun getPrefsFile(
    context: Context = LMDriverApplication.instance
  ): SharedPreferences =
    context.getSharedPreferences(INVERS_PREF_FILE, Context.MODE_PRIVATE)

  /* For Authentication */
  fun loadInversAuth(): InversAuth? {
    val savedJsonData = getPrefsFile().getString(INVERS_AUTH, null)
    // Malformed stored JSON makes fromJson throw rather than return null.
    return savedJsonData?.let { inversAuthAdapter.fromJson(it) }
  }

  fun saveInversAuth(auth: InversAuth?) {
    val valueJSON = auth?.let { inversAuthAdapter.toJson(it) }
    // apply writes to disk in the background, but the in-memory preferences update at once, so an
    // immediate load sees the new value.
    getPrefsFile().edit().putString(INVERS_AUTH, valueJSON).apply()
  }

  /* For Vehicle State */
  fun loadVehicleState(): VehicleState? {
    val savedJsonData = getPrefsFile().getString(INVERS_VEHICLE, null)
    return savedJsonData?.let { vehicleStateAdapter.fromJson(it) }
  }

  fun saveVehicleState(vehicleState: VehicleState?) {
    val valueJSON = vehicleState?.let { vehicleStateAdapter.toJson(it) }
    getPrefsFile().edit().putString(INVERS_VEHICLE, valueJSON).apply()
  }

  fun clearAll() {
    // Removes both keys along with anything else stored in this file.
    getPrefsFile().edit().clear().apply()
  }
}
