/*
 * Forwards each invocation to the wrapped callback, unchanged.
 */
package com.syletro.driverapp.ui2.technicians.results

internal class OnCreateAction(
    private val onCreate: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onCreate()
    }
}
