/*
 * Accepts every modal bottom sheet value except HalfExpanded, as a (ModalBottomSheetValue) ->
 * Boolean function object.
 */
package com.syletro.driverapp.ui2.reservation

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

@OptIn(ExperimentalMaterialApi::class)
internal object NotHalfExpandedSheet : (ModalBottomSheetValue) -> Boolean {

    override fun invoke(value: ModalBottomSheetValue): Boolean {

        return value != ModalBottomSheetValue.HalfExpanded
    }
}
