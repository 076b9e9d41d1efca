// Stand-in for the CalleBex vendor SDK, which no registry here serves: error codes of the key server.
package com.callebex.sdk.service.api.enumerator;

public enum ApiCode { ACCESS_DENIED, ERROR_INVALID_AUTH_API_KEY, ERROR_INVALID_AUTH_APP_ID, NOT_FOUND }
