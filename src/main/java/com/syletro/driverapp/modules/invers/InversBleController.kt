/*
 * Runs a BLE vehicle connection for one reservation and reports link state and allowed actions to
 * an attached host UI through HwController. A reservation update starts a token fetch through the
 * SDK API; the token and session key go into shared globals and are persisted with a validity key
 * built from the reservation id and modified time. A scan matches advertised device names against
 * the reservation's "INV" broker ext id, then binds BluetoothLeService and follows its broadcasts
 * from GATT connect through authentication to READY, while status broadcasts fill a persisted
 * VehicleState. That state feeds the lenient or strict end-of-reservation check. Most dispatch
 * methods need an attached host UI for context and permissions, and vehicle commands also need the
 * connected flag set by the ready broadcast.
 */
package com.syletro.driverapp.modules.invers

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.syletro.driverapp.LMDriverApplication
import com.syletro.driverapp.R
import com.syletro.driverapp.config.AppConfig
import com.syletro.driverapp.config.TesterConfig
import com.syletro.driverapp.modules.invers.cloudboxx.BluetoothLeService
import com.syletro.driverapp.modules.invers.cloudboxx.CloudboxxGlobals
import com.syletro.driverapp.modules.invers.cloudboxx.Command
import com.syletro.driverapp.modules.invers.cloudboxx.Constants
import com.syletro.driverapp.modules.invers.cloudboxx.Tools
import com.syletro.driverapp.modules.invers.model.InversAuth
import com.syletro.driverapp.modules.invers.model.VehicleState
import com.syletro.driverapp.modules.invers.util.InversStorage
import com.syletro.driverapp.modules.callebex.util.AndroidBleUtil
import com.syletro.driverapp.permission.manager.CheckResult
import com.syletro.driverapp.permission.manager.PermissionManager
import com.syletro.driverapp.permission.util.PermissionCheckUtil
import com.syletro.driverapp.ui.base.BaseActivity
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.broker.ReservationAuth
import com.syletro.sdk.api.model.constants.ReservationStatus
import com.syletro.sdk.api.model.meta.Meta
import com.syletro.sdk.core.EndApproval
import com.syletro.sdk.core.EndConfirmResult
import com.syletro.sdk.core.EndDeniedReason
import com.syletro.sdk.core.HwController
import com.syletro.sdk.core.HwHostUi
import com.syletro.sdk.core.HwLinkState
import com.syletro.sdk.core.HwMessageType
import com.syletro.sdk.core.actions.HwAction
import timber.log.Timber

class InversBleController : HwController {
    companion object {
        /**
         * Milliseconds, passed to Handler.postDelayed; after this delay a running scan is stopped
         * and a timeout message is shown.
         */
        const val SCAN_TIMEOUT = 5000L
        /**
         * Compared with the string that Tools.interpretError returns for debug broadcasts, to pick
         * a localized timeout message instead of the raw error text.
         */
        const val TOKEN_ERROR_TIMEOUT = "TOKEN_ERROR_TIMEOUT"
        const val ERROR_KEY_HMAC = "TOKEN_ERROR_HMAC"
    }

    /**
     * Last known lock, immobilizer and keyfob readings. It is replaced by a fresh VehicleState
     * whenever a new token is set, and is persisted after each status broadcast so a reattached UI
     * can restore it.
     */
    var vehicleState: VehicleState? = null
    /**
     * Holds "<reservation id>.<modifiedTime>" for the reservation whose token is currently loaded;
     * needsToken compares against it.
     */
    lateinit var tokenValidityKey: String

    /**
     * Set while a token request is in flight, so repeated onStartAuth calls do not start a second
     * request.
     */
    var isTokenFetchInProgress = false
    var isScanInProgress = false
    /**
     * True between dispatchLockdownRefresh and the next card-monitoring broadcast; while it is
     * set, status broadcasts do not switch the link state back to READY.
     */
    var isLockdownRefreshing = false

    /**
     * Set only when the service broadcasts init-ready, and cleared on GATT disconnect, on service
     * loss and on a finished or cancelled reservation. Vehicle commands and the end check depend
     * on it.
     */
    private var isConnectedToVehicle = false

    private var bleService: BluetoothLeService? = null

    var matchedDevice: BluetoothDevice? = null
    var bleAdapter: BluetoothAdapter? = null

