/*
 * Callbacks for SDK session and module-launch events; LaunchModules sends the last two to
 * LMSDK.listener.
 */
package com.syletro.sdk.core

import com.syletro.sdk.api.SessionData

interface EventListener {
    fun onSessionRestored(sessionData: SessionData)
    fun onSessionRestoreEmpty()
    fun onSessionCreate(sessionData: SessionData)
    fun onSessionClear()
    fun onModuleLaunchComplete()
    fun onModuleLaunchFailure(message:String)
}
