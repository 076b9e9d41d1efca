package com.syletro.sdk.core

import android.app.Activity

import com.syletro.sdk.core.actions.HwAction

/**
 * Interface specifically defining the host's UI features
 * and properties for Hardware Controller operation.
 */
interface HwHostUi {
    /**
     * Hardware operations may need an Activity, not just an application context.
     */
    fun getActivityContext(): Activity
    fun onAvailableHwActionChange(availableActions: List<HwAction>)
    fun onConnectionStateChange(linkState: HwLinkState, message: String)
    fun onStatusMessage(message: String, type: HwMessageType)
    fun onActionDialog(message:String)
    fun onActionDialogDismiss()
    fun onErrorConfirmDialog(message:String)
}
