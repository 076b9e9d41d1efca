/*
 * Plugs the Invers hardware module into the SDK's Module interface: it hands out the one
 * InversBleController created with the module, reports launch success at once, and clears session
 * state through InversStorage.
 */
package com.syletro.driverapp.modules.invers

import com.syletro.driverapp.modules.invers.util.InversStorage
import com.syletro.sdk.core.HwController
import com.syletro.sdk.core.HwFeatures
import com.syletro.sdk.core.Module
import com.syletro.sdk.core.ModuleCallback

class InversModule : Module {
    private val controller = InversBleController()

    override fun getHwFeatures(): HwFeatures = HwFeatures(true, true)

    override fun launch(callback: ModuleCallback) {
        callback.onSuccess()
    }

    override fun getHwController(): HwController {
        return controller
    }

    override fun clearSession() {
        InversStorage.clearAll()
    }

    override fun getConfigId(): String {
        return "INV"
    }
}
