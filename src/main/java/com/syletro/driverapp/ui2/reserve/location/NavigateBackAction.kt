/*
 * Because it is itself a () -> Unit, it fits anywhere a plain callback is accepted.
 */
package com.syletro.driverapp.ui2.reserve.location

/**
 * Action that invokes [navigateBack].
 */
internal class NavigateBackAction(private val navigateBack: () -> Unit) : () -> Unit {

    override fun invoke() {
        navigateBack.invoke()
    }
}
