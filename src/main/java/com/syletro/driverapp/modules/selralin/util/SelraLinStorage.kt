/*
 * Persists the SelraLin session in one private SharedPreferences file: the auth as Moshi JSON, the
 * door and immobilizer states as enum ordinals, and a check-in flag. resetState clears the three
 * states but keeps the auth, while clearAll wipes every key. Writes use apply, so they reach
 * memory at once and disk later.
 */
package com.syletro.driverapp.modules.selralin.util

import android.content.Context
import android.content.SharedPreferences
import com.syletro.driverapp.LMDriverApplication
import com.syletro.driverapp.modules.selralin.model.SelraLinAuth
import com.syletro.sdk.api.util.ApiMoshiFactory
import com.squareup.moshi.JsonAdapter

object SelraLinStorage {

    enum class DoorLockState {
        UNKNOWN,
        LOCK,
        UNLOCK
    }

    enum class ImmobilizeState {
        UNKNOWN,
        LOCK,
        UNLOCK
    }

    private const val GEO_TAB_PREF_FILE = "selralin_module"
    private const val SELRALIN_AUTH = "selralin_auth"
    private const val SELRALIN_DOOR_LOCK_STATE = "selralin_door_lock_state"
    private const val SELRALIN_IMMOBILIZE_STATE = "selralin_door_immobilize_state"
    private const val SELRALIN_CHECK_IN = "selralin_check_in"
    private val selraLinAuthAdapter: JsonAdapter<SelraLinAuth> =
        ApiMoshiFactory.create().adapter(SelraLinAuth::class.java)

    /**
     * The default context is the application instance, so callers need not pass one.
     */
    private fun getPrefsFile(context: Context = LMDriverApplication.getInstance()): SharedPreferences {
        return context.getSharedPreferences(GEO_TAB_PREF_FILE, Context.MODE_PRIVATE)
    }

    fun saveSelraLinAuth(auth: SelraLinAuth?) {
        val json = auth?.let { selraLinAuthAdapter.toJson(it) }
        // A null auth writes a null string, which removes the key, so loadSelraLinAuth then returns
        // null.
        getPrefsFile().edit().putString(SELRALIN_AUTH, json).apply()
    }

    fun loadSelraLinAuth(): SelraLinAuth? {
        // Malformed stored JSON makes fromJson throw rather than return null.
        return getPrefsFile().getString(SELRALIN_AUTH, null)?.let {
            selraLinAuthAdapter.fromJson(it)
        }
    }

    fun saveSelraLinDoorLockState(lock: DoorLockState) {
        // The ordinal is stored, and the loaders map 1 and 2 back by hand, so reordering either
        // enum breaks values already saved.
        getPrefsFile().edit().putInt(SELRALIN_DOOR_LOCK_STATE, lock.ordinal).apply()
    }

    fun loadSelraLinDoorLockState(): DoorLockState {
        // A missing key or any value other than 1 and 2 reads as UNKNOWN.
        return when (getPrefsFile().getInt(SELRALIN_DOOR_LOCK_STATE, 0)) {
            1 -> DoorLockState.LOCK
            2 -> DoorLockState.UNLOCK
            else -> DoorLockState.UNKNOWN
        }
    }

    fun saveSelraLinImmobilizeState(lock: ImmobilizeState) {
        getPrefsFile().edit().putInt(SELRALIN_IMMOBILIZE_STATE, lock.ordinal).apply()
    }

    fun loadSelraLinImmobilizeState(): ImmobilizeState {
        return when (getPrefsFile().getInt(SELRALIN_IMMOBILIZE_STATE, 0)) {
            1 -> ImmobilizeState.LOCK
            2 -> ImmobilizeState.UNLOCK
            else -> ImmobilizeState.UNKNOWN
        }
    }

    fun resetState() {
        saveSelraLinDoorLockState(DoorLockState.UNKNOWN)
        saveSelraLinImmobilizeState(ImmobilizeState.UNKNOWN)
        saveSelraLinCheckInState(false)
    }

    /**
     * The flag is set to true only through onSuccessfulCheckIn; resetState or clearAll make
     * alreadyCheckedIn return false.
     */
    private fun saveSelraLinCheckInState(successfulCheckIn: Boolean) {
        getPrefsFile().edit().putBoolean(SELRALIN_CHECK_IN, successfulCheckIn).apply()
    }

    fun alreadyCheckedIn(): Boolean {
        return getPrefsFile().getBoolean(SELRALIN_CHECK_IN, false)
    }

    fun onSuccessfulCheckIn() {
        saveSelraLinCheckInState(true)
    }

    fun clearAll() {
        getPrefsFile().edit().clear().apply()
    }
}
