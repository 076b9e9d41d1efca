/*
 * Exercises each hardware-key module against the test LM API server without the home screen's
 * fragment. A signed-in driver starts a reservation on a vehicle whose brokers pick the module.
 * The test then attaches a recording Ui to the active module's controller and calls performAction
 * itself. Ui keeps the last link state, action list and dialog text, plus every status message.
 * Each step waits in until() for a callback, then asserts on those fields or on the server's
 * vehicle state. Reservations started by drive() are ended after each test, and the static
 * BleManager.engineRunning is reset in finally.
 */
package com.syletro.driverapp.modules

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syletro.driverapp.Host
import com.syletro.driverapp.LMDriverApplication
import com.syletro.driverapp.LmApi
import com.syletro.driverapp.R
import com.syletro.driverapp.modules.lmapi.LmApiHwController
import com.syletro.driverapp.permission.util.PermissionCheckUtil
import com.syletro.driverapp.ui.base.BaseActivity
import com.syletro.driverapp.modules.invers.cloudboxx.CloudboxxGlobals
import com.syletro.driverapp.modules.invers.util.InversStorage
import com.callebex.sdk.ble.BleManager
import com.syletro.stubs.lmapi.LmApiServer
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.ReservationCreate
import com.syletro.sdk.api.model.Vehicle
import com.syletro.sdk.api.model.broker.GenericBroker
import com.syletro.sdk.core.EndApproval
import com.syletro.sdk.core.EndDeniedReason
import com.syletro.sdk.core.HwHostUi
import com.syletro.sdk.core.HwLinkState
import com.syletro.sdk.core.HwMessageType
import com.syletro.sdk.core.actions.HwAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Date

