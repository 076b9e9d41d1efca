package com.syletro.driverapp

import android.provider.Settings
import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Android's part before the app's process starts, under Robolectric: the VM is Android's (so libraries
 * such as Retrofit deliver their callbacks on the main thread, as on a device), the device has an id,
 * and nothing of the app run before (its Koin context) is left in the new process.
 */
class HostPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        System.setProperty("java.vm.name", "Dalvik")
        stopKoin()
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    }
}
