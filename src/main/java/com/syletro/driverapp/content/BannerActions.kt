/*
 * Holds four boolean banner action flags, each false by default.
 */
package com.syletro.driverapp.content

data class BannerActions(
    val hasRefresh: Boolean = false,
    val hasReset: Boolean = false,
    val hasSupport: Boolean = false,
    val hasDetails: Boolean = false
)