/** The hardware-key modules as the app registers them, driven as the home screen drives the active one. */
@RunWith(AndroidJUnit4::class)
class ModulesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIn() {
            // One server serves every test of the class, and the tests read vehicle state from it.
            server = LmApi.start()
        }

        lateinit var server: LmApiServer
    }

    /** The home screen's part: what the controller shows. */
    class Ui(private val activity: Activity) : HwHostUi {
        /**
         * Holds the latest values the controller reports; messages keeps them all in arrival
         * order, as "TYPE text" or "DIALOG text".
         */
        var state: HwLinkState? = null
        var actions = listOf<HwAction>()
        val messages = mutableListOf<String>()
        var dialog: String? = null
        override fun getActivityContext() = activity
        override fun onAvailableHwActionChange(availableActions: List<HwAction>) { actions = availableActions }
        override fun onConnectionStateChange(linkState: HwLinkState, message: String) { state = linkState }
        override fun onStatusMessage(message: String, type: HwMessageType) { messages += "$type $message" }
        /**
         * dialog is non-null while an action dialog is up, so dialog == null marks the action
         * finished. It also starts out null, so a wait on it passes at once if no dialog ever
         * opened.
         */
        override fun onActionDialog(message: String) { dialog = message }
        override fun onActionDialogDismiss() { dialog = null }
        override fun onErrorConfirmDialog(message: String) { messages += "DIALOG $message" }
    }

    /**
     * Set by drive(). endReservation ends it after the test and does nothing when it is null.
     */
    private var started: Reservation? = null

    @After
    fun endReservation() {
        started?.let { LMSDK.api().endReservation(it.id).execute() }
    }

    /** Runs the main looper, its clock along with the wall clock, until [cond] holds. */
    private fun until(what: String, cond: () -> Boolean) {
        // A 10 s wall-clock deadline; once it passes, check throws IllegalStateException naming
        // [what].
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Moves the looper clock 10 ms and sleeps 10 ms, so both delayed posts and wall-clock
            // waits advance.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /** The driver signs in, takes [vehicleId] for two hours and starts; the app opens on the home screen. */
    private fun drive(vehicleId: Long): Pair<Activity, Reservation> {
        Host.signIn("driver@demo.test", "Drive123!")
        val now = System.currentTimeMillis()
        // The booking starts a minute ahead and ends two hours from now (7_200_000 ms).
        val created = LMSDK.api().createReservation(ReservationCreate().also {
            it.vehicleId = vehicleId; it.startReserved = Date(now + 60_000); it.endReserved = Date(now + 7_200_000)
        }).execute().body()!!
        started = LMSDK.api().startReservation(created.id).execute().body()!!
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Grants every permission the manifest requests and turns on BLE support and the adapter,
        // so connect is not blocked by a permission or Bluetooth check.
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // Home opens only after the start, so the app sees the reservation as current.
        return Host.start() to started!!
    }

    /** Attaches [ui] to the active module's controller and hands it the reservation, as HomeFragment does. */
    private fun attach(ui: Ui, reservation: Reservation) = LMSDK.getActiveModule()!!.hwController!!.also {
        // The Ui is attached first, so the callbacks that follow updateActiveReservation reach it.
        it.attachUi(ui)
        it.updateActiveReservation(reservation)
    }

    @Test
    fun activeModuleFollowsTheVehicleBrokersElseTheFallback() {
        Host.signIn("driver@demo.test", "Drive123!")
        val ui = Ui(Host.start())
        fun moduleFor(vararg brokers: String): String {
            // Sets an active reservation whose vehicle has only the given broker keys, and returns
            // the configId of the module the SDK then picks.
            LMSDK.setActiveReservation(Reservation().also { r ->
                r.vehicle = Vehicle().also { it.brokers = brokers.associateWith { GenericBroker() } }
            })
            return LMSDK.getActiveModule()!!.configId
        }
        // Each single broker key picks the module with the same id.
        assertEquals(listOf("OTK", "INV", "GTB", "API", "NON", "DUM"), listOf("OTK", "INV", "GTB", "API", "NON", "DUM").map { moduleFor(it) })
        // When API and OTK are both present, OTK wins.
        assertEquals("OTK", moduleFor("API", "OTK"))
        assertEquals("NUL", moduleFor("XYZ"))
        // The last moduleFor call left XYZ active, so attach gets the NUL module's controller.
        // That controller reports NO_SUPPORT and exactly one ERROR_NO_SUPPORT message.
        attach(ui, Reservation())
        assertEquals(HwLinkState.NO_SUPPORT, ui.state)
        assertEquals(listOf("ERROR_NO_SUPPORT No supported broker was found for the reservation vehicle"), ui.messages)
    }

    @Test
    fun lmApiUnlockAndLockReachTheVehicle() {
        val (screen, reservation) = drive(1001)
        assertEquals("API", LMSDK.getActiveModule()!!.configId)
        assertTrue(Host.screenLines(screen).contains("MaterialTextView \"Ready\""))
        val ui = Ui(screen)
        val hw = attach(ui, reservation)
        // Vehicle 1001 uses the API module, which offers only unlock and lock.
        assertEquals(listOf(HwAction.UNLOCK_COMBO, HwAction.LOCK_COMBO), ui.actions)
        // Each action must be accepted and its dialog closed. The server's locked flag for 1001
        // must then match: false after unlock, true after lock.
        for ((action, locked) in listOf(HwAction.UNLOCK_COMBO to false, HwAction.LOCK_COMBO to true)) {
            assertTrue(hw.performAction(action))
            until("$action") { ui.dialog == null }
            assertEquals(locked, (server.vehicleState(1001) as Map<*, *>)["locked"])
        }
        assertEquals(listOf<String>(), ui.messages)
    }

    @Test
    fun calleBexConnectsUnlocksAndLocksButNotWithTheEngineRunning() {
        val (screen, reservation) = drive(1005)
        assertEquals("OTK", LMSDK.getActiveModule()!!.configId)
        val ui = Ui(screen)
        val hw = attach(ui, reservation)
        // Scan-and-connect is the only action offered once the core's key is present and enabled.
        until("key") { LMDriverApplication.instance.core.usedKey?.isEnabled == true && ui.actions == listOf(HwAction.SCAN_AND_CONNECT) }
        hw.performAction(HwAction.SCAN_AND_CONNECT)
        until("connect") { ui.state == HwLinkState.READY }
        hw.performAction(HwAction.UNLOCK_COMBO)
        until("unlock") { ui.dialog == null }
        // Right after the unlock, ending the reservation is denied.
        assertEquals(EndApproval.DENIED, hw.getEndConfirmState().approval)
        BleManager.engineRunning = true
        try {
            // With the engine running, the lock is refused: its dialog closes and the last message
            // is the running-lock notice.
            hw.performAction(HwAction.LOCK_COMBO)
            until("refusal") { ui.dialog == null }
        } finally {
            BleManager.engineRunning = false
        }
        assertEquals("INFO_USER_NOTICE " + screen.getString(R.string.csm_error_running_lock), ui.messages.last())
        // With the engine off, the same lock goes through and the end approval turns APPROVED; any
        // other messages reported must be INFO_ ones.
        hw.performAction(HwAction.LOCK_COMBO)
        until("lock") { ui.dialog == null }
        until("locked") { hw.getEndConfirmState().approval == EndApproval.APPROVED }
        assertEquals(listOf<String>(), ui.messages.filterNot { it.startsWith("INFO_") })
    }

    @Test
    fun selraLinChecksInOnConnectThenUnlocks() {
        val (screen, reservation) = drive(1006)
        assertEquals("GTB", LMSDK.getActiveModule()!!.configId)
        val ui = Ui(screen)
        val hw = attach(ui, reservation)
        // Scan-and-connect appears once the module has its token; connecting checks in and reaches
        // READY.
        until("token") { ui.actions == listOf(HwAction.SCAN_AND_CONNECT) }
        hw.performAction(HwAction.SCAN_AND_CONNECT)
        until("check-in") { ui.state == HwLinkState.READY }
        hw.performAction(HwAction.UNLOCK_COMBO)
        until("unlock") { ui.dialog == null }
        assertEquals(listOf<String>(), ui.messages)
        // Strict end check: the stored door state is unlocked.
        assertEquals(EndDeniedReason.DOOR_LOCK, hw.getEndConfirmState().reason)
    }

    @Test
    fun inversStoresTheTokenAndTheScanTimesOutWithoutABox() {
        val (screen, reservation) = drive(1004)
        assertEquals("INV", LMSDK.getActiveModule()!!.configId)
        val ui = Ui(screen)
        val hw = attach(ui, reservation)
        until("token") { ui.actions == listOf(HwAction.SCAN_AND_CONNECT) }
        // The token in CloudboxxGlobals must match the one stored through InversStorage.
        assertEquals(CloudboxxGlobals.token, InversStorage.loadInversAuth()!!.token)
        hw.performAction(HwAction.SCAN_AND_CONNECT)
        assertEquals(HwLinkState.SCANNING, ui.state)
        // Advances only the looper clock, by 5 s and without sleeping; with no box answering, the
        // scan gives up as disconnected with one timeout error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(HwLinkState.DISCONNECTED, ui.state)
        assertEquals(listOf("ERROR_TIMEOUT " + screen.getString(R.string.csm_error_timeout)), ui.messages)
        // Lenient end check: with no connection the end is allowed.
        assertEquals(EndApproval.LENIENT, hw.getEndConfirmState().approval)
    }

    @Test
    fun bluetoothGrantedLaterPerformsTheLatestRequest() {
        val (screen, reservation) = drive(1004)
        val ui = Ui(screen)
        val hw = attach(ui, reservation)
        until("token") { ui.actions == listOf(HwAction.SCAN_AND_CONNECT) }
        val app = ApplicationProvider.getApplicationContext<Application>()
        // BLUETOOTH_SCAN starts out denied, so both the check below and the scan have to request
        // it.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN)
        // Answers the screen's last permission request, giving [result] for every permission it
        // named.
        fun answer(result: Int) = shadowOf(screen).lastRequestedPermission.let {
            screen.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, IntArray(it.requestedPermissions.size) { result })
        }
        // an earlier request, from another vehicle's module, was denied
        PermissionCheckUtil.checkForBlePermission(screen, (screen as BaseActivity).permissionManager, LmApiHwController(), HwAction.SCAN_AND_CONNECT)
        answer(PackageManager.PERMISSION_DENIED)
        // This scan's request comes after the denied one; granting it then starts the scan, which
        // shows up as SCANNING.
        hw.performAction(HwAction.SCAN_AND_CONNECT)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN)
        answer(PackageManager.PERMISSION_GRANTED)
        assertEquals(HwLinkState.SCANNING, ui.state)
    }
}
