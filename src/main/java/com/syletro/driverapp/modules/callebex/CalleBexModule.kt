/*
 * Wraps the CalleBex SDK as the "OTK" module. It creates one controller at construction and
 * returns that same instance on every call, passing itself in so the controller can clear the
 * session. launch reports success only once the SDK delivers its core through the callback.
 */
package com.syletro.driverapp.modules.callebex

import com.syletro.sdk.core.HwFeatures
import com.syletro.sdk.core.Module
import com.syletro.sdk.core.ModuleCallback
import com.callebex.sdk.CalleBexApplication

class CalleBexModule(val otaSdk: CalleBexApplication) : Module {

    private val controller: CalleBexBleController = CalleBexBleController(otaSdk, this)
    
    override fun getConfigId(): String {
        return "OTK"
    }

    override fun getHwFeatures(): HwFeatures {
        return HwFeatures(true, true)
    }

    override fun launch(callback: ModuleCallback) {
        otaSdk.getCore { 
           callback.onSuccess() 
        }
    }

    override fun getHwController(): CalleBexBleController {
        return controller
    }

    override fun clearSession() {
        // If the core is already available, the session is closed right away. Otherwise it is
        // closed once the callback delivers the service.
        if (otaSdk.getCore() != null) {
            otaSdk.getCore().closeSession()
        } else {
            otaSdk.getCore { service -> service.closeSession() }
        }
    }
}
