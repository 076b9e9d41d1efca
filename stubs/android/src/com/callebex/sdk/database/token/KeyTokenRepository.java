// Stand-in for the CalleBex vendor SDK, which no registry here serves: token repository.
package com.callebex.sdk.database.token;

import com.activeandroid.query.Delete;
import com.callebex.sdk.database.VirtualKey;

public final class KeyTokenRepository {
    public static void deleteByKeyId(long keyId) {
        new Delete().from(VirtualKey.class).where("Key = ?", keyId).execute();
    }
}
