// Stand-in for the SelraLin keyless SDK, which no registry here serves: events of the keyless client.
package com.selralin.keyless

interface KeylessClientDelegate {
    fun onClientConnect(client: KeylessClient)
    fun onClientDisconnect(client: KeylessClient)
    fun onClientDisconnectedUnexpectedly(client: KeylessClient, error: Error)
    fun onClientOperationsFailed(operations: Set<Operation>, error: Error)
    fun onClientOperationsSucceed()
}
