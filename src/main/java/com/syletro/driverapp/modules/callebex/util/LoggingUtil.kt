package com.syletro.driverapp.modules.callebex.util

import com.syletro.driverapp.config.AppConfig
import com.syletro.driverapp.rules.ReservationRules
import com.syletro.sdk.api.model.Reservation
import com.callebex.sdk.CalleBexApplication
import com.callebex.sdk.service.`object`.response.OtaKey
import timber.log.Timber

/**
 * utilities for providing logging with OTK SDK data manipulated to be in form suitable for app logging (sometimes
 * includes data mapping or specific current state knowledge).
 */
object LoggingUtil {

    /**
     * call to emit a dump of all BLE key-related state to the debug log. only emits if [AppConfig.isDebugMode] is
     * enabled.
     *
     * @param otaSdk      the OTK sdk instance to dump
     * @param reservation the current reservation to dump against the keys. optional.
     * @param case        a label describing what the dump is for
     */
    fun keyDump(otaSdk: CalleBexApplication, reservation: Reservation?, case: String) {
        // only operate when debug mode enabled
        if (!AppConfig.isDebugMode()) {
            // Returns before any SDK access, so with debug mode off this costs nothing and reads
            // no key state.
            return
        }

        Timber.d("========== Key dump (for $case) ==========")

        // if provided, dump the reservation
        if (reservation != null) {
            Timber.d("reservation: " + dumpReservation(reservation))
        }

        // log any used key
        val usedKey = otaSdk.core.usedKey
        // usedKey may be null. dumpKey logs "NULL" for it instead of failing.
        Timber.d("usedKey: " + dumpKey(usedKey))

        // log any local keys
        val keys = otaSdk.core.localKeys
        Timber.d("localKeys:")
        // The index shows each key's position in localKeys. An empty list logs only the
        // "localKeys:" header.
        for (i in keys.indices) {
            Timber.d("    localKey[$i]: " + dumpKey(keys[i]))
        }

        // if provided, log the times we treat as active valid for the reservation
        reservation?.apply {
            // These are the widened bounds from ReservationRules (early start, latest allowed
            // end), not the reservation's stored times.
            logReservationTimeBounds(this)
        }

        // if a used key exists, dump the times for it too
        if (usedKey != null) {
            // The "used key" bounds come from the reservation, not from the key itself. Without a
            // reservation they log as 0, which means "unknown", not a real instant.
            val createdTime = reservation?.createdTime
            val startTime = if (reservation != null && createdTime != null) {
                createdTime.time
            } else {
                0L
            }
            // Falls back to 0 when the reservation or its endReserved is missing, matching the
            // start fallback above.
            val endTime = reservation?.endReserved?.time ?: 0L
            logKeyTimeBounds(startTime, endTime, "used key")
        }
    }

    /**
     * emit a formatted representation of key time bound
     *
     * @param createdTime the earliest time the key is valid for, in UNIX epoch millis
     * @param endReserved the latest time the key is valid for, in UNIX epoch millis
     * @param name        a value describing which time these are for (for example 'reservation', 'late reservation', 'key')
     */
    private fun logKeyTimeBounds(createdTime: Long, endReserved: Long, name: String) {
        Timber.d("times: start=${createdTime}, end=${endReserved} ($name)")
    }

    /**
     * emit a formatted representation of the time bounds for the provided reservation.
     *
     * @param reservation the reservation to emit times for
     */
    private fun logReservationTimeBounds(reservation: Reservation) {
        // Both instants are logged as epoch millis so they can be compared directly with the "used
        // key" line.
        Timber.d(
            ("times: start=" + ReservationRules.getEarlyStartInstant(reservation).toEpochMilli()
                    + ", end=" + ReservationRules.getKeyEndTimeInstant(reservation).toEpochMilli()
                    + " (early start, max late)")
        )
    }

    /**
     * formats the provided key for string representation. if the key is null, the string 'NULL' is returned.
     *
     * @param key the key to format
     * @return the formatted string, suitable for display
     */
    private fun dumpKey(key: OtaKey?): String {
        return if (key == null) {
            "NULL"
        } else {
            "otaId=" + key.otaId +
                    ", extId=" + key.extId +
                    ", vehicle.otaId=" + key.vehicle?.otaId +
                    ", vehicle.otaExtId=" + key.vehicle?.otaExtId +
                    ", isEnabled=" + key.isEnabled +
                    ", isUsed=" + key.isUsed
        }
    }

    /**
     * formats the provided reservation for string representation. if the reservation is null, the string 'NULL' is
     * returned.
     *
     * @param reservation the reservation to format
     * @return the formatted string, suitable for display
     */
    private fun dumpReservation(reservation: Reservation?): String {
        // Callers in this file already pass a non-null reservation. The null branch only matters
        // for other callers.
        return if (reservation == null) {
            "NULL"
        } else {
            "id=" + reservation.id +
                    ", vehicle.id=" + reservation.vehicle?.id +
                    ", vehicle.brokers.OTK.ext_id=" + reservation.vehicle?.brokers?.get("OTK")?.extId +
                    ", modified_time=" + reservation.modifiedTime
        }
    }
}
