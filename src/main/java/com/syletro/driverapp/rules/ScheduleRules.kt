package com.syletro.driverapp.rules

import android.content.Context
import com.syletro.driverapp.isBeforeNow
import com.syletro.sdk.api.model.RuleSet
import java.time.LocalDate
import java.time.OffsetDateTime
import java.util.Date

/**
 * Consolidates operations centered around semantics of scheduling or rescheduling operations,
 * such as the default edit state and whether the end time of an edit state may be moved within
 * the [Constraint]s of the rule set.
 *
 *
 */
object ScheduleRules {

    /**
     * The origin state of an edit state starts at the next available start time (the first step
     * of the start time resolution, counted from the start of today, that is not before now), and
     * ends after the rule set's default duration.
     *
     * The context is used to read the localized unit names.
     *
     * @param ruleSet
     * a country's schedule rules
     * @param context
     * the application assets context
     * @return
     * a default setup for an edit state with an explicitly valid scheduling state.
     */

    fun getDefaultEditState(ruleSet: RuleSet, context: Context): EditState {
        val startDate = getNextAvailableStartTime(ruleSet, context)
        // Example: a 10:30 start with a default duration of 2 hours ends at 12:30.
        val endDate = Date(
                startDate.time
                        + TimeUtil.ruleToMillis(
                        rule = ruleSet.durationDefault,
                        context = context
                )
        )

        return EditState(start = startDate, end = endDate, rules = ruleSet)
    }

    /**
     * End times constraints is called specifically in the context of contracting, or decrementing,
     * the end time.  It must fall after the minimum duration from the rule set, and after the
     * start time.
     *
     * @param state state of interest
     * @return whether or not the end time can be decremented
     */

    fun isEndTimeContractable(
            state: EditState,
            context: Context?
    ): Boolean {
        // Checks the state the end time would have after one decrement, not the current state.
        // True only if both constraints pass.
        return ConstraintValidator.checkConstraints(
                editState = state.getStateForEndDecrement(context),
                constraints = listOf(
                        Constraint.END_TIME_AFTER_START,
                        Constraint.SATISFIES_MIN_DURATION
                ),
                context = context
        ).passedAll
    }

    /**
     * Whether the end time can be incremented without exceeding the maximum duration.
     */
    fun isEndTimeExpandable(
            state: EditState,
            context: Context? = null
    ): Boolean {
        // Same as above, but for the state after one increment, checked against the maximum
        // duration only.
        return ConstraintValidator.checkConstraints(
                editState = state.getStateForEndIncrement(context),
                constraints = listOf(Constraint.SATISFIES_MAX_DURATION),
                context = context
        ).passedAll
    }

    private fun getNextAvailableStartTime(ruleSet: RuleSet, context: Context): Date {
        val resolution = ruleSet.startTimeResolution

        // Counting starts at today's local midnight, converted with the offset in effect right
        // now.
        var date = LocalDate.now().atStartOfDay().toInstant(OffsetDateTime.now().offset)
        // The resolution must be positive, or the loop below never ends.
        val increment = TimeUtil.ruleToSeconds(rule = resolution, context = context)
        // Example: with a 15 minute resolution and the time now 10:07, steps run from midnight to
        // 10:15.
        while (date.isBeforeNow()) {
            date = date.plusSeconds(increment)
        }
        return Date.from(date)
    }

}
