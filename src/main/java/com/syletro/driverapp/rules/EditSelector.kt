/*
 * Answers the date and time picker's questions for one chosen field, start or end, of an edit
 * state. It reports the selected date, whether a day is valid and whether the calendar or clock
 * should appear, each by passing the state to the matching EditRules check. Edit mode is derived
 * on each read from whether the state holds a reservation.
 */
package com.syletro.driverapp.rules

import java.io.Serializable
import java.util.Date

data class EditSelector(val field: TimeField, val editState: EditState) : Serializable {

    /**
     * Read fresh from the edit state on each access, so a new state gives a new value.
     */
    val selectedTime: Date
        get() {
            return when (this.field) {
                TimeField.START -> {
                    editState.start
                }
                TimeField.END -> {
                    editState.end
                }
            }
        }

    /**
     * A state without a reservation counts as a new reservation; any reservation means an edit.
     */
    private val editMode: EditMode
        get() = if (editState.reservation == null) EditMode.NEW_RESERVATION else EditMode.RESERVATION_EDIT

    /**
     * Both modes call the same check per field, so only the field decides which rule applies: a
     * START selector gives the same answer whether or not a reservation exists.
     */
    fun isDayValid(date: Date): Boolean {
        return if (editMode == EditMode.NEW_RESERVATION && field == TimeField.START) {
            EditRules.isStartDayValid(date, editState)
        } else if (editMode == EditMode.NEW_RESERVATION && field == TimeField.END) {
            EditRules.isEndDayValid(date, editState)
        } else if (editMode == EditMode.RESERVATION_EDIT && field == TimeField.START) {
            EditRules.isStartDayValid(date, editState)
        } else if (editMode == EditMode.RESERVATION_EDIT && field == TimeField.END) {
            EditRules.isEndDayValid(date, editState)
        } else {
            throw RuntimeException("Unexpected date validation date")
        }
    }

    /**
     * Only the field picks the rule; the mode is not consulted here or in shouldShowClock.
     */
    fun shouldShowCalendar(): Boolean {
        return when (field) {
            TimeField.START -> {
                EditRules.shouldShowStartCalendar(editState)
            }
            TimeField.END -> {
                EditRules.shouldShowEndCalendar(editState)
            }
        }
    }

    fun shouldShowClock(): Boolean {
        return when (field) {
            TimeField.START -> {
                EditRules.shouldShowStartClock(editState)
            }
            TimeField.END -> {
                EditRules.shouldShowEndClock(editState)
            }
        }
    }

    /**
     * Different ways to select a time
     */
    enum class TimeField {
        START, END
    }

    /**
     * The current mode (determined by whether a reservation already exists)
     */
    enum class EditMode {
        NEW_RESERVATION, RESERVATION_EDIT
    }
}
