package com.syletro.driverapp.ui2.reserve.locationDetails

/**
 * Holds a back callback as a function object that simply forwards each invocation.
 */
class HeaderReserveLocationDetailsBackAction(private val onBack: () -> Unit) : () -> Unit {
    override fun invoke() = onBack()
}
