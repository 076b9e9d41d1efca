/*
 * Reports whether the device can reach the internet, either once as a snapshot or as a flow of
 * changes driven by the default-network callback.
 */
package com.syletro.driverapp.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.syletro.driverapp.model.NetworkStatus
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

private val Context.connectivityManager
    get() = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

fun Context.getCurrentConnectivityState(): NetworkStatus {
    // With no active network or no known capabilities, this is null, which the check below treats
    // as Unavailable.
    val capabilities = connectivityManager.let { it.getNetworkCapabilities(it.activeNetwork) }
    return if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
        NetworkStatus.Available
    } else {
        NetworkStatus.Unavailable
    }
}

fun Context.observeConnectivityAsFlow(): Flow<NetworkStatus> = callbackFlow {
    val callback = object : ConnectivityManager.NetworkCallback() {
        // trySend does not suspend, so a slow collector never blocks the callback thread.
        override fun onAvailable(network: Network) {
            trySend(NetworkStatus.Available)
        }

        override fun onLost(network: Network) {
            trySend(NetworkStatus.Unavailable)
        }
    }
    connectivityManager.registerDefaultNetworkCallback(callback)
    // Suspends until the collector cancels, then unregisters the callback.
    awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
}
