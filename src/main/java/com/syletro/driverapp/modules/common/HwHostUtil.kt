/*
 * Helpers that pass status text, link state and action lists to an optional host UI, and do
 * nothing when that UI is null. The context helpers fall back to the application instance when no
 * UI is attached, so resource lookups still work after detach.
 */
package com.syletro.driverapp.modules.common

import android.content.Context
import android.content.res.Resources
import com.syletro.driverapp.LMDriverApplication
import com.syletro.sdk.core.HwHostUi
import com.syletro.sdk.core.HwLinkState
import com.syletro.sdk.core.HwMessageType
import com.syletro.sdk.core.actions.HwAction

object HwHostUtil {
    fun emitStatusMessage(hostUi: HwHostUi?, message: CharSequence, type: HwMessageType) {
        hostUi?.onStatusMessage(message.toString(), type)
    }

    fun emitStatusMessage(hostUi: HwHostUi?, resId: Int, type: HwMessageType) {
        if (hostUi != null) {
            // The text is resolved through the attached UI's activity context, so it follows that
            // activity's resources.
            val message = hostUi.getActivityContext().resources.getText(resId)
            hostUi.onStatusMessage(message.toString(), type)
        }
    }

    fun comboEvent(hostUi: HwHostUi?, hwLinkState: HwLinkState, actions: List<HwAction>, message: CharSequence, type: HwMessageType) {
        // The link state goes out with an empty detail string; the caller's text is sent only as
        // the status message.
        hostUi?.onConnectionStateChange(hwLinkState, "")
        hostUi?.onAvailableHwActionChange(actions)
        hostUi?.onStatusMessage(message.toString(), type)
    }

    fun getBestContext(hostUi: HwHostUi?): Context {
        return hostUi?.getActivityContext() ?: LMDriverApplication.instance
    }

    fun getResources(hostUi: HwHostUi?): Resources {
        return getBestContext(hostUi).resources
    }
}
