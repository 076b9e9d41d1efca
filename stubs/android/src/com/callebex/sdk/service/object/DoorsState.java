// Stand-in for the CalleBex vendor SDK, which no registry here serves: door lock state.
package com.callebex.sdk.service.object;

public enum DoorsState { LOCKED, ALL_UNLOCKED, UNKNOWN }
