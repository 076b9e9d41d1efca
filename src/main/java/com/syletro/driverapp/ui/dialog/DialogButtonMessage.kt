package com.syletro.driverapp.ui.dialog

import android.content.DialogInterface

/**
 * Data class holding the arguments of a DialogInterface button callback.
 *
 * @param whichButton is the button argument of {@link android.content.DialogInterface.OnClickListener#onClick(DialogInterface, int) DialogInterface.OnClickListener}.
 */
data class DialogButtonMessage(
        val dialog: DialogInterface,
        val whichButton: Int)
