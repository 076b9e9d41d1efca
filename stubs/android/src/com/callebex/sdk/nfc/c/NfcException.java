// Stand-in for the CalleBex vendor SDK, which no registry here serves: NFC failure.
package com.callebex.sdk.nfc.c;

import com.callebex.sdk.service.nfc.enumerator.NfcError;

public class NfcException extends Exception {
    private final NfcError error;

    public NfcException(String message, NfcError error) {
        super(message);
        this.error = error;
    }

    public NfcError getError() {
        return error;
    }
}
