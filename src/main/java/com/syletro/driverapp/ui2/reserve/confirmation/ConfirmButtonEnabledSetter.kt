/*
 * Wraps a Boolean MutableState as a callback, so each call writes its argument into it.
 */
package com.syletro.driverapp.ui2.reserve.confirmation

import androidx.compose.runtime.MutableState

class ConfirmButtonEnabledSetter(private val confirmButtonEnabled: MutableState<Boolean>) :
    ((Boolean) -> Unit) {

    override fun invoke(enabled: Boolean) {
        confirmButtonEnabled.value = enabled
    }
}
