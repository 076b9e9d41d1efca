/*
 * Callable that closes a dropdown by writing false into the shared expanded state.
 */
package com.syletro.driverapp.ui2.reserve.filters

import androidx.compose.runtime.MutableState

internal class CollapseMenuAction(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
