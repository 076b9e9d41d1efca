/*
 * Wraps a navigate-back lambda so that invoking this object forwards the call to it.
 */
package com.syletro.driverapp.ui2.reserve.filters

internal class NavigateBackAction(private val navigateBack: () -> Unit) : () -> Unit {
    override fun invoke() {
        navigateBack()
    }
}
