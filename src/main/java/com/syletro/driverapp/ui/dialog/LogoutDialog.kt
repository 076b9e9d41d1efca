/*
 * Asks the user to confirm logging out in one of two alert dialogs and, on confirmation, signs out
 * and returns to the authentication flow. Both dialogs hand off to doLogout, which checks the SDK
 * session first. Without a session it only shows a toast before navigating. With one, it clears
 * stored session data, finishes the activity and then launches the auth flow.
 */
package com.syletro.driverapp.ui.dialog

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.syletro.driverapp.R
import com.syletro.driverapp.navigation.Navigation
import com.syletro.driverapp.storage.AppSession
import com.syletro.driverapp.ui.base.BaseActivity
import com.syletro.sdk.LMSDK

object LogoutDialog {
    fun showAlertDialog(activity: BaseActivity) {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(R.string.onboarding_logout_dialog_message)
            .setPositiveButton(R.string.onboarding_logout_dialog_action_positive) { dialog, _ ->
                doLogout(activity)
                dialog.dismiss()
            }.setNegativeButton(R.string.dialog_cancel) { dialog, _ ->
                dialog.dismiss()
            }
        builder.create().show()
    }

    /**
     * Same confirm-then-logout flow as showAlertDialog, but with a title and the account-screen
     * wording.
     */
    fun showAlertDialogWithWarning(activity: BaseActivity) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.account_logout_dialog_title)
            .setMessage(R.string.account_logout_dialog_message)
            .setPositiveButton(R.string.account_logout_dialog_action_positive) { dialog, _ ->
                doLogout(activity)
                dialog.dismiss()
            }.setNegativeButton(R.string.dialog_cancel) { dialog, _ ->
                dialog.dismiss()
            }
        builder.create().show()
    }

    fun doLogout(activity: BaseActivity) {
        // With no SDK session there is no session data to clear, so the user is told and sent
        // straight to sign-in.
        if (!LMSDK.hasSession()) {
            Toast.makeText(
                activity,
                R.string.error_logout_no_session,
                Toast.LENGTH_SHORT
            ).show()
            Navigation.launchAuthFlow(activity)
            activity.finish()
            return
        }
        // Session data is cleared before navigation, so the auth flow starts with nothing stored.
        AppSession.clearAllSessionData()
        activity.finish()
        Navigation.launchAuthFlow(activity)
    }
}
