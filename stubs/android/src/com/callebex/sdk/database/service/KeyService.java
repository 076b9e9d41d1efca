// Stand-in for the CalleBex vendor SDK, which no registry here serves: key and token lookups.
package com.callebex.sdk.database.service;

import com.activeandroid.query.Select;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.VirtualKey;

public class KeyService {
    public static VirtualKey getVirtualKey(Key key, boolean log) {
        return key == null ? null : new Select().from(VirtualKey.class).where("Key = ?", key.getId()).executeSingle();
    }

    public static Key findKey(Long otaId, String extId) {
        return otaId != null
                ? new Select().from(Key.class).where("OtaId = ?", otaId).executeSingle()
                : new Select().from(Key.class).where("ExtId = ?", extId).executeSingle();
    }
}
