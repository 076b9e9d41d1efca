// Stand-in for the CalleBex vendor SDK, which no registry here serves: a virtual key row.
package com.callebex.sdk.database;

import com.activeandroid.Model;
import com.activeandroid.query.Select;
import java.util.List;

public class Key extends Model {
    private final Long otaId;
    private final String extId;
    private final Vehicle vehicle;
    private boolean enabled;

    public Key(Long otaId, String extId, Vehicle vehicle) {
        this.otaId = otaId;
        this.extId = extId;
        this.vehicle = vehicle;
    }

    public static Key getKeyByOtaIdOrLast(Long otaId) {
        Key key = new Select().from(Key.class).where("OtaId = ?", otaId).executeSingle();
        if (key != null) return key;
        List<Key> keys = new Select().from(Key.class).execute();
        return keys.isEmpty() ? null : keys.get(keys.size() - 1);
    }

    public Long getOtaId() {
        return otaId;
    }

    public Long getKeyId() {
        return getId();
    }

    public String getExtId() {
        return extId;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