    var currentReservation: Reservation? = null
    var hostUi: HwHostUi? = null

    init {
        tokenValidityKey = ""
    }

    fun restoreVehicleState() {
        vehicleState = InversStorage.loadVehicleState()
    }

    fun saveVehicleState() {
        InversStorage.saveVehicleState(vehicleState)
    }

    /**
     * A reservation needs a new token whenever its id or modified time differs from the loaded
     * one. For example, id 42 with modifiedTime 1000 gives "42.1000"; after the reservation is
     * edited its modifiedTime changes, so the keys no longer match.
     */
    fun needsToken(res: Reservation): Boolean {
        val targetKey = res.id.toString() + "." + res.modifiedTime
        return tokenValidityKey != targetKey
    }

    /**
     * Publishes the token to the shared globals, persists it with its validity key and starts a
     * fresh persisted vehicle state, so readings taken under an earlier token are dropped.
     */
    fun setToken(res: Reservation, auth: ReservationAuth) {
        CloudboxxGlobals.sessionKey = auth.metadata.sessionKey
        CloudboxxGlobals.token = auth.token
        tokenValidityKey = res.id.toString() + "." + res.modifiedTime
        InversStorage.saveInversAuth(InversAuth(
            token = CloudboxxGlobals.token,
            sessionToken = CloudboxxGlobals.sessionKey,
            validityKey = tokenValidityKey
        ))
        vehicleState = VehicleState()
        saveVehicleState()
    }

    /**
     * Restores what setToken persisted, so needsToken can skip a fetch after the UI is reattached.
     * If nothing was stored, the current values stay as they are.
     */
    fun restoreToken() {
        val auth = InversStorage.loadInversAuth() ?: return
        CloudboxxGlobals.token = auth.token
        CloudboxxGlobals.sessionKey = auth.sessionToken
        tokenValidityKey = auth.validityKey
    }

    fun isHostAttached(): Boolean {
        return hostUi != null
    }

    /**
     * Matching is by exact name equality with the ext id of the "INV" broker. The scan callback
     * only calls this for devices with a non-empty name, so a missing ext id cannot match a
     * nameless device there.
     */
    fun isDeviceMatchForReservation(device: BluetoothDevice): Boolean {
        val extId = currentReservation?.vehicle?.brokers?.get("INV")?.extId
        Timber.d("Comparing: ext_id=$extId, device.name=${device.name}")
        return extId == device.name
    }

    /**
     * Throws NullPointerException until onServiceConnected has stored the bound service, so it may
     * only be used once the service is bound.
     */
    fun requireBleService(): BluetoothLeService = bleService!!

    /**
     * Maps one status byte to a lock flag: 0x01 means locked (true), 0x02 means unlocked (false),
     * and 0x00 or any other value means unknown (null). Callers apply the result only when it is
     * non-null, so an unknown byte keeps the previous reading.
     */
    fun dataToIsLockedBoolean(dataByte: Byte?): Boolean? {
        if (dataByte == null) return null
        return when (dataByte) {
            0x00.toByte() -> null
            0x01.toByte() -> true
            0x02.toByte() -> false
            else -> {
                Timber.e("Unexpected lock value: $dataByte")
                null
            }
        }
    }

    /**
     * Uses the opposite mapping from dataToIsLockedBoolean: 0x01 gives false (not returned) and
     * 0x02 gives true (returned). A 0x00 byte, any other byte or a missing byte gives null.
     */
    fun dataToIsKeyReturnedBoolean(dataByte: Byte?): Boolean? {
        if (dataByte == null) return null
        return when (dataByte) {
            0x00.toByte() -> null
            0x01.toByte() -> false
            0x02.toByte() -> true
            else -> {
                Timber.e("Unexpected key returned value: $dataByte")
                null
            }
        }
    }

    /**
     * Resolves strings through the application instance rather than the host activity, so messages
     * can be built while no UI is attached.
     */
    internal fun getString(@StringRes resId: Int): String = LMDriverApplication.instance.getString(resId)

    /**
     * The list is spread into format arguments, so its order must match the placeholders in the
     * string resource.
     */
    internal fun getString(@StringRes resId: Int, args: List<Any?>): String =
        LMDriverApplication.instance.getString(resId, *args.toTypedArray())

    private fun showStatusMessage(message: String, type: HwMessageType) {
        hostUi?.onStatusMessage(message, type)
    }

