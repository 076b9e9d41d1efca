/*
 * Maps each requested Constraint to a boolean check over the EditState's start, end, rule set and
 * reservation, and gathers the outcomes into a ConstraintResult. Duration checks convert rule
 * values to milliseconds through TimeUtil.ruleToMillis, passing the optional Context along for min
 * and max. Reservation-based checks fetch the reservation through editState.requireReservation(),
 * so they only run for constraints actually listed.
 */
package com.syletro.driverapp.rules

import android.content.Context
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.RuleSet
import com.syletro.sdk.api.model.constants.ReservationStatus
import com.syletro.sdk.api.util.ApiDate
import java.time.Duration
import java.util.Date

/**
 * Constraints are evaluated in the given order; each evaluated one lands in exactly one of
 * passes or failures, and with shortCircuit evaluation stops at the first failure. An empty
 * list gives two empty lists.
 */
object ConstraintValidator {
    fun checkConstraints(
      editState: EditState,
      constraints: List<Constraint>,
      shortCircuit: Boolean = false,
      context: Context? = null
    ): ConstraintResult {
        val passes = mutableListOf<Constraint>()
        val failures = mutableListOf<Constraint>()
        for (constraint in constraints) {
            // The when has no else branch, so every Constraint value needs its own branch here for
            // this expression to compile.
            val result = when (constraint) {
                Constraint.START_TIME_AFTER_NOW -> isStartAfterNow(editState.start)
                Constraint.END_TIME_AFTER_START -> isEndAfterStart(editState.start, editState.end)
                Constraint.SATISFIES_MAX_DURATION -> satisfiesMaxDuration(editState.rules, editState.start, editState.end, context)
                Constraint.SATISFIES_MIN_DURATION -> satisfiesMinDuration(editState.rules, editState.start, editState.end, context)
                Constraint.END_TIME_RESOLUTION_VALID -> isDurationValidForEndResolution(editState.rules, editState.start, editState.end)
                Constraint.START_TIME_EDITABLE_STATUS -> satisfiesStartTimeEditableStatus(editState.requireReservation())
                Constraint.EDIT_START_SATISFIES_LOWER_LIMIT -> startSatisfiesLowerLimit(editState.start, editState.requireReservation())
                Constraint.EDIT_END_SATISFIES_UPPER_LIMIT -> endSatisfiesUpperLimit(editState.end, editState.requireReservation())
                Constraint.EDIT_CONTRACTABLE_PRE_LOCKIN_PERIOD -> satisfiesContractablePreLockInPeriod(editState.start, editState.end, editState.requireReservation())
                Constraint.END_TIME_EDITABLE_STATUS -> satisfiesEndTimeEditableStatus(editState.requireReservation())
            }
            if (result) {
                passes.add(constraint)
            } else {
                failures.add(constraint)
                // With shortCircuit on, constraints after the first failure land in neither list.
                if (shortCircuit) break
            }
        }
        return ConstraintResult(passes, failures)
    }

    // Constraint logic

    private fun isStartAfterNow(start: Date, now: Date = Date()): Boolean {
        // Strictly after: a start equal to now fails.
        return start.after(now)
    }

    private fun isEndAfterStart(start: Date, end: Date): Boolean {
        return end.after(start)
    }

    private fun satisfiesMaxDuration(rules: RuleSet, start: Date, end: Date, context: Context? = null): Boolean {
        val maxDuration = Duration.ofMillis(maxDurationMillis(rules, context))
        val actual = Duration.between(start.toInstant(), end.toInstant())
        // Inclusive: with a two-hour maximum, a span of exactly two hours passes.
        return actual <= maxDuration
    }

    private fun satisfiesMinDuration(rules: RuleSet, start: Date, end: Date, context: Context? = null): Boolean {
        val minDuration = Duration.ofMillis(minDurationMillis(rules, context))
        val actual = Duration.between(start.toInstant(), end.toInstant())
        // Inclusive, like the maximum; a negative span (end before start) fails any non-negative
        // minimum.
        return actual >= minDuration
    }

    private fun isDurationValidForEndResolution(rules: RuleSet, start: Date, end: Date): Boolean {
        val resolution = Duration.ofMillis(durationResolutionMillis(rules))
        // toMinutes truncates, so leftover seconds and milliseconds of the span are ignored.
        val actualMinutes = Duration.between(start.toInstant(), end.toInstant()).toMinutes()
        val resMinutes = resolution.toMinutes()
        // Needs at least one whole step and an exact multiple: with a 30-minute resolution, 90
        // minutes gives 3 and remainder 0, so it passes, while 45 or 0 minutes fail. A resolution
        // under one minute makes resMinutes 0, and the division throws ArithmeticException.
        return actualMinutes / resMinutes >= 1 && actualMinutes % resMinutes == 0L
    }

    private fun satisfiesStartTimeEditableStatus(reservation: Reservation): Boolean {
        return when(reservation.status) {
            // Only RESERVED allows start edits; INPROGRESS does not, unlike the end-time check
            // below.
            ReservationStatus.RESERVED -> true
            else -> false
        }
    }

    private fun satisfiesEndTimeEditableStatus(reservation: Reservation): Boolean {
        return when(reservation.status) {
            ReservationStatus.INPROGRESS, ReservationStatus.RESERVED -> true
            else -> false
        }
    }

    private fun startSatisfiesLowerLimit(start: Date, reservation: Reservation): Boolean {
        // A reservation without a start limit puts no bound on the start; when a limit exists, a
        // start equal to it passes.
        val limit = reservation.startReservedLimit ?: return true
        return start == limit || start.after(limit)
    }

    private fun endSatisfiesUpperLimit(end: Date, reservation: Reservation): Boolean {
        // Mirrors the lower limit: no limit means pass, and an end equal to the limit passes.
        val limit = reservation.endReservedLimit ?: return true
        return end == limit || end.before(limit)
    }

    private fun satisfiesContractablePreLockInPeriod(start: Date, end: Date, reservation: Reservation): Boolean {
        val originalDuration = Duration.between(
            ApiDate.safeRead(reservation.startReserved).toInstant(),
            ApiDate.safeRead(reservation.endReserved).toInstant()
        )
        val editDuration = Duration.between(start.toInstant(), end.toInstant())
        // Only the length of the span is compared, so moving both start and end without shortening
        // it counts as not reduced.
        val reducedReservation = editDuration < originalDuration
        // Fails only when the edit shortens the reservation and
        // ReservationRules.isAfterPenaltyLockIn returns true; keeping the same length or
        // lengthening always passes.
        return !reducedReservation || !ReservationRules.isAfterPenaltyLockIn(reservation)
    }

    // Rule value getters

    private fun minDurationMillis(rules: RuleSet, context: Context? = null): Long {
        return TimeUtil.ruleToMillis(rules.durationMin, context)
    }

    private fun maxDurationMillis(rules: RuleSet, context: Context? = null): Long {
        return TimeUtil.ruleToMillis(rules.durationMax, context)
    }

    private fun durationResolutionMillis(rules: RuleSet): Long {
        // Unlike the min and max getters, no Context is passed to ruleToMillis here.
        return TimeUtil.ruleToMillis(rules.endTimeResolution)
    }
}
