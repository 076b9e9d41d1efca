package com.syletro.driverapp.ui2.reserve.confirmation

import androidx.compose.material.ModalBottomSheetValue

// Keeps the sheet from settling in the half-expanded state
object HalfExpandedCheck : (ModalBottomSheetValue) -> Boolean {

    /**
     * Returning false for HalfExpanded vetoes that target, so the sheet only settles fully open or
     * hidden.
     */
    override fun invoke(value: ModalBottomSheetValue): Boolean {
        return value != ModalBottomSheetValue.HalfExpanded
    }
}
