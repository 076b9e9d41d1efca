/*
 * Behaves like LaunchHideSheetAction. Each call launches a coroutine in the given scope that
 * suspends on hide while the sheet closes.
 */
package com.syletro.driverapp.ui2.reserve.confirmation

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class LaunchHideSheetFromNestedAction(
    private val coroutineScope: CoroutineScope,
    private val modalSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch { modalSheetState.hide() }
    }
}
