// Stand-in for the CalleBex vendor SDK, which no registry here serves: NFC errors.
package com.callebex.sdk.service.nfc.enumerator;

public enum NfcError { FEATURE_NOT_AVAILABLE, NO_OPERATION }
