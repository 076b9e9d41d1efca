/*
 * Action implementation with a single constant, NO_OPERATION.
 */
package com.syletro.driverapp.ui.home.model

import com.syletro.sdk.core.actions.Action

enum class DummyAction : Action {
    NO_OPERATION
}
