/*
 * Wraps a back callback as a no-argument action that forwards to it.
 */
package com.syletro.driverapp.ui2.reserve.results

internal class BackAction(
    private val onBack: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onBack()
    }
}
