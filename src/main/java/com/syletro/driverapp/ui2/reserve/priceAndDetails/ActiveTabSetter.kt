/*
 * Wraps a tab-state holder as a callback that stores whichever tab index it receives.
 */
package com.syletro.driverapp.ui2.reserve.priceAndDetails

import androidx.compose.runtime.MutableState

private class ActiveTabSetter(
    private val activeTab: MutableState<Int>,
) : (Int) -> Unit {
    override fun invoke(tab: Int) {
        activeTab.value = tab
    }
}