    /**
     * Central place for pushing link state to the UI. Nothing happens without a host. Outside an
     * INPROGRESS reservation the state is still shown but the action list is emptied, so no
     * vehicle action can be offered. Otherwise READY offers lock, unlock and disconnect, SCANNING
     * offers stop, DISCONNECTED offers scan-and-connect, and any other state offers none.
     */
    private fun setLinkStateWithButtons(newState: HwLinkState, message: String) {
        hostUi ?: return
        if (currentReservation?.status != ReservationStatus.INPROGRESS) {
            hostUi?.onConnectionStateChange(newState, message)
            hostUi?.onAvailableHwActionChange(listOf())
            return
        }

        hostUi?.onConnectionStateChange(newState, message)

        val actions = when (newState) {
            HwLinkState.READY -> listOf(
                HwAction.LOCK_COMBO,
                HwAction.UNLOCK_COMBO,
                HwAction.DISCONNECT
            )
            HwLinkState.SCANNING -> listOf(HwAction.STOP_SCAN)
            HwLinkState.DISCONNECTED -> listOf(HwAction.SCAN_AND_CONNECT)
            else -> listOf()
        }

        hostUi?.onAvailableHwActionChange(actions)
    }

    /**
     * Restores the persisted token and vehicle state on every attach, and clears the
     * lockdown-refresh flag so a refresh cut short by detaching cannot block the READY updates
     * sent by status broadcasts.
     */
    override fun attachUi(hostUi: HwHostUi) {
        Timber.d("attachUi")
        this.hostUi = hostUi
        restoreToken()
        restoreVehicleState()
        isLockdownRefreshing = false

        // READY is restored only while connected and a bonded device has the same name as the
        // last matched device.
        bleAdapter?.bondedDevices?.forEach { device ->
            if (isConnectedToVehicle && device.name == matchedDevice?.name) {
                Timber.d("attachUi: bonded device found!")
                setLinkStateWithButtons(HwLinkState.READY, "Connect restore.")
            }
        }
    }

    /**
     * The scan is stopped before hostUi is cleared, because dispatchStopScan runs
     * bleEnabledChecks, which needs the host's activity context.
     */
    override fun detachUi() {
        Timber.d("detachUi")
        dispatchStopScan()

        hostUi = null
    }

    /**
     * The reservation is stored first because onStartAuth and setLinkStateWithButtons both read
     * currentReservation. For INPROGRESS, an existing connection to the device that matches this
     * reservation is kept; any other case goes through the auth flow. Completed and cancelled
     * reservations show UNCONNECTABLE with no actions, clear the connected flag and disconnect the
     * service if it is bound.
     */
    override fun updateActiveReservation(reservation: Reservation) {
        currentReservation = reservation
        Timber.d("currentReservation.status=${currentReservation?.status}")

        when (reservation.status) {
            ReservationStatus.INPROGRESS -> {
                // If already connected and reservation matches the matched device, restore; otherwise start auth
                if (isConnectedToVehicle && matchedDevice?.let { isDeviceMatchForReservation(it) } == true) {
                    setLinkStateWithButtons(HwLinkState.READY, "Restored.")
                } else {
                    onStartAuth()
                }
            }
            ReservationStatus.COMPLETED, ReservationStatus.ADMINCANCELLED, ReservationStatus.USERCANCELLED -> {
                // Disconnect
                hostUi?.onConnectionStateChange(HwLinkState.UNCONNECTABLE, "Reservation complete. Disconnected.")
                hostUi?.onAvailableHwActionChange(listOf())
                isConnectedToVehicle = false
                bleService?.let {
                    it.disconnect()
                }
            }
            else -> {
                // No change.
                Timber.d("updateActiveReservation: No action update for ${reservation.status}")
            }
        }
    }

    /**
     * Returns true when the action is one this controller dispatches, even if the dispatch then
     * fails its own checks, and false for any other action.
     */
    override fun performAction(action: HwAction): Boolean {
        when (action) {
            HwAction.SCAN_AND_CONNECT -> dispatchScanAndConnect()
            HwAction.STOP_SCAN -> dispatchStopScan()
            HwAction.UNLOCK_COMBO -> dispatchUnlockCombo()
            HwAction.LOCK_COMBO -> dispatchLockCombo()
            HwAction.DISCONNECT -> dispatchDisconnect()

            HwAction.LOCKDOWN_REFRESH -> dispatchLockdownRefresh()
            HwAction.LOCKDOWN -> dispatchLockdown()

            else -> {
                return false
            }
        }
        return true
    }

