/*
 * Holds a proposed start and end, their bounding rule set and, when editing, the existing
 * reservation. Each increment or decrement helper returns a new state with only the end moved by
 * one rule step.
 */
package com.syletro.driverapp.rules

import android.content.Context
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.RuleSet
import java.io.Serializable
import java.util.Date
import kotlin.math.min

data class EditState(val start: Date, val end: Date, val rules: RuleSet,
                     val reservation: Reservation? = null) : Serializable {

    /**
     * Throws NullPointerException when no reservation is held.
     */
    fun requireReservation(): Reservation {
        return reservation!!
    }

    val editDurationInMillis: Long
        get() = end.time - start.time

    /**
     * Earlier of start plus maximum duration and the reservation's reserved end limit; with no
     * limit, Long.MAX_VALUE lets the duration bound win.
     */
    val effectiveEndBound: Date get() =
            Date(min(start.time + TimeUtil.ruleToMillis(rules.durationMax),
                    reservation?.endReservedLimit?.time ?: Long.MAX_VALUE))

    fun getIncrementedEndTime(context: Context? = null): Date =
            Date.from(end.toInstant().plusSeconds(TimeUtil.ruleToSeconds(rules.durationAdjustEnd, context)))

    fun getDecrementedEndTime(context: Context? = null): Date =
            Date.from(end.toInstant().minusSeconds(TimeUtil.ruleToSeconds(rules.durationAdjustEnd, context)))

    fun getStateForEndIncrement(context: Context? = null) =
            EditState(start, getIncrementedEndTime(context), rules, reservation)

    fun getStateForEndDecrement(context: Context? = null) =
            EditState(start, getDecrementedEndTime(context), rules, reservation)
}
