/*
 * Keeps the validity key of the reservation that the saved token belongs to, built as
 * id.modifiedTime and stored with the token in SelraLinStorage; constructing it registers the
 * delegate on the client.
 */
package com.syletro.driverapp.modules.selralin.subcontroller

import com.selralin.keyless.KeylessClient
import com.syletro.driverapp.modules.selralin.model.SelraLinAuth
import com.syletro.driverapp.modules.selralin.util.SelraLinStorage
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.broker.ReservationAuth

class SelraLinKeyManager(selraLinSdk: KeylessClient, clientDelegate: SelraLinClientDelegate) {

    var tokenValidityKey: String = ""

    init {
        selraLinSdk.setDelegate(clientDelegate)
    }

    fun resetValidityKey() {
        tokenValidityKey = ""
    }

    fun needsToken(res: Reservation): Boolean {
        // For id 42 and modifiedTime 1000 the key is "42.1000"; it always contains a dot, so after
        // a reset this is true for every reservation.
        return tokenValidityKey != "${res.id}.${res.modifiedTime}"
    }

    internal fun restoreToken(): String {
        val auth = SelraLinStorage.loadSelraLinAuth() ?: return ""
        tokenValidityKey = auth.validityKey
        return auth.token
    }

    fun setToken(res: Reservation, auth: ReservationAuth) {
        tokenValidityKey = "${res.id}.${res.modifiedTime}"
        SelraLinStorage.saveSelraLinAuth(
            SelraLinAuth(auth.token, tokenValidityKey)
        )
    }

}
