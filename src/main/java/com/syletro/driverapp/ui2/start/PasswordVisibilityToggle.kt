/*
 * Acts as a no-argument callback that flips a shared Compose boolean each time it is called, so
 * any composable reading the value recomposes.
 */
package com.syletro.driverapp.ui2.start

import androidx.compose.runtime.MutableState

internal class PasswordVisibilityToggle(private val showPassword: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        showPassword.value = !showPassword.value
    }
}
