/*
 * Wraps a back-navigation lambda as a function object that just calls it.
 */
package com.syletro.driverapp.ui2.technicians.results

internal class HeaderNavigateBack(private val navigateBack: () -> Unit) : () -> Unit {
    override fun invoke() {
        navigateBack()
    }
}
