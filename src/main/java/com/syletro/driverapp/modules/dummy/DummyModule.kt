/*
 * Demo module that reports no hardware features, succeeds at launch right away, and hands out
 * DummyHwController under config id "DUM".
 */
package com.syletro.driverapp.modules.dummy

import com.syletro.sdk.core.HwController
import com.syletro.sdk.core.HwFeatures
import com.syletro.sdk.core.Module
import com.syletro.sdk.core.ModuleCallback

internal class DummyModule : Module {

    override fun getHwFeatures(): HwFeatures = HwFeatures(false, false)

    override fun launch(callback: ModuleCallback) {
        callback.onSuccess()
    }

    override fun getConfigId(): String {
        return "DUM"
    }

    override fun getHwController(): HwController {
        // Each call builds a new controller, so a UI attached to one instance is not seen by the
        // next.
        return DummyHwController()
    }

    override fun clearSession() {
        // no-op
    }
}
