// Stand-in for the CalleBex vendor SDK, which no registry here serves: log repository.
package com.callebex.sdk.database.service;

import com.callebex.sdk.database.LogAction;
import com.callebex.sdk.service.object.SyncState;
import java.util.List;

public class LogActionRepository {
    public static void updateSyncState(List<LogAction> actions, SyncState syncState) {
        for (LogAction action : actions) {
            action.setSyncState(syncState);
        }
    }
}