    override fun isConnectedToVehicle(): Boolean {
        return isConnectedToVehicle
    }

    /**
     * AppConfig picks the policy. Both policies check doors, then immobilizer, then keyfob, and
     * the first failing check decides the denial reason.
     */
    override fun getEndConfirmState(): EndConfirmResult {
        return if (AppConfig.isStrictLockdown()) {
            getEndConfirmStateStrict()
        } else {
            getEndConfirmStateLenient()
        }
    }

    /**
     * Lenient policy: when there is no connection or no stored state, the end is allowed, and only
     * a reading that is definitely unlocked or not returned (false) denies. For example,
     * areDoorsLocked == null passes here but is denied as DOOR_LOCK by the strict policy.
     */
    private fun getEndConfirmStateLenient(): EndConfirmResult {
        if (!isConnectedToVehicle()) {
            // Device not connected, cannot verify lockdown – allow end leniently
            return EndConfirmResult(
                approval = EndApproval.LENIENT,
                message = "You may proceed.",
                log = "LENIENT: No connection."
            )
        }

        val vehicleState = vehicleState
        if (vehicleState == null) {
            Timber.w("No vehicle state on end confirm")
            return EndConfirmResult(
                approval = EndApproval.LENIENT,
                message = "You may proceed.",
                log = "LENIENT: No vehicle data."
            )
        }

        if (vehicleState.areDoorsLocked == false) {
            return EndConfirmResult(
                approval = EndApproval.DENIED,
                reason = EndDeniedReason.DOOR_LOCK
            )
        }

        if (vehicleState.isImmobilizerLocked == false) {
            return EndConfirmResult(
                approval = EndApproval.DENIED,
                reason = EndDeniedReason.IMMOBILIZER
            )
        }

        // Key not checked if either not required by broker settings or not known
        val requiresKeyCheck = currentReservation?.vehicle?.brokers?.get("INV")?.settings?.keyfob ?: false
        Timber.v("needsKeyCheck=$requiresKeyCheck")

        val keyfobReturned = vehicleState.keyfobReturned
        if (requiresKeyCheck && keyfobReturned == false) {
            return EndConfirmResult(
                approval = EndApproval.DENIED,
                reason = EndDeniedReason.KEY_RETURN
            )
        }

        // At this point, we've allowed ending the reservation
        return EndConfirmResult(
            approval = EndApproval.APPROVED,
            message = "Approved! You may proceed."
        )
    }

    /**
     * Strict policy: it denies when there is no connection or no state, and every checked reading
     * must be exactly true. Null, meaning unknown, is treated like false.
     */
    private fun getEndConfirmStateStrict(): EndConfirmResult {
        if (!isConnectedToVehicle()) {
            // Device not connected, cannot verify lockdown – do not allow end
            return EndConfirmResult(
                approval = EndApproval.DENIED,
                message = "No connection. You may not proceed.",
                log = "LENIENT DENIED: No connection."
            )
        }

        val vehicleState = vehicleState
        if (vehicleState == null) {
            Timber.w("No vehicle state on end confirm")
            return EndConfirmResult(
                approval = EndApproval.DENIED,
                message = "No known vehicle state. You may not proceed.",
                log = "LENIENT DENIED: No vehicle data."
            )
        }

        // Note: Strict is very exact:
        //         - no nulls
        //         - specific values that say 'closed'
        if (vehicleState.areDoorsLocked != true) {
            return EndConfirmResult(
                approval = EndApproval.DENIED,
                reason = EndDeniedReason.DOOR_LOCK
            )
        }

        if (vehicleState.isImmobilizerLocked != true) {
            return EndConfirmResult(
                approval = EndApproval.DENIED,
                reason = EndDeniedReason.IMMOBILIZER
            )
        }

        // Key not checked if either not required by broker settings or not known
        val requiresKeyCheck = currentReservation?.vehicle?.brokers?.get("INV")?.settings?.keyfob ?: false
        Timber.v("needsKeyCheck=$requiresKeyCheck")

        val keyfobReturned = vehicleState.keyfobReturned
        if (requiresKeyCheck && keyfobReturned != true) {
            return EndConfirmResult(
                approval = EndApproval.DENIED,
                reason = EndDeniedReason.KEY_RETURN
            )
        }

        // At this point, we've allowed ending the reservation
        return EndConfirmResult(
            approval = EndApproval.APPROVED,
            message = "Approved! You may proceed."
        )
    }

