/*
 * Works out time-based rules for a reservation from its status, its reserved start and end, and
 * the rule durations attached to it. Each instant is the reserved start or end shifted by a rule
 * duration that TimeUtil converts to milliseconds, and the public checks compare those instants
 * with the current time. Instants holds the lock-in and vehicle-confirmation calculations, and
 * Internal holds which statuses may start early.
 */
package com.syletro.driverapp.rules

import com.syletro.driverapp.isBeforeNow
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.constants.ReservationStatus
import com.syletro.sdk.api.util.ApiDate.safeRead
import java.time.Instant
import timber.log.Timber

/**
 * Encloses unit aware rule parsing logic around [Reservation] level details.
 *
 */
object ReservationRules {

    /**
     * False when the reservation has no rules; otherwise true once the lock-in instant has been
     * reached.
     */
    fun isAfterPenaltyLockIn(reservation: Reservation): Boolean {
        if (reservation.rules == null) {
            Timber.w("No rules on reservation")
            return false
        }

        return Instants.getPenaltyLockInInstant(reservation).isBeforeNow()
    }

    /**
     * The when is exhaustive over every status and null, so the compiler requires a branch for any
     * new status.
     */
    fun isVehicleConfirmed(reservation: Reservation): Boolean {
        return when (reservation.status) {
            ReservationStatus.RESERVED, ReservationStatus.INPROGRESS -> {
                isVehicleConfirmedNow(reservation)
            }
            // Cancelled reservations never report a confirmed vehicle.
            ReservationStatus.USERCANCELLED,
            ReservationStatus.ADMINCANCELLED,
            -> {
                false
            }
            // Finished reservations count as confirmed whatever the rules say.
            ReservationStatus.COMPLETED,
            ReservationStatus.NOSHOW,
            -> {
                true
            }
            ReservationStatus.AVAILABLE,
            ReservationStatus.PENDING,
            ReservationStatus.REJECTED,
            ReservationStatus.OFFLINE,
            ReservationStatus.VOID,
            ReservationStatus.ERROR,
            null,
            -> {
                false
            }
        }
    }

    /**
     * Only reached for RESERVED or INPROGRESS reservations.
     */
    private fun isVehicleConfirmedNow(reservation: Reservation): Boolean {
        if (reservation.rules == null) {
            Timber.w("No rules on reservation")
            return false
        }

        if (reservation.rules.vehicleConfirmed == null) {
            // Without a vehicle confirmation rule the vehicle counts as confirmed
            return true
        }

        // Safe to use the non-null rule here because the null case returned above.
        return Instants.getVehicleConfirmationInstant(reservation).isBeforeNow()
    }

    /**
     * Only RESERVED or AVAILABLE reservations qualify.
     */
    fun isReadyForEarlyStart(reservation: Reservation): Boolean {
        if (!Internal.isStartableStatus(reservation)) {
            return false
        }

        // The closed range includes both ends. For example, a 10:00 start with a 15 minute
        // earlyStart opens the window at 9:45, and it stays open through endReserved.
        return (getEarlyStartInstant(reservation)..safeRead(reservation.endReserved).toInstant())
                .contains(Instant.now())
    }

    fun getEarlyStartInstant(reservation: Reservation): Instant {
        return safeRead(reservation.startReserved).toInstant()
                .minusMillis(TimeUtil.ruleToMillis(reservation.rules.earlyStart))
    }

    /**
     * For example, a 12:00 reserved end with a 30 minute maxLate gives 12:30.
     */
    fun getKeyEndTimeInstant(reservation: Reservation): Instant {
        return safeRead(reservation.endReserved).toInstant()
                .plusMillis(TimeUtil.ruleToMillis(reservation.rules.maxLate))
    }

    /**
     * Enum constants are singletons, so === matches equality here.
     */
    fun isTerminalStatus(reservation: Reservation): Boolean {
        return ReservationStatus.COMPLETED === reservation.status
                || ReservationStatus.USERCANCELLED === reservation.status
                || ReservationStatus.ADMINCANCELLED === reservation.status
    }

    fun isErrorMaxLate(reservation: Reservation): Boolean {
        if (isTerminalStatus(reservation)) return false

        // Strictly before, so a key end exactly equal to now is not yet an error.
        return getKeyEndTimeInstant(reservation).isBefore(Instant.now())
    }

    /**
     * Encloses use case specific logic.
     *
     */
    object Instants {
        /**
         * The penalty lock-in instant is the reserved start moved back by the lock-in rule.
         */
        fun getPenaltyLockInInstant(reservation: Reservation): Instant {
            return safeRead(reservation.startReserved).toInstant()
                    .minusMillis(TimeUtil.ruleToMillis(reservation.rules.lockIn))
        }

        /**
         * Throws if vehicleConfirmed is null, so callers must check it first, as
         * isVehicleConfirmedNow does.
         */
        fun getVehicleConfirmationInstant(reservation: Reservation): Instant {
            return safeRead(reservation.startReserved).toInstant()
                    .minusMillis(TimeUtil.ruleToMillis(reservation.rules.vehicleConfirmed!!))
        }
    }

    /**
     * Encloses internal rules logic to centralize the interpretation of internal business logic.
     *
     */
    object Internal {
        fun isStartableStatus(reservation: Reservation): Boolean {
            return ReservationStatus.RESERVED === reservation.status
                    || ReservationStatus.AVAILABLE === reservation.status
        }
    }
}
