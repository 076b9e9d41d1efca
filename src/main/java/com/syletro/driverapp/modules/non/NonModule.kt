/*
 * The "NON" module has both hardware features off and reports launch success at once, with nothing
 * to wait for.
 */
package com.syletro.driverapp.modules.non

import com.syletro.sdk.core.HwController
import com.syletro.sdk.core.HwFeatures
import com.syletro.sdk.core.Module
import com.syletro.sdk.core.ModuleCallback

class NonModule : Module {
    override fun getConfigId(): String {
        return "NON"
    }

    override fun getHwFeatures(): HwFeatures {
        return HwFeatures(false, false)
    }

    override fun launch(callback: ModuleCallback) {
        callback.onSuccess()
    }

    override fun getHwController(): HwController {
        // Each call returns a new controller, so a UI attached to one instance is not seen by
        // another.
        return NonHwController()
    }

    override fun clearSession() {
    }

}
