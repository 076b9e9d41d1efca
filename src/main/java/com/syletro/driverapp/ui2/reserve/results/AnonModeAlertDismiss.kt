package com.syletro.driverapp.ui2.reserve.results

/**
 * Stateless singleton, so every use shares one instance and compares equal.
 */
internal object AnonModeAlertDismiss: () -> Unit {
    override fun invoke() {
        // Dismissing the anonymous mode alert does nothing.
    }
}
