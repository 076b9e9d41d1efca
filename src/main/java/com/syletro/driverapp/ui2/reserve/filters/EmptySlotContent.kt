/*
 * Composable that emits nothing, for slots that require content but should stay blank.
 */
package com.syletro.driverapp.ui2.reserve.filters

import androidx.compose.runtime.Composable

@Composable
internal fun EmptySlotContent() {
}
