/*
 * Process-wide mutable base64 token and session key, decoded by BluetoothLeService for
 * authentication and command signing.
 */
package com.syletro.driverapp.modules.invers.cloudboxx;

public class CloudboxxGlobals {

    public static String token = "";
    public static String sessionKey = "";
}
