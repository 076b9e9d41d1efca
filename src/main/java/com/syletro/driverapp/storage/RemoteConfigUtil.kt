/*
 * Fetches and activates Remote Config values, then posts a RemoteConfigUpdateEvent so subscribers
 * can reread flags; a failed fetch posts nothing.
 */
package com.syletro.driverapp.storage

import com.syletro.driverapp.eventbus.RemoteConfigUpdateEvent

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import org.greenrobot.eventbus.EventBus

object RemoteConfigUtil {

    fun refreshParameters() {
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
            .addOnSuccessListener {
                EventBus.getDefault().post(RemoteConfigUpdateEvent())
            }
    }
}
