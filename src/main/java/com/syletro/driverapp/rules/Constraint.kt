/*
 * Names each rule that a reservation time edit is checked against, each with a readable
 * description, and ConstraintResult sorts these into passed and failed lists.
 */
package com.syletro.driverapp.rules

enum class Constraint(val description: String) {
    START_TIME_AFTER_NOW("Reservation start time cannot be set to before the present."),
    END_TIME_AFTER_START("Reservation start time cannot be set to before the start time."),
    SATISFIES_MAX_DURATION("Reservation must be shorter than or equal to the max duration."),
    SATISFIES_MIN_DURATION("Reservation must be longer than or equal to the minimum duration."),
    /**
     * For example, with a 15-minute increment and a 10:00 start, an end of 10:15 or 10:30 fits but
     * 10:20 does not.
     */
    END_TIME_RESOLUTION_VALID(
        "Reservation end time must be a multiple of " +
            "the increment, relative to the start time."
    ),
    START_TIME_EDITABLE_STATUS(
        "Start time is only editable before a reservation is " +
            "started (and after the reservation is approved)."
    ),
    END_TIME_EDITABLE_STATUS("End time is only editable for reserved and in-progress reservations."),
    /**
     * Together with EDIT_START_SATISFIES_LOWER_LIMIT, this bounds an edit by limits the server
     * supplies rather than by local duration rules.
     */
    EDIT_END_SATISFIES_UPPER_LIMIT(
        "Reservation end time cannot be later than the available time limit provided from the server. There may be another reservation in this range."
    ),
    EDIT_START_SATISFIES_LOWER_LIMIT(
        "Reservation start time cannot be earlier than the available time " +
            "limit provided from the server. There may be another reservation in this range."
    ),
    EDIT_CONTRACTABLE_PRE_LOCKIN_PERIOD("Can only shrink a reservation before the lock-in period.")
}
