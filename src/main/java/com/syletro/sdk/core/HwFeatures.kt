package com.syletro.sdk.core

/**
 * Hardware features.
 */
data class HwFeatures (
    val requiresBluetooth: Boolean,
    val supportsReset: Boolean
)
