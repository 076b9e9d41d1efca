/*
 * Shows a saving message at once and returns the dialog; it has no buttons, so the caller uses the
 * returned handle to dismiss it.
 */
package com.syletro.driverapp.ui.dialog

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.syletro.driverapp.R

object SaveInProgressDialog {
    fun showAlertDialog(context: Context): AlertDialog {
        return AlertDialog.Builder(context)
            .setMessage(context.getString(R.string.dialog_saving_message))
            .show()
    }
}
