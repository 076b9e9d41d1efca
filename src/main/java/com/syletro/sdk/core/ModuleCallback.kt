/*
 * Reports the result of Module.launch: success, or failure with a message.
 */
package com.syletro.sdk.core

interface ModuleCallback {
    fun onSuccess()
    fun onFailure(message: String)
}
