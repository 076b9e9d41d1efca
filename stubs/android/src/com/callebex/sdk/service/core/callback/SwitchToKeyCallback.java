// Stand-in for the CalleBex vendor SDK, which no registry here serves: key switch result.
package com.callebex.sdk.service.core.callback;

import com.callebex.sdk.service.object.response.OtaKey;

public interface SwitchToKeyCallback {
    void onKeySwitched(OtaKey key);
}
