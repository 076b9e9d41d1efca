package com.syletro.driverapp.modules.callebex.util

import android.text.TextUtils
import com.syletro.sdk.api.model.OrganizationConfig
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.core.HwLinkState
import com.callebex.sdk.CalleBexApplication
import com.callebex.sdk.service.Core
import com.callebex.sdk.service.api.enumerator.ApiCode
import com.callebex.sdk.service.api.enumerator.HttpStatus
import com.callebex.sdk.service.api.enumerator.Url
import com.callebex.sdk.service.ble.enumerator.BluetoothState
import timber.log.Timber

/**
 * provides some generally reusable behavior from working with the CalleBex SDK.
 */
object CalleBexUtil {

    /**
     * sets the environment target of the Core OTK engine from the provided `OrganizationConfig`
     *
     * @param core       the `Core` instance to apply the configuration to
     * @param config     the organization configuration
     *
     * @return an `OtaEnvironmentResult` describing if anything went wrong setting the environment for the core
     */
    fun setConfigEnvironment(core: Core, config: OrganizationConfig): OtaEnvironmentResult {
        // if the vehicle broker isn't specified, we can't set the environment
        val targetEnv = config.core?.vehicle?.brokers?.OTK?.env
        // The explicit null test smart-casts targetEnv to String for Url.valueOf below. A
        // whitespace-only value passes this check and then fails as an unknown target.
        if (targetEnv == null || TextUtils.isEmpty(targetEnv)) {
            return OtaEnvironmentResult(
                false,
                "No OTK vehicle broker exists on core configuration. Can't initialize SDK."
            )
        }

        // set the SDK environment to match the provided configuration
        val result: OtaEnvironmentResult = try {
            // Enum valueOf needs an exact, case-sensitive constant name. An unknown name throws
            // IllegalArgumentException, which is caught below.
            core.configureEnvironment(Url.valueOf(targetEnv))
            OtaEnvironmentResult(true)
        } catch (exc: Exception) { // handle the case in which the target is unknown currently
            // Every exception from this block, including one thrown by configureEnvironment
            // itself, is reported with this same "unexpected target" message.
            OtaEnvironmentResult(
                false,
                "Unexpected OTK environment target ($targetEnv)."
            )
        }
        return result

    }

    /**
     * formats an API error from the pieces into the standard format.
     *
     * @param httpStatus the `HttpStatus` to use in formatting
     * @param apiCode    the `ApiCode` to use in formatting
     * @return the formatted API error as a `String`
     */
    fun formatApiErrorPart(httpStatus: HttpStatus, apiCode: ApiCode): String {
        // The result has the form "<ApiCode name> (<HttpStatus name>)", using enum names rather
        // than numeric codes.
        return apiCode.name + " (" + httpStatus.name + ")"
    }

    /**
     * converts a `BluetoothState` from CalleBex to the core `HwLinkState` exposed by the LM SDK.
     *
     * @param bluetoothState the `bluetoothState` to convert
     * @return a `HwLinkState` instance corresponding as closely as possible
     */
    fun bleToHwLinkState(bluetoothState: BluetoothState): HwLinkState {
        // This when has no else branch, so a new BluetoothState constant breaks compilation here
        // until it is mapped.
        return when (bluetoothState) {
            BluetoothState.CONNECTING -> HwLinkState.CONNECTING
            // CONNECTED maps to READY, not to a separate connected state.
            BluetoothState.CONNECTED -> HwLinkState.READY
            BluetoothState.DISCONNECTING -> HwLinkState.DISCONNECTING
            BluetoothState.DISCONNECTED -> HwLinkState.DISCONNECTED
            BluetoothState.SCANNING -> HwLinkState.SCANNING
        }
    }

    /**
     * check if a current key on the phone is valid for use on the provided reservation
     *
     * @param otaSdk      the OTK SDK instance to be associated with the check, typically singletons
     * @param reservation the reservation to check against for key validity
     *
     * @return `true` if the provided reservation expects an active key that is present and valid, otherwise `false`
     */
    fun hasValidUsedKeyForReservation(otaSdk: CalleBexApplication, reservation: Reservation): Boolean {
        // log the current key data (debug only) for help
        LoggingUtil.keyDump(otaSdk, reservation, "hasValidActiveKeyForReservation")

        // if any needed information is missing, quickly fail
        val usedKey = otaSdk.core.usedKey ?: return false.also {
            // The checks run cheapest first (null, then enabled, then extId), and each failure
            // logs its reason.
            Timber.d("Invalid key! usedKey=null")
        }

        // if the used key exists but isn't marked enabled, quickly fail instead of continuing
        if (!usedKey.isEnabled) {
            return false.also {
                Timber.d("Invalid key! isEnabled=false")
            }
        }

        // if the used key id doesn't match the appropriate extId, quickly fail
        if (usedKey.extId != getExpectedKeyExtId(reservation)) {
            // The expected extId includes the reservation's modifiedTime. Any change to the
            // reservation therefore makes a previously issued key fail this check.
            return false.also {
                Timber.d("Invalid key! extId miss")
            }
        }
        Timber.d("Valid key!")
        return true
    }

    /**
     * gets the current expected external ID for the used key.
     *
     * @param reservation the reservation whose active key we expect to be present
     * @return a String containing the current expected key external ID, suitable for key retrieval
     */
    fun getExpectedKeyExtId(reservation: Reservation): String {
        // modifiedTime is cut to whole seconds by integer division, for example id 42 with 5,999
        // ms gives "42-5". Two modifications within the same second yield the same extId.
        return "${reservation.id}-${reservation.modifiedTime.time / 1000}"
    }

    /**
     * data class contains the result of an attempt to set the OTK environment based on a provided `OrganizationConfig`.
     *
     * @param success `true` if the attempt succeeded and the environment has been set, otherwise `false`
     * @param message if `success` is false, this is a `String` that describes why
     */
    data class OtaEnvironmentResult(
        val success: Boolean,
        val message: String = ""
    )

}
