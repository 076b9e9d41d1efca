/*
 * Hides the error snackbar, then clears the view model's error message so it is not shown again.
 */
package com.syletro.driverapp.ui2.reserve.locationDetails

import androidx.compose.runtime.MutableState

class SnackbarDismissAction(
    private val snackbarVisibleState: MutableState<Boolean>,
    private val viewModel: ReserveLocationDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        snackbarVisibleState.value = false
        viewModel.resetErrorState()
    }
}
