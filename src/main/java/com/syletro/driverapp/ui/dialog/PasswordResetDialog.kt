/*
 * Confirms a password reset for a given email and then sends the request through the SDK's
 * anonymous API. On success the confirm dialog is dismissed and passwordResetSent opens a second
 * dialog saying the reset was sent. On error a toast shows the error message. The bastionSlug
 * argument is passed unchanged into the request body.
 */
package com.syletro.driverapp.ui.dialog

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.syletro.driverapp.R
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMEmptyCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.AuthPasswordReset
import com.syletro.sdk.api.model.meta.Meta

object PasswordResetDialog {
    fun showAlertDialog(context: Context, email: String, bastionSlug: String) {
        // The email is put into the message so the user can check the address before confirming.
        val message = context.resources.getString(
            R.string.password_reset_dialog_message,
            email
        )
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.password_reset_dialog_title)
            .setMessage(message)
            .setNegativeButton(R.string.dialog_cancel) { dialog, _ ->
                dialog.dismiss()
            }.setPositiveButton(R.string.password_reset_dialog_positive) { dialog, _ ->
                Toast.makeText(
                    context,
                    R.string.password_reset_dialog_inprogress,
                    Toast.LENGTH_SHORT
                ).show()
                // The request body carries only the email and bastionSlug passed in.
                val pwReqData = AuthPasswordReset().apply {
                    this.email = email
                    this.bastionSlug = bastionSlug
                }
                // The result comes back through this callback; a success carries no response body,
                // only meta.
                LMSDK.anonApi().authPasswordReset(pwReqData).enqueue(
                    object : LMEmptyCallback() {
                        override fun onSuccessNoContent(meta: Meta) {
                            dialog.dismiss()
                            passwordResetSent(context)
                        }

                        // On failure only a toast with the error's message is shown, and no retry
                        // is made.
                        override fun onError(error: LMCallError) {
                            Toast.makeText(
                                context,
                                context.resources.getString(
                                    R.string.generic_error_details,
                                    error.message
                                ),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                )
            }
        builder.create().show()
    }

    /**
     * Opened from the success callback to tell the user the reset was sent; its single button only
     * dismisses it.
     */
    fun passwordResetSent(context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.password_reset_dialog_title)
            .setMessage(R.string.password_reset_sent_dialog_message)
            .setPositiveButton(R.string.password_reset_sent_dialog_positive) { dialog, _ ->
                dialog.dismiss()
            }
        builder.create().show()
    }
}
