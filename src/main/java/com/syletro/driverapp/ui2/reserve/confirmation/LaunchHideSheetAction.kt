/*
 * Hides the modal bottom sheet on each call. hide is a suspend function, so the call launches a
 * new coroutine in the given scope.
 */
package com.syletro.driverapp.ui2.reserve.confirmation

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class LaunchHideSheetAction(
    private val coroutineScope: CoroutineScope,
    private val modalSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch { modalSheetState.hide() }
    }
}
