// Stand-in for the CalleBex vendor SDK, which no registry here serves: key lookups.
package com.callebex.sdk.database.store;

import com.activeandroid.query.Select;
import com.callebex.sdk.database.Key;
import java.util.List;

public final class KeyStore {
    public static Key findByOtaId(long otaId) {
        return new Select().from(Key.class).where("OtaId = ?", otaId).executeSingle();
    }

    public static Key getEnabledKey() {
        List<Key> keys = new Select().from(Key.class).orderBy("_id DESC").execute();
        for (Key key : keys) {
            if (key.isEnabled()) return key;
        }
        return null;
    }

    public static Key getUsedKey() {
        return getEnabledKey();
    }
}
