/*
 * Lets the user switch the session to another service chosen from a list of ServiceOptions.
 * Picking an entry registers this singleton with EventBus and calls LaunchSession.onAuthSwitch.
 * The outcome arrives at onSessionResultEvent on the main thread: an error shows a toast, and
 * success restarts the app's launch activity. serviceContext and serviceDialog are shared state,
 * set when the list is shown and nulled by clear on cancel or after a result.
 */
package com.syletro.driverapp.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.syletro.driverapp.R
import com.syletro.driverapp.session.ServiceOptions
import com.syletro.driverapp.session.ServiceUtil
import com.syletro.driverapp.ui.base.BaseActivity
import com.syletro.sdk.core.LaunchSession
import com.syletro.sdk.core.events.SessionLaunchResult

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

object ServicesDialog {

    /**
     * Holds the activity between the pick and the async result, which needs it for toasts and
     * relaunch; it is null outside that window.
     */
    var serviceContext: BaseActivity? = null
    var serviceDialog: Dialog? = null

    @ExperimentalStdlibApi
    fun showAlertDialog(context: Context) {
        val options = ServiceUtil.requireServiceOptions(false)
        val adapter = ArrayAdapter<ServiceOptions>(context, android.R.layout.select_dialog_item)
        adapter.addAll(options)
        // With no options, the method logs, shows a toast and returns before any shared state is
        // set.
        if (adapter.isEmpty) {
            Timber.e("Tried to open service switch dialog but there are no options")
            Toast.makeText(context, R.string.service_dialog_noservice_error, Toast.LENGTH_SHORT).show()
            return
        }

        // Throws if the caller's context is not a BaseActivity.
        serviceContext = context as BaseActivity
        serviceDialog = AlertDialog.Builder(context)
            .setTitle(R.string.service_dialog_title)
            .setOnCancelListener { clear() }
            .setNegativeButton(R.string.dialog_cancel) { dialog, _ ->
                dialog.cancel()
                clear()
            }.setAdapter(adapter) { _, which ->
                val option = adapter.getItem(which)
                if (option != null) {
                    // The switch result arrives via onSessionResultEvent
                    if (!EventBus.getDefault().isRegistered(ServicesDialog)) {
                        EventBus.getDefault().register(ServicesDialog)
                    }
                    val orgSlug = option.data.organization.idSlug
                    LaunchSession.onAuthSwitch(orgSlug = orgSlug)
                    Toast.makeText(serviceContext!!, R.string.generic_loading, Toast.LENGTH_SHORT).show()
                }
            }.show()
    }

    private fun clear() {
        serviceContext = null
        serviceDialog = null
        EventBus.getDefault().unregister(ServicesDialog)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSessionResultEvent(event: SessionLaunchResult) {
        if (event.isError) {
            // The activity saved when the list was shown is still needed here after the dialog has
            // closed.
            Toast.makeText(serviceContext!!, "Error switching service: ${event.error}", Toast.LENGTH_SHORT).show()
        } else {
            val intent = serviceContext!!.packageManager.getLaunchIntentForPackage(serviceContext!!.packageName)
            // Clearing the task lets the relaunched launch activity start the UI over, and the
            // current activity is then finished.
            intent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            serviceContext!!.startActivity(intent)
            serviceContext!!.finish()
        }

        // Safe call, since the dialog may already be closed by the time the result arrives.
        serviceDialog?.dismiss()
        clear()
    }
}
