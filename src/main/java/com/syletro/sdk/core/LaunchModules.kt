/*
 * Launches each module in LMSDK.modules and tells LMSDK.listener when all succeed, or passes on
 * each failure message.
 */
package com.syletro.sdk.core

import com.syletro.sdk.LMSDK

object LaunchModules {

    /**
     * Successes so far, checked against LMSDK.modules.size, so one failed module keeps completion
     * from firing.
     */
    private var successCounter = 0

    /**
     * Launch all modules.
     */
    fun launchAllModules() {
        // With no modules registered, neither listener method is called.
        for (mod in LMSDK.modules.entries) {
            mod.value.launch(object : ModuleCallback {
                override fun onSuccess() {
                    notifySuccess()
                }
                override fun onFailure(message: String) {
                    postFailure("Error launching module: $message")
                }
            })
        }
    }

    internal fun notifySuccess() {
        successCounter++
        if(successCounter == LMSDK.modules.size) {
            postAllComplete()
        }
    }

    private fun postAllComplete() {
        LMSDK.listener?.onModuleLaunchComplete()
    }

    internal fun postFailure(message:String) {
        LMSDK.listener?.onModuleLaunchFailure(message)
    }

}
