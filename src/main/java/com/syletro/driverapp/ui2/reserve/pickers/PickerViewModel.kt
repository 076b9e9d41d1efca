package com.syletro.driverapp.ui2.reserve.pickers

import com.syletro.driverapp.rules.EditState
import com.syletro.sdk.api.model.RuleSet
import java.time.Duration
import java.util.Calendar

/**
 * Defines the interfaces used by the Composable Views and Fragments for these
 * components who's implementation is forced to the view model. The view model
 * is the state holder for these interfaces and UI uses them to drive rendering
 * and interactionn (e.g. display dialog, change values)
 */

interface PickerViewModel {
    var initTime: Calendar?
    var isStartTime: Boolean
    /**
     * The time picker dialog opens only while this is non-null.
     */
    var currentVgRules: RuleSet?

    val startReservedValue: Calendar?
    val endReservedValue: Calendar?

    fun displayTimePickerDialog(resolution: Duration, initTime: Calendar, isStartTime: Boolean)

    /**
     * Returns null when there is nothing to edit; the pickers then show nothing.
     */
    fun buildEditState(): EditState?
    fun commitEditState(pending: EditState, postExecutionFunction: (() -> Unit)? = null)
}
