// Stand-in for the SelraLin keyless SDK, which no registry here serves: the client of the car's keyless
// device, simulated: connect succeeds with any token the modules pass in, operations succeed, and while
// engineRunning is set the device refuses ignition inhibit and lock with a two-entry StatusDataError.
package com.selralin.keyless

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.selralin.keyless.statusdataerror.StatusDataError

class KeylessClient(context: Context, logger: AndroidLogger) {
    private val handler = Handler(Looper.getMainLooper())
    private var delegate: KeylessClientDelegate? = null

    var isConnected = false
        private set

    fun setDelegate(delegate: KeylessClientDelegate) {
        this.delegate = delegate
    }

    fun connect(token: String) {
        handler.post {
            if (token.isEmpty()) {
                delegate?.onClientDisconnectedUnexpectedly(this, Error("no token"))
            } else {
                isConnected = true
                delegate?.onClientConnect(this)
            }
        }
    }

    fun disconnect() {
        isConnected = false
        handler.post { delegate?.onClientDisconnect(this) }
    }

    fun execute(operations: Set<Operation>, token: String) {
        handler.post {
            if (!isConnected || token.isEmpty()) {
                delegate?.onClientOperationsFailed(operations, Error("not connected"))
            } else if (engineRunning && (Operation.IGNITION_INHIBIT in operations || Operation.LOCK in operations)) {
                delegate?.onClientOperationsFailed(operations, StatusDataError(listOf("engine running", "ignition on")))
            } else {
                delegate?.onClientOperationsSucceed()
            }
        }
    }

    companion object {
        @JvmStatic
        var engineRunning = false
    }
}
