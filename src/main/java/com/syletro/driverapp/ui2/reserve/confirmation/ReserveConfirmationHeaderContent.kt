/*
 * Turns HeaderReserveConfirmation into a composable no-argument content lambda. It passes the back
 * and filters callbacks positionally, in that order.
 */
package com.syletro.driverapp.ui2.reserve.confirmation

import androidx.compose.runtime.Composable

private class ReserveConfirmationHeaderContent(
    private val navigateBack: () -> Unit,
    private val navigateToFilters: () -> Unit
) :
    @Composable
    (() -> Unit) {
    @Composable
    override fun invoke() {
        HeaderReserveConfirmation(
            navigateBack,
            navigateToFilters
        )
    }
}
