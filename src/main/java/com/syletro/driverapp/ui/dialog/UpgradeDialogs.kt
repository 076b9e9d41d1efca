/*
 * Shows a dialog saying the installed version is no longer supported, with the app name put into
 * the message. Upgrade opens the app's store page and then dismisses; close only dismisses.
 */
package com.syletro.driverapp.ui.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.syletro.driverapp.R
import com.syletro.driverapp.navigation.ExternalNavigation

/** Displays out-of-date version dialogs */
object UpgradeDialogs {
  /** Displays the "You must upgrade" dialogs */
  fun showUpgradeVersionAlert(context: Context) {
    // Substitute the app name into the message
    val message =
      context.getString(R.string.upgrade_dialog_message_unsupported, context.getString(R.string.app_name))

    val builder = AlertDialog.Builder(context)
    builder.setTitle(R.string.upgrade_dialog_title)
    builder.setMessage(message)
    builder.setPositiveButton(R.string.upgrade_dialog_button_upgrade) { dialog, _ ->
      ExternalNavigation.launchAppMarketPage(context)
      dialog?.dismiss()
    }
    builder.setNegativeButton(R.string.upgrade_dialog_button_close) { dialog, _ -> dialog.dismiss() }
    builder.create().show()
  }
}
