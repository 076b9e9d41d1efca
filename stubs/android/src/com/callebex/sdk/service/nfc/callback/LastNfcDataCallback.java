// Stand-in for the CalleBex vendor SDK, which no registry here serves: NFC data callback.
package com.callebex.sdk.service.nfc.callback;

import com.callebex.sdk.service.object.response.OtaEvent;
import com.callebex.sdk.service.object.response.OtaVehicleData;
import com.callebex.sdk.service.nfc.enumerator.NfcError;

public interface LastNfcDataCallback {
    void onNfcLastData(OtaEvent event, OtaVehicleData data);

    void onNfcError(NfcError error);
}
