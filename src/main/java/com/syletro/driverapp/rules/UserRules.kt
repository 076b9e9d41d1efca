package com.syletro.driverapp.rules

import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.User
import com.syletro.sdk.api.model.UserPrivileges
import com.syletro.sdk.api.model.constants.KnownPrivilege

/**
 * Consolidates various rules logic associated with the state of a user, such as privileges,
 * contact validation and registration.
 *
 *
 */
object UserRules {
    /**
     * Defensively reads a privilege from the given privilege set.
     *
     * @param privileges privilege set
     * @param known      privilege of interest
     * @return whether the privilege is present in the given set for this user.
     */
    fun hasPrivilege(privileges: UserPrivileges? = LMSDK.privileges(), privilege: KnownPrivilege): Boolean {
        // The default is read from LMSDK on every call that omits the argument.
        return hasPrivilege(privileges, privilege.resource, privilege.action)
    }

    /**
     * A "*" entry grants every action on that resource. Null privileges or an unlisted resource
     * gives false.
     */
    fun hasPrivilege(userPrivileges: UserPrivileges? = LMSDK.privileges(), resource: String, action: String): Boolean {
        if (userPrivileges != null) {
            val actions = userPrivileges.privileges[resource]
            if (actions != null) {
                for (foundAction in actions) {
                    if ("*" == foundAction || action == foundAction) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun isEmailValidated(user: User = LMSDK.user()): Boolean {
        // Only the presence of a confirmation timestamp counts; its value is not checked.
        return user.emailConfirmedAt != null
    }

    fun isMobileValidated(user: User = LMSDK.user()): Boolean {
        return user.mobilePhoneConfirmedAt != null
    }

    fun isRegistered(user: User = LMSDK.user()): Boolean {
        return user.isRegistered
    }
}
