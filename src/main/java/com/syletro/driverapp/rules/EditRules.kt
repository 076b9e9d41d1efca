package com.syletro.driverapp.rules

import android.content.Context
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.RuleSet
import com.syletro.sdk.api.model.constants.ReservationStatus
import java.util.Date
import timber.log.Timber

object EditRules {
  /**
   * One hour in milliseconds (3,600,000); end-date stepping never uses a smaller increment.
   */
  private const val MIN_TIME_RESOLUTION: Long = 60_000 * 60
  fun isCancellable(reservation: Reservation): Boolean {
    return reservation.status == ReservationStatus.RESERVED
  }

  fun isEditable(reservation: Reservation): Boolean {
    return reservation.status == ReservationStatus.RESERVED ||
        reservation.status == ReservationStatus.INPROGRESS
  }

  fun isEndTimeContractable(state: EditState): Boolean {
    // This tests the state one decrement away, so true means the next decrement would still be
    // valid.
    val stateAfterDecrement = state.getStateForEndDecrement()
    val constraints = listOf(
        Constraint.END_TIME_EDITABLE_STATUS,
        Constraint.END_TIME_AFTER_START,
        Constraint.EDIT_CONTRACTABLE_PRE_LOCKIN_PERIOD,
        Constraint.SATISFIES_MIN_DURATION
    )
    return ConstraintValidator.checkConstraints(stateAfterDecrement, constraints).passedAll
  }

  fun isEndTimeExpandable(state: EditState): Boolean {
    // This tests the state one increment away, so true means the next increment would still be
    // valid.
    val increasedState = state.getStateForEndIncrement()
    val constraints = listOf(
        Constraint.SATISFIES_MAX_DURATION,
        Constraint.END_TIME_EDITABLE_STATUS,
        Constraint.EDIT_END_SATISFIES_UPPER_LIMIT
    )
    val checkedConstraints = ConstraintValidator.checkConstraints(increasedState, constraints)
    return checkedConstraints.passedAll
  }

  fun incrementEndTime(state: EditState): Date {
    return state.getIncrementedEndTime()
  }

  fun decrementEndTime(state: EditState): Date {
    return state.getDecrementedEndTime()
  }

  fun isStartDayValid(date: Date, state: EditState): Boolean {
    val now = Date()
    val truncatedCurrentDay = TimeUtil.truncateToDay(now)
    val maxBookingDaysInDuration = state.rules.reserveAheadMax
    // The upper bound is measured from the current instant, not from the start of today.
    val maxBookingDaysDate = Date(now.time + TimeUtil.ruleToMillis(maxBookingDaysInDuration))

    // The equality check is exact, so on today's date only midnight matches it; later times match
    // through after().
    val dateIsEqualToTodayOrAfter = date == truncatedCurrentDay || date.after(truncatedCurrentDay)
    val dateIsBeforeOrEqualToMaxDate = !date.after(maxBookingDaysDate)

    return dateIsEqualToTodayOrAfter && dateIsBeforeOrEqualToMaxDate
  }

  /**
   * Validate the date if it is one of the valid possible end dates. The method
   * checks at specific intervals (the "endTimeResolution" of the ruleset, at least one hour),
   * up to the effective end bound.
   *
   */
  fun isEndDayValid(date: Date, state: EditState): Boolean {
    Timber.d("End date validate for: ${date.time}")

    val endTimeResolution = TimeUtil.ruleToMillis(state.rules.endTimeResolution)
    val endBoundMax = state.effectiveEndBound
    // Taking at least one hour keeps the step positive, so the loop always reaches the bound and
    // ends.
    val TIME_INCREMENT = Math.max(endTimeResolution, MIN_TIME_RESOLUTION)
    var startDate = state.start
    while (true) {
      // The first candidate is one step after the start, so the start's own day only matches if a
      // step still falls on it. With a 22:00 start, one-hour steps and a 03:00 bound, both days
      // match.
      startDate = Date(startDate.time  + TIME_INCREMENT)
      val canIncrement = !startDate.after(endBoundMax) // nextEnd is equal to or before the effective end bound
      if (canIncrement) {
        if(TimeUtil.doDaysMatch(startDate, date)) {
          return true
        } else {
          continue
        }
      } else {
        return false
      }
    }

  }

