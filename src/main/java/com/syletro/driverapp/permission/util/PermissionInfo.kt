/*
 * Bundles a request code, a permission array and three user-facing texts.
 */
package com.syletro.driverapp.permission.util

data class PermissionInfo(
    val requestCode: Int,
    val permissions: Array<String>,
    val requestText: String,
    val deniedText: String,
    val deniedFinalText: String
)
