// Stand-in for the CalleBex vendor SDK, which no registry here serves: a log row.
package com.callebex.sdk.database;

import com.activeandroid.Model;
import com.callebex.sdk.service.object.SyncState;

public class LogAction extends Model {
    private final String text;
    private SyncState syncState = SyncState.NEW;

    public LogAction(String text) {
        this.text = text;
    }

    public void setSyncState(SyncState syncState) {
        this.syncState = syncState;
    }
}
