// Stand-in for the CalleBex vendor SDK, which no registry here serves: NFC data of the box; the simulated box has none.
package com.callebex.sdk.nfc;

import android.content.Context;
import com.callebex.sdk.csm.EventValue;
import com.callebex.sdk.csm.Synthesis;
import java.util.Collections;
import java.util.List;

public class NfcHelper {
    public NfcHelper(Context context) {
    }

    public List<EventValue> getEvents() {
        return Collections.emptyList();
    }

    public Synthesis getVehicleData() {
        return null;
    }
}
