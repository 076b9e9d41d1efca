/*
 * Module that reports no hardware features, succeeds at launch right away and uses config id
 * "NUL".
 */
package com.syletro.driverapp.modules.error

import com.syletro.sdk.core.HwController
import com.syletro.sdk.core.HwFeatures
import com.syletro.sdk.core.Module
import com.syletro.sdk.core.ModuleCallback

internal class ErrorModule : Module {

    override fun getHwFeatures(): HwFeatures = HwFeatures(false, false)

    override fun launch(callback: ModuleCallback) {
        callback.onSuccess()
    }

    override fun getConfigId(): String {
        return "NUL"
    }

    override fun getHwController(): HwController {
        // Returns a new ErrorHwController on each call, so UI attachment is not shared between
        // calls.
        return ErrorHwController()
    }

    override fun clearSession() {
        // no-op
    }
}