  /**
   * Determine whether the date "picker" should be available for the
   * end time.
   *
   * <p>The "picker" is not available if the reservation max would allow only
   * one possible day.  That is, if the reservation end day can only be one possible date,
   * then don't show the calendar
   */
  fun shouldShowEndCalendar(editState: EditState): Boolean {
    val original = editState.start
    val reservationMaxDurationMs = original.time + TimeUtil.ruleToMillis(editState.rules.durationMax)
    val reservationMax = Date(reservationMaxDurationMs)

    // If start plus the maximum duration still falls on the start day, only one end day is
    // possible.
    val canBeTwoEndingDays = !TimeUtil.doDaysMatch(original, reservationMax)
    return canBeTwoEndingDays
  }


  /** Determine whether the clock "picker" should be shown */
  fun shouldShowEndClock(editState: EditState): Boolean {
    /** If for example, someone would like a whole year of consecutive bookings, we don't want them
     * to have to choose a number every single time
     */
    val isMultiDayBooking = TimeUtil.ruleToJavaDuration(editState.rules.endTimeResolution).toHours() >= 24
    return !isMultiDayBooking
  }

  /**
   * Modify the state in such a way as to preserve the original state duration
   * (as long as that's valid, otherwise the effective end bound is used)
   */
  fun getValidStateForStartEdit(original: EditState, updatedStart: Date): EditState {
    val durationOfExistingReservation = original.editDurationInMillis
    var end = Date(updatedStart.time + durationOfExistingReservation)
    val limitDate = getEffectiveEndBoundForUpdatedStart(updatedStart, original.rules, original.reservation)
    // An end at or past the limit is pinned to the limit.
    if (!end.before(limitDate)) {
      end = limitDate
    }
    return EditState(Date(updatedStart.time) /* new object */, end, original.rules, original.reservation)
  }

  /**
   * Modify the end time in such a way as to preserve the
   * validity of the state.
   */
  fun getValidStateForEndEdit(original: EditState, requestedEnd: Date): EditState {
    var end = requestedEnd.time // editing
    val untilTheReservationEnd = original.effectiveEndBound.time
    val minEndDate = original.start.time + TimeUtil.ruleToMillis(original.rules.durationMin)
    // The requested end is clamped into [start + minimum, effective bound]. If the minimum exceeds
    // the bound, the minimum wins.
    end = Math.max(minEndDate, Math.min(end, untilTheReservationEnd))
    return EditState(Date(original.start.time), Date(end), original.rules, original.reservation)
  }


  /**
   * Derive the limit date for the end based on the start time
   * of an edit.
   *
   * If an updated start time results in a shorter than max span,
   * then consider the rules limit to go up to the maximum span; then,
   * return the smaller determinant of that or the already-reserved max end time.
   */
  fun getEffectiveEndBoundForUpdatedStart(updatedStart: Date, rules: RuleSet, reservation: Reservation?)  : Date {
    val possibleEndTime = Date(updatedStart.time + TimeUtil.ruleToMillis(rules.durationMax))
    val reservedLimit = reservation?.endReservedLimit
    return if (reservedLimit != null) {
      // The tighter of the rule maximum and the reserved limit applies.
      val reducedPossible = Math.min(possibleEndTime.time, reservedLimit.time)
      Date(reducedPossible)
    } else {
      possibleEndTime
    }
  }


  /** Get the duration amount to be shown, for the end incremental adjust buttons */
  fun formatEndAdjustDuration(editState: EditState): String {
    // Integer division drops any leftover milliseconds.
    val totalSecs =(editState.end.time - editState.start.time) / 1000
    val units = editState.rules.durationAdjustEnd.units

    return TimeUtil.getFormattedDuration(totalSecs, units)
  }

  /** Get the duration amount to be shown, for the end incremental adjust buttons */
  fun formatEndAdjustDuration(editState: EditState, context: Context): String {
    val totalSecs =(editState.end.time - editState.start.time) / 1000
    val units = editState.rules.durationAdjustEnd.units

    return TimeUtil.getFormattedDuration(totalSecs, units, context)
  }

  /**
   * Determine whether the date "picker" should be available for the
   * start time. It is always available.
   */
  fun shouldShowStartCalendar(editState: EditState): Boolean {
    return true
  }


  /** Determine whether the start clock "picker" should be shown. It is always shown. */
  fun shouldShowStartClock(editState: EditState): Boolean {
    return true
  }


}
