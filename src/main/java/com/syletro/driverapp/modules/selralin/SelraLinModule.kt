/*
 * Module backed by a KeylessClient. It builds one SelraLinController at construction and returns
 * that same instance on every request. It reports both hardware features as true. clearSession
 * wipes stored data, resets the validity key and drops any open connection.
 */
package com.syletro.driverapp.modules.selralin

import com.selralin.keyless.KeylessClient
import com.syletro.driverapp.modules.selralin.util.SelraLinStorage
import com.syletro.sdk.core.HwController
import com.syletro.sdk.core.HwFeatures
import com.syletro.sdk.core.Module
import com.syletro.sdk.core.ModuleCallback

class SelraLinModule(private val selraLinSdk: KeylessClient) : Module {

    /**
     * Built once and given this module, so UI attachment and key state persist across repeated
     * getHwController calls.
     */
    private val controller: SelraLinController = SelraLinController(selraLinSdk, this)

    override fun getHwFeatures(): HwFeatures = HwFeatures(true, true)

    override fun launch(callback: ModuleCallback) {
        callback.onSuccess()
    }

    override fun getConfigId(): String {
        return "GTB"
    }

    override fun getHwController(): HwController {
        return controller
    }

    override fun clearSession() {
        SelraLinStorage.clearAll()

        controller.keyManager.resetValidityKey()
        // Disconnects only when the client reports a connection.
        if (selraLinSdk.isConnected) {
            selraLinSdk.disconnect()
        }
    }
}
