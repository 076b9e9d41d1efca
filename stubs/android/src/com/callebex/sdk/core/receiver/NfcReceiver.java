// Stand-in for the CalleBex vendor SDK, which no registry here serves: NFC events; the simulated box sends none.
package com.callebex.sdk.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.nfc.NfcHelper;

public class NfcReceiver extends BroadcastReceiver {
    private Key key;

    public NfcReceiver(NfcHelper nfcHelper, ServiceListener listener) {
    }

    public void setKey(Key key) {
        this.key = key;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
