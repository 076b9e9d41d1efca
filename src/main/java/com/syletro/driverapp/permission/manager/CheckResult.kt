package com.syletro.driverapp.permission.manager

/**
 * Represents the result of a permission check.
 * GRANTED : the permission has been granted before.
 * RATIONALE_UI: the rationale callback must explain the user and offer an option to continue the permission request.
 * REQUESTING: it does not meet any of above cases - calls [PermissionHost.requestPermissions] and waits for the explicit request's response.
 */
enum class CheckResult {
    /** The permission has been granted before.  */
    GRANTED,

    /**
     * The [RationaleCallback] must explain the user
     * and offer him the option to continue the permission request.
     */
    RATIONALE_UI,

    /** The host has sent a permission request. Awaiting the result.  */
    REQUESTING,

    /** The permission request has been cancelled. */
    CANCELLED,
}
