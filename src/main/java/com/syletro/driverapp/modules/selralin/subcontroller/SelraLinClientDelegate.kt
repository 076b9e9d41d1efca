/*
 * Forwards KeylessClient callbacks to SelraLinController: a connect triggers shouldCheckIn, every
 * disconnect ends in onClientDisconnected, and operation results go to operationSucceed or
 * operationFailed.
 */
package com.syletro.driverapp.modules.selralin.subcontroller

import com.selralin.keyless.Error
import com.selralin.keyless.KeylessClient
import com.selralin.keyless.KeylessClientDelegate
import com.selralin.keyless.Operation
import com.syletro.driverapp.modules.selralin.SelraLinController
import timber.log.Timber

class SelraLinClientDelegate(private val selraLinBleController: SelraLinController) : KeylessClientDelegate {
    override fun onClientConnect(client: KeylessClient) {
        Timber.d("onClientConnect $client")
        selraLinBleController.shouldCheckIn()
    }

    override fun onClientDisconnect(client: KeylessClient) {
        Timber.d("onClientDisconnect $client")
        selraLinBleController.onClientDisconnected()
    }

    override fun onClientDisconnectedUnexpectedly(client: KeylessClient, error: Error) {
        // The error is matched by its class name string, so renaming or moving those SDK classes
        // stops the lockdown refresh without any error; other errors only log and disconnect.
        if (error::class.java.name == "com.selralin.keyless.BLeAdapterError\$BluetoothNotEnabled" ||
            error::class.java.name == "com.selralin.keyless.BLeAdapterError\$BLeAdvertisingNotSupported"
        ) {
            selraLinBleController.dispatchLockdownRefresh()
        }
        Timber.d("onClientDisconnectedUnexpectedly $client error: $error")
        selraLinBleController.onClientDisconnected()
    }

    override fun onClientOperationsFailed(operations: Set<Operation>, error: Error) {
        Timber.d("onClientOperationsFailed ${operations} error: $error")
        // Only one operation of the failed set is passed on, with the shared error.
        selraLinBleController.operationFailed(operations.first(), error)
    }

    override fun onClientOperationsSucceed() {
        Timber.d("onClientOperationsSucceed")
        selraLinBleController.operationSucceed()
    }
}
