// Stand-in for the CalleBex vendor SDK, which no registry here serves: SDK state error.
package com.callebex.sdk.service.core.exception;

public class CoreException extends RuntimeException {
    public CoreException(String message) {
        super(message);
    }
}
