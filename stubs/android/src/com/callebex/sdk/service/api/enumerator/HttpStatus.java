// Stand-in for the CalleBex vendor SDK, which no registry here serves: HTTP status of a key-server answer.
package com.callebex.sdk.service.api.enumerator;

public enum HttpStatus { UNAUTHORIZED, NOT_FOUND }
