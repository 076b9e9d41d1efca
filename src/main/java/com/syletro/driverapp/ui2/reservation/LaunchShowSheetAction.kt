/*
 * Works as a plain no-argument callback that opens a modal bottom sheet.
 */
package com.syletro.driverapp.ui2.reservation

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchShowSheetAction(
    private val coroutineScope: CoroutineScope,
    private val modalSheetState: ModalBottomSheetState
) : Function0<Unit> {
    override fun invoke() {
        // show() suspends, so it is launched in the scope rather than called directly.
        coroutineScope.launch { modalSheetState.show() }
    }
}
