// Stand-in for the CalleBex vendor SDK, which no registry here serves: upload state of a stored row.
package com.callebex.sdk.service.object;

public enum SyncState { NEW }
