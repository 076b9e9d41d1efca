/*
 * Wraps a Compose visibility state in a callable that sets it to false.
 */
package com.syletro.driverapp.ui2.explore

import androidx.compose.runtime.MutableState

internal class HideHomeBanner(private val visibility: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibility.value = false
    }
}
