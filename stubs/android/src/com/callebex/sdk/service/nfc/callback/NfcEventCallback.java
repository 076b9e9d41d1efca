// Stand-in for the CalleBex vendor SDK, which no registry here serves: NFC event callback.
package com.callebex.sdk.service.nfc.callback;

import com.callebex.sdk.service.object.response.OtaEvent;
import com.callebex.sdk.service.object.response.OtaVehicleData;

public interface NfcEventCallback {
    void onNfcEvent(OtaEvent event, OtaVehicleData data);
}
