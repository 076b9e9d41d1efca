package com.syletro.driverapp

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import androidx.compose.runtime.CompositionLocal
import org.greenrobot.eventbus.EventBus
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Android's part before the app's process starts, under Robolectric: the VM is Android's (so libraries
 * such as Retrofit deliver their callbacks on the main thread, as on a device), the device has an id and
 * is online (its active network, the mobile one, has the capabilities of a connected one: internet, validated),
 * and nothing of the app run before is left in the new process: its Koin context is stopped, the app's
 * load-once Koin features (di/reserve, di/configurations) are fresh again, koin-compose's default Koin and
 * scope are read anew, the default EventBus is fresh (no subscriber of the run before is left in it), and
 * the tester's in-memory toggles (new UX, location placeholder, car details) are off. A spinner calls its
 * onItemSelected when its selection changes (after layout), as on a device, not on every setSelection.
 */
class HostPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        System.setProperty("java.vm.name", "Dalvik")
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        stopKoin()
        val holder = Class.forName("androidx.compose.runtime.LazyValueHolder").getConstructor(Function0::class.java)
        val default = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }
        default.set(LocalKoinApplication, holder.newInstance({ GlobalContext.get() }))
        default.set(LocalKoinScope, holder.newInstance({ GlobalContext.get().getScope("_root_") }))
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        FEATURES.forEach { name ->
            val lazy = Class.forName(name).getDeclaredField("loadFeature\$delegate").apply { isAccessible = true }.get(null)
            val initializer = lazy.javaClass.getDeclaredField("initializer").apply { isAccessible = true }
            val value = lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
            initializer.set(lazy, initializers.getOrPut(name) { initializer.get(lazy) })
            value.set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
        }
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        ONLINE.forEach { shadowOf(online).addCapability(it) }
        ShadowConnectivityManager().setNetworkCapabilities(ShadowNetwork.newInstance(ConnectivityManager.TYPE_MOBILE), online)
        com.syletro.driverapp.config.TesterConfig.apply { showUpcomingUx = false; locationPlaceholder = false; enableCarDetails = false }
    }

    private companion object {
        val ONLINE = listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
            NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN, NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        val FEATURES = listOf("com.syletro.driverapp.di.reserve.ModuleKt", "com.syletro.driverapp.di.configurations.ModuleKt")
        val initializers = mutableMapOf<String, Any?>()
    }
}
