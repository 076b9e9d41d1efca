package com.syletro.driverapp.model

/**
 * Defines the internet connection status
 */
sealed class NetworkStatus {

    /**
     * Api is available
     */
    object Available : NetworkStatus()

    /**
     * Api is unavailable
     */
    object Unavailable : NetworkStatus()
}