    /**
     * Requires currentReservation to be set, and throws otherwise. The checks run in this order:
     * an existing valid token goes straight to onTokenReady, then an existing connection is
     * reported as READY, then an in-flight fetch makes this a no-op. Only after these does it
     * request a new token.
     */
    fun onStartAuth() {
        val reservation = currentReservation!!

        if (!needsToken(reservation)) {
            Timber.d("onStartAuth (token ready)")
            onTokenReady()
            return
        }
        if (isConnectedToVehicle) {
            Timber.d("onStartAuth (already connected)")
            setLinkStateWithButtons(HwLinkState.READY, "Already connected.")
            return
        }
        if (isTokenFetchInProgress) {
            Timber.d("onStartAuth (already fetching token)")
            return
        }

        Timber.d("onStartAuth (fetching token)")
        setLinkStateWithButtons(HwLinkState.OBTAINING_ACCESS, "Granting access...")
        isTokenFetchInProgress = true
        LMSDK.api().getReservationAuth(reservation.id, "INV", TesterConfig.mockVehicleAuthParam)
            .enqueue(object : LMDataCallback<ReservationAuth>() {
                // The token is stored before onTokenReady so the DISCONNECTED state and its scan
                // action are offered with a usable token. The in-flight flag is cleared on both
                // success and error so a later attempt can run.
                override fun onSuccess(auth: ReservationAuth, meta: Meta) {
                    Timber.d("Token fetched!")
                    setToken(reservation, auth)
                    onTokenReady()
                    isTokenFetchInProgress = false
                }

                override fun onError(error: LMCallError) {
                    setLinkStateWithButtons(HwLinkState.NEEDS_REFRESH, "Auth error. Please refresh.")
                    showStatusMessage("Error fetching token: ${error.message}", HwMessageType.ERROR_AUTH)
                    isTokenFetchInProgress = false
                }
            })
    }

    /**
     * Reaching DISCONNECTED with an INPROGRESS reservation offers SCAN_AND_CONNECT, which starts
     * the BLE half of the flow.
     */
    fun onTokenReady() {
        setLinkStateWithButtons(HwLinkState.DISCONNECTED, "Disconnected. Ready for connect.")
    }

    /**
     * The scan starts only after the enabled checks pass, no other scan is running and an adapter
     * exists. The scan flag is set before the timeout is posted, and both are undone in
     * dispatchStopScan, whether that runs from the timeout, from a match or from the user.
     */
    fun dispatchScanAndConnect() {
        if (!bleEnabledChecks()) return

        if (isScanInProgress) {
            showStatusMessage("Error: Scan already in progress.", HwMessageType.ERROR_COMMAND)
            return
        }
        setupBleAdapter()
        if (bleAdapter == null) {
            showStatusMessage("Error: BLE adapter failed to create.", HwMessageType.ERROR_UNEXPECTED)
            return
        }

        // BLE scan can take a while, stopping after explicit time period
        isScanInProgress = true
        scanTimeoutHandler.postDelayed({
            dispatchStopScan()
            hostUi?.onStatusMessage(getString(R.string.csm_error_timeout), HwMessageType.ERROR_TIMEOUT)
        }, SCAN_TIMEOUT)

        // Matches arrive on scanCallback, which hands them to onScanMatchFound.
        bleAdapter!!.startLeScan(scanCallback)
        setLinkStateWithButtons(HwLinkState.SCANNING, "Connecting...")
    }

    /**
     * The adapter is fetched from the system service only once and then reused. It can still be
     * null on a device without Bluetooth, which dispatchScanAndConnect checks right after calling
     * this.
     */
    private fun setupBleAdapter() {
        if (bleAdapter != null) return

        val bluetoothManager = LMDriverApplication.instance.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bleAdapter = bluetoothManager.adapter
    }

    /**
     * Handler() binds to the looper of the thread that constructs this controller, so the scan
     * timeout runs on that thread.
     */
    private var scanTimeoutHandler = Handler()
    // NOTE: Deprecated Android API: BluetoothAdapter.LeScanCallback
    //       Android recommends using ScanCallback which requires min API 21 (Lollipop)
    private val scanCallback = BluetoothAdapter.LeScanCallback { device, rssi, scanRecord ->
        if (device.name?.isNotEmpty() == true && isDeviceMatchForReservation(device)) {
            onScanMatchFound(device, rssi, scanRecord)
        }
    }

