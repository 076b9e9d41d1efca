/*
 * Shared strings for the API target version and the SDK agent name.
 */
package com.syletro.sdk.api;

public class ApiConst {
    public static String API_TARGET_VERSION = "1.55.0";
    public static String SDK_AGENT_NAME = "LMSDK";
}
