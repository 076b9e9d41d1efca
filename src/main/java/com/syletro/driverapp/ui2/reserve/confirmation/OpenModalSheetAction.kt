/*
 * Turns the suspending sheet-opening step into a plain click callback: each invocation launches a
 * coroutine in the given scope that runs ShowModalSheetAction, so show() can suspend without
 * blocking the caller.
 */
package com.syletro.driverapp.ui2.reserve.confirmation

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OpenModalSheetAction(
    private val coroutineScope: CoroutineScope,
    private val modalSheetIsInvoice: MutableState<Boolean>,
    private val modalSheetState: ModalBottomSheetState
) :
    (() -> Unit) {

    override fun invoke() {
        coroutineScope.launch {
            ShowModalSheetAction(
                modalSheetIsInvoice = modalSheetIsInvoice,
                modalSheetState = modalSheetState
            ).run()
        }
    }
}
