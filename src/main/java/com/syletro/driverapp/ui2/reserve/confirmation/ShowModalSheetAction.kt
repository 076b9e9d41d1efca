/*
 * Opens the modal bottom sheet in non-invoice mode, clearing the invoice flag before the
 * suspending show() call.
 */
package com.syletro.driverapp.ui2.reserve.confirmation

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

class ShowModalSheetAction(
    private val modalSheetIsInvoice: MutableState<Boolean>,
    private val modalSheetState: ModalBottomSheetState
) {

    suspend fun run() {
        modalSheetIsInvoice.value = false
        modalSheetState.show()
    }
}