    /**
     * The scan is stopped first so the callback cannot report the device again, and matchedDevice
     * is stored before binding because onServiceConnected reads it. A bound service connects
     * directly. Otherwise the service is bound and the GATT receiver registered, and the
     * connection continues in bleServiceConnection and gattUpdateReceiver.
     */
    private fun onScanMatchFound(device: BluetoothDevice, rssi: Int, scanRecords: ByteArray) {
        Timber.d("Device found! (${device.name})")
        dispatchStopScan()
        matchedDevice = device

        val appContext = LMDriverApplication.instance
        if (bleService != null) {
            requireBleService().connect(matchedDevice)
        } else {
            val gattServiceIntent = Intent(appContext, BluetoothLeService::class.java)
            appContext.bindService(gattServiceIntent, bleServiceConnection, Context.BIND_AUTO_CREATE)
            ContextCompat.registerReceiver(
                appContext,
                gattUpdateReceiver,
                Constants.makeGattUpdateIntentFilter(),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    /**
     * Passing null to removeCallbacksAndMessages drops the pending timeout runnable, so a stopped
     * scan does not later report a timeout. The link falls back to DISCONNECTED, which offers
     * scan-and-connect again during an active reservation.
     */
    fun dispatchStopScan() {
        if (!bleEnabledChecks()) return

        scanTimeoutHandler.removeCallbacksAndMessages(null)
        bleAdapter?.stopLeScan(scanCallback)
        isScanInProgress = false

        setLinkStateWithButtons(HwLinkState.DISCONNECTED, "Disconnected.")
    }

    private val bleServiceConnection: ServiceConnection = object : ServiceConnection {
        // The binder is cast to the service's LocalBinder, so this connection only works for
        // BluetoothLeService. An initialize failure or a missing matched device stops here with
        // NEEDS_REFRESH.
        override fun onServiceConnected(componentName: ComponentName, service: IBinder) {
            Timber.d("onServiceConnected")
            bleService = (service as BluetoothLeService.LocalBinder).service
            if (!requireBleService().initialize()) {
                setLinkStateWithButtons(HwLinkState.NEEDS_REFRESH, "Error initializing BLE service")
                return
            }

            if (matchedDevice == null) {
                setLinkStateWithButtons(HwLinkState.NEEDS_REFRESH, "No matched device found")
                return
            }

            requireBleService().connect(matchedDevice)
            // connect result is reported back via the broadcast receiver
        }

        // Undoes both registrations made in onScanMatchFound, so the next match binds and
        // registers again from scratch.
        override fun onServiceDisconnected(componentName: ComponentName) {
            Timber.d("onServiceDisconnected")

            val appContext = LMDriverApplication.instance
            appContext.unbindService(this)
            appContext.unregisterReceiver(gattUpdateReceiver)
            bleService = null
            isConnectedToVehicle = false
            setLinkStateWithButtons(HwLinkState.DISCONNECTED, "Device disconnected. Please reconnect.")
        }
    }

    /**
     * Follows the connection in order: on GATT connected it reports progress; on services
     * discovered it enables indications; once indications are initialized it starts
     * authentication; on init ready the link becomes READY and the connected flag is set. The
     * other actions carry status, card-monitoring and debug data.
     */
    private val gattUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            Timber.v("gattUpdateReceiver::onReceive: action=$action")

            when (action) {
                "com.invers.example.bluetooth.le.ACTION_GATT_CONNECTED" -> {
                    setLinkStateWithButtons(HwLinkState.CONNECTING, "Connecting, session created...")
                }
                "com.invers.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED" -> {
                    bleService?.let {
                        setLinkStateWithButtons(HwLinkState.CONNECTING, "Connecting, services discovered...")
                        it.initializeIndications()
                    }
                }
                "com.invers.example.bluetooth.le.ACTION_INDICATIONS_INITIALIZED" -> {
                    setLinkStateWithButtons(HwLinkState.CONNECTING, "Connecting, indications initialized...")
                    requireBleService().startAuthentication()
                }
                "com.invers.example.bluetooth.le.ACTION_INIT_READY" -> {
                    setLinkStateWithButtons(HwLinkState.READY, "Connection ready.")
                    isConnectedToVehicle = true
                }
                "com.invers.example.bluetooth.le.ACTION_GATT_DISCONNECTED" -> {
                    setLinkStateWithButtons(HwLinkState.DISCONNECTED, "Device disconnected. Please reconnect.")
                    isConnectedToVehicle = false
                }
                "com.invers.example.bluetooth.le.ACTION_STATUS_1_AVAILABLE" -> {
                    // Each byte is logged as two hex digits and a space, so bytes 0x01 0x02 log as
                    // "01 02 ".
                    val dataArray = intent.getByteArrayExtra("com.invers.example.bluetooth.le.EXTRA_DATA")
                    dataArray?.apply {
                        val msg = StringBuilder(this.size)
                        this.forEach { byte ->
                            msg.append(String.format("%02X ", byte))
                        }
                        Timber.v("STATUS_1 data: $msg")
                        // Indexes are read with getOrNull, so a short array leaves the missing
                        // readings unchanged instead of throwing. Byte 7 is applied after byte 1
                        // and writes the same door field, so when both are known byte 7 wins.
                        dataToIsLockedBoolean(this.getOrNull(1))?.let {
                            vehicleState?.areDoorsLocked = it
                        }
                        dataToIsLockedBoolean(this.getOrNull(2))?.let {
                            vehicleState?.isImmobilizerLocked = it
                        }
                        dataToIsLockedBoolean(this.getOrNull(7))?.let {
                            vehicleState?.areDoorsLocked = it
                        }
                        saveVehicleState()

                        // During a lockdown refresh the UI stays in LOCKDOWN_REFRESHING until the
                        // card-monitoring broadcast ends it.
                        if (!isLockdownRefreshing) {
                            setLinkStateWithButtons(HwLinkState.READY, "Ready.")
                        }
                    }
                }
                "com.invers.example.bluetooth.le.ACTION_CARD_MONITORING_AVAILABLE" -> {
                    val dataArray = intent.getByteArrayExtra("com.invers.example.bluetooth.le.EXTRA_DATA")
                    dataArray?.apply {
                        val msg = StringBuilder(this.size)
                        this.forEach { byte ->
                            msg.append(String.format("%02X ", byte))
                        }
                        Timber.v("CARD_MONITORING data: $msg")
                        // Only the first byte is used, mapped with the key-returned table.
                        dataToIsKeyReturnedBoolean(this.getOrNull(0))?.let {
                            vehicleState?.keyfobReturned = it
                        }
                    }
                    // Persisted even when the broadcast carried no data, and this broadcast is the
                    // one that ends a pending lockdown refresh.
                    saveVehicleState()

                    if (isLockdownRefreshing) {
                        isLockdownRefreshing = false
                        setLinkStateWithButtons(HwLinkState.READY, "Ready.")
                    }
                }
                "com.invers.example.bluetooth.le.ACTION_DEBUG_AVAILABLE" -> {
                    val dataArray = intent.getByteArrayExtra("com.invers.example.bluetooth.le.EXTRA_DATA")
                    // Two known error strings get localized messages; any other non-null string is
                    // shown as it is, and a null result shows nothing.
                    val errorString = Tools.interpretError(dataArray)
                    Timber.v("ACTION_DEBUG_AVAILABLE error: $errorString")

                    if (errorString == ERROR_KEY_HMAC) {
                        showStatusMessage(getString(R.string.error_invers_hmac), HwMessageType.ERROR_TRANSPORT)
                    } else if (errorString == TOKEN_ERROR_TIMEOUT) {
                        showStatusMessage(getString(R.string.hw_error_connection_timeout), HwMessageType.ERROR_TIMEOUT)
                    } else {
                        errorString?.apply {
                            showStatusMessage("BLE device error: $this", HwMessageType.ERROR_UNEXPECTED)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends lock-open and immobilizer-unlock as one combined command, then asks for card
     * monitoring; the results arrive later as broadcasts that update vehicleState.
     */
    fun dispatchUnlockCombo() {
        if (!bleEnabledChecks()) return
        if (!bleConnectedChecks()) return

        requireBleService().writeCommand(
            Command.generateCommand(
                Command.CENTRAL_LOCK_OPEN,
                Command.IMMOBILIZER_UNLOCK
            )
        )
        requireBleService().readCardMonitoring()
    }

    /**
     * Mirror of dispatchUnlockCombo with the close and lock commands.
     */
    fun dispatchLockCombo() {
        if (!bleEnabledChecks()) return
        if (!bleConnectedChecks()) return

        requireBleService().writeCommand(
            Command.generateCommand(
                Command.CENTRAL_LOCK_CLOSE,
                Command.IMMOBILIZER_LOCK
            )
        )
        requireBleService().readCardMonitoring()
    }

    /**
     * Unlike the other dispatchers, failed checks here also move the link to UNCONNECTABLE. The
     * flag is set before the read, so the card-monitoring broadcast that answers it finds the flag
     * set and returns the link to READY.
     */
    fun dispatchLockdownRefresh() {
        if (!bleEnabledChecks()) {
            setLinkStateWithButtons(HwLinkState.UNCONNECTABLE, "Error: BLE is not enabled")
            return
        }
        if (!bleConnectedChecks()) {
            setLinkStateWithButtons(HwLinkState.UNCONNECTABLE, "Error: BLE is not connected")
            return
        }

        setLinkStateWithButtons(HwLinkState.LOCKDOWN_REFRESHING, "Refreshing...")

        isLockdownRefreshing = true
        requireBleService().readCardMonitoring() // sets isLockdownRefreshing to false on next response
    }

    /**
     * The checks run here and again inside dispatchLockCombo. That call already requests card
     * monitoring, so this method requests it twice.
     */
    fun dispatchLockdown() {
        if (!bleEnabledChecks()) return
        if (!bleConnectedChecks()) return

        dispatchLockCombo()

        requireBleService().readCardMonitoring()
    }

    /**
     * The state is set to DISCONNECTED right away. The later GATT-disconnected broadcast clears
     * the connected flag and sets the same state again.
     */
    fun dispatchDisconnect() {
        if (!bleEnabledChecks()) return
        if (!bleConnectedChecks()) return

        bleService?.disconnect()
        setLinkStateWithButtons(HwLinkState.DISCONNECTED, "Disconnected.")
    }

    /**
     * Checks run in this order: host context, BLE hardware support, permission, adapter enabled.
     * Each failed step except the permission step shows its own message or dialog here. The
     * permission check always passes SCAN_AND_CONNECT, whichever action triggered the check.
     */
    private fun bleEnabledChecks(): Boolean {
        val hostActivityContext = hostUi?.getActivityContext()

        if (hostActivityContext == null) {
            showStatusMessage("Context lost. Please refresh.", HwMessageType.ERROR_UNEXPECTED)
            return false
        }

        if (!AndroidBleUtil.doesDeviceSupportBle(hostActivityContext)) {
            showStatusMessage(getString(R.string.error_scan_requires_ble), HwMessageType.ERROR_COMMAND)
            return false
        }

        if (CheckResult.GRANTED != checkForBlePermission(HwAction.SCAN_AND_CONNECT)) {
            return false
        }

        if (!AndroidBleUtil.isBluetoothEnabled()) {
            showBluetoothDisabledDialog()
            return false
        }
        return true
    }

    /**
     * Relies only on the flag set by the init-ready broadcast, not on the state of the service
     * itself.
     */
    fun bleConnectedChecks(): Boolean {
        if (!isConnectedToVehicle()) {
            showStatusMessage(getString(R.string.error_precheck_no_connection), HwMessageType.ERROR_CONNECT)
            return false
        }
        return true
    }

    fun showBluetoothDisabledDialog() {
        hostUi?.onErrorConfirmDialog(getString(R.string.csm_bluetooth_disabled))
    }

    /**
     * Without a host this returns CANCELLED. The host's activity context must be a BaseActivity,
     * because the cast throws ClassCastException otherwise, and its permission manager is handed
     * on together with this controller and the action.
     */
    fun checkForBlePermission(action: HwAction): CheckResult {
        val hostUi = hostUi ?: return CheckResult.CANCELLED
        val hostActivityContext = hostUi.getActivityContext()

        val baseActivityContext = (hostUi.getActivityContext() as BaseActivity)
        val permissionManager: PermissionManager = baseActivityContext.permissionManager  // host activity must be a BaseActivity

        return PermissionCheckUtil.checkForBlePermission(hostActivityContext, permissionManager, this, action)
    }

}
