/*
 * Gives activities shared plumbing for event-bus subscriptions, permission result forwarding,
 * toolbar setup and a shake gesture. EventBus registration happens in onCreate and is undone in
 * onDestroy, so session-expiry and remote-config events reach the activity only between those
 * calls, and they are delivered on the main thread. In internal testing mode a shake detector is
 * created and started in onCreate, restarted in onResume and stopped in onPause, and a shake opens
 * a code dialog.
 */
package com.syletro.driverapp.ui.base

import android.content.Context
import android.hardware.SensorManager
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.syletro.driverapp.R
import com.syletro.driverapp.config.AppConfig
import com.syletro.driverapp.eventbus.RemoteConfigUpdateEvent
import com.syletro.driverapp.eventbus.SessionExpiredCallEvent
import com.syletro.driverapp.navigation.Navigation
import com.syletro.driverapp.permission.manager.PermissionManager
import com.syletro.driverapp.permission.manager.hosts.SupportActivityPermissionHost
import com.syletro.driverapp.storage.AppSession
import com.syletro.driverapp.storage.RemoteConfigParam
import com.syletro.driverapp.ui.dialog.CodeDialogFragment
import com.syletro.driverapp.ui.dialog.UpgradeDialogs
import com.syletro.sdk.LMSDK
import com.callebex.sdk.CalleBexApplication
import com.squareup.seismic.ShakeDetector
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : AppCompatActivity(), ShakeDetector.Listener {

    val otaSdk: CalleBexApplication get() = application as CalleBexApplication

    /**
     * Built when the activity object is created, with this activity as host; permission results
     * reach it only through onRequestPermissionsResult below.
     */
    val permissionManager = PermissionManager(SupportActivityPermissionHost(this))

    /**
     * Stays null outside internal testing mode, so the safe calls in onResume and onPause then do
     * nothing.
     */
    var sd: ShakeDetector? = null

    val sensorManager: SensorManager get() = getSystemService(Context.SENSOR_SERVICE) as SensorManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if(AppConfig.isInternalTestingMode()) {
            sd = ShakeDetector(this).apply {
                start(sensorManager, SensorManager.SENSOR_DELAY_UI)
            }
        }

        // Must stay paired with the unregister in onDestroy, or EventBus keeps a reference to the
        // destroyed activity.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        sd?.start(sensorManager, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onPause() {
        super.onPause()
        sd?.stop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSessionExpired(event: SessionExpiredCallEvent) {
        // With no session there is nothing to clear, so the user only gets a toast and stays on
        // this screen.
        if (!LMSDK.hasSession()) {
            Toast.makeText(this, R.string.error_logout_no_session, Toast.LENGTH_SHORT).show()
            return
        }

        Toast.makeText(this, R.string.error_key_no_session, Toast.LENGTH_SHORT).show()

        // Session data is cleared before the auth flow starts, and finish removes this activity
        // from the back stack.
        AppSession.clearAllSessionData()
        Navigation.launchAuthFlow(this)
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFirebaseRemoteConfigUpdate(event: RemoteConfigUpdateEvent) {
        // The alert is shown only when the remote flag is set, and it can show again on every
        // update event.
        if (RemoteConfigParam.showStoreUpgradeUi()) {
            UpgradeDialogs.showUpgradeVersionAlert(this)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forwarded after super so that PermissionManager can resolve the requests it made through
        // its host.
        permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up button acts the same as the system back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    fun setupAppBar(toolbar: Toolbar): ActionBar {
        setSupportActionBar(toolbar)
        // After setSupportActionBar with a toolbar the action bar is non-null; the assertion
        // throws if it is not.
        return supportActionBar!!
    }

    fun setupAppBarWithBackButton(toolbar: Toolbar): ActionBar {
        return setupAppBar(toolbar)
            .apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
            }
    }

    fun unsetAppBar() {
        setSupportActionBar(null)
    }

    /**
     * Called by ShakeDetector, so this runs only when sd was created in internal testing mode.
     */
    override fun hearShake() {
        Toast.makeText(this, "Shaken, not stirred...", Toast.LENGTH_SHORT).show()
        CodeDialogFragment.show(supportFragmentManager)
    }
}
