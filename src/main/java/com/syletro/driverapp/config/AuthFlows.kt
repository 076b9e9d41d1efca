/*
 * Defines the named authentication flows, each an ordered list of native screens.
 * AppConfig.getAuthSteps picks one by the name in the auth_flow resource.
 */
package com.syletro.driverapp.config

import com.syletro.driverapp.ui.flow.model.FlowScreen
import com.syletro.driverapp.ui.flow.model.NativeStep

/**
 * Authentication flows, each an ordered list of native steps.
 */
enum class AuthFlows(val steps: List<NativeStep>) {
    GENERIC(
        listOf(
            NativeStep(FlowScreen.GENERIC_START),
            NativeStep(FlowScreen.SIGNUP),
            NativeStep(FlowScreen.LOGIN),
        )
    ),
    /**
     * This is the only flow with no separate LOGIN step; it opens on the classic login screen
     * instead.
     */
    CLASSIC(
        listOf(
            NativeStep(FlowScreen.CLASSIC_LOGIN),
            NativeStep(FlowScreen.SIGNUP),
        )
    ),
    SUBSCRIBE(
        listOf(
            NativeStep(FlowScreen.SUBSCRIBE),
            NativeStep(FlowScreen.SIGNUP),
            NativeStep(FlowScreen.LOGIN),
        )
    )
}
