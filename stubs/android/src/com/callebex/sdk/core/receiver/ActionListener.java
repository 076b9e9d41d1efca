// Stand-in for the CalleBex vendor SDK, which no registry here serves: marker of the service's action events.
package com.callebex.sdk.core.receiver;

public interface ActionListener {
}
