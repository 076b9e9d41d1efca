/*
 * Pairs a dialog button press with the time the picker showed at that moment.
 */
package com.syletro.driverapp.ui.dialog

import android.content.DialogInterface
import java.util.Calendar

data class IntervalTimePickerDialogMessage(
    val dialog: DialogInterface,
    val whichButton: Int,
    val time: Calendar
)
