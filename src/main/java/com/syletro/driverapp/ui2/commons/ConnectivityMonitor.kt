/*
 * Exposes the device's network status as Compose state and uses it to drive an animated offline
 * banner. connectivityState seeds the state with a one-off read of the current status, then
 * replaces it with each value emitted by the connectivity flow. ConnectivityStatus reads that
 * state, shows ConnectivityStatusBox while offline, and after reconnection hides it and calls the
 * optional refresh callback.
 */
package com.syletro.driverapp.ui2.commons

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.R
import com.syletro.driverapp.model.NetworkStatus
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.driverapp.util.getCurrentConnectivityState
import com.syletro.driverapp.util.observeConnectivityAsFlow
import kotlinx.coroutines.delay

@Composable
fun connectivityState(): State<NetworkStatus> {
    val context = LocalContext.current
    // The synchronous initial read makes the first frame show a real status; the collecting
    // coroutine is cancelled when this composable leaves composition.
    return produceState(initialValue = context.getCurrentConnectivityState()) {
        context.observeConnectivityAsFlow().collect { status ->
            value = status
        }
    }
}

@Composable
fun ConnectivityStatus(onRefresh: (() -> Unit)? = null) {

    val connection by connectivityState()
    // Identity comparison: any status other than Available counts as disconnected.
    val isConnected = connection === NetworkStatus.Available
    // Remembered across recompositions and starts hidden, so the banner never appears if the
    // device is online from the start.
    val visibility = remember { mutableStateOf(false) }
    AnimatedVisibility(visible = visibility.value, enter = expandVertically(), exit = shrinkVertically()) {
        ConnectivityStatusBox()
    }

    // Show the banner while offline; once back online, keep it briefly, then hide it and refresh
    LaunchedEffect(isConnected) {
        if (isConnected.not()) {
            visibility.value = true
        } else if (visibility.value) {
            // The effect is keyed on isConnected, so a drop back offline within these 2000 ms
            // cancels this block, leaving the banner shown and skipping the refresh.
            delay(2000)
            visibility.value = false
            // Reached only when the banner was visible, so refresh runs after an offline period,
            // never on a first composition that is already online.
            onRefresh?.invoke()
        }
    }
}

@Composable
fun ConnectivityStatusBox()  {

    Card(
        modifier = Modifier
            .height(70.dp),
        colors = CardDefaults.cardColors(containerColor = SyleTroTheme.colors.gray14),
        elevation = CardDefaults.cardElevation(defaultElevation = 10.dp),
    ) {
        Text(stringResource(R.string.error_reservation_home_transport), Modifier.padding(16.dp), style = SyleTroTheme.typography.normalLabel3)
    }
}
