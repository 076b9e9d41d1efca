/*
 * A no-argument action that switches the shared modal bottom sheet to its invoice content and then
 * opens it. It runs on the given coroutine scope because show() suspends.
 */
package com.syletro.driverapp.ui2.reserve.confirmation

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class ShowInvoiceSheetAction(
    private val coroutineScope: CoroutineScope,
    private val modalSheetIsInvoice: MutableState<Boolean>,
    private val modalSheetState: ModalBottomSheetState,
) : () -> Unit {

    /**
     * .let {} drops the launched Job, so invoke returns Unit as the function type requires.
     */
    override fun invoke() =
        coroutineScope.launch {
            // Set before show() so the sheet already holds invoice content while it animates open.
            modalSheetIsInvoice.value = true
            modalSheetState.show()
        }.let {}
}
