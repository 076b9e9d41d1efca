// Stand-in for the CalleBex vendor SDK, which no registry here serves: key-server environments; the simulated server has no address.
package com.callebex.sdk.service.api.enumerator;

public enum Url {
    PRODUCTION;

    public String getUrl() {
        return "simulated:" + name();
    }
}
