/*
 * Action that hides the snack bar by passing false to the supplied state setter.
 */
package com.syletro.driverapp.ui2.reserve.results

internal class DismissSnackBarAction(
    private val setSnackBarState: (show: Boolean) -> Unit,
): () -> Unit {
    override fun invoke() {
        setSnackBarState(false)
    }
}
