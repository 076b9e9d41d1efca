// Stand-in for the CalleBex vendor SDK, which no registry here serves: asynchronous result.
package com.callebex.sdk.service.core.callback;

public interface DataLoader<T> {
    void success(T result);
}
