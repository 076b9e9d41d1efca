/*
 * Wraps a user-to-organization link for display, flagging the active organization and showing the
 * organization's name.
 */
package com.syletro.driverapp.session

import com.syletro.sdk.api.model.UserToOrg

class ServiceOptions (val data: UserToOrg, val isCurrent: Boolean = ServiceUtil.isCurrentOrg(data)) {
    override fun toString(): String {
        return data.organization.name
    }
}
