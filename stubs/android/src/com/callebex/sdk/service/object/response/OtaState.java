// Stand-in for the CalleBex vendor SDK, which no registry here serves: state of a box operation.
package com.callebex.sdk.service.object.response;

public enum OtaState { OK, REVOKED, COMPLETED, FAILED }
