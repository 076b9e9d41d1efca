/*
 * Works out the user's selectable organizations from the current SDK session and answers questions
 * about them. requireUserToOrgs filters the user's organization links by type,
 * requireServiceOptions wraps them as ServiceOptions, and getServiceOptions turns them into
 * configuration service items; the mono/multi checks build on that same list. Apart from
 * getServiceOptions, which first checks LMSDK.hasSession, these functions read the session without
 * checking that one exists.
 */
package com.syletro.driverapp.session

import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.OrgConfigurations
import com.syletro.sdk.api.model.Organization
import com.syletro.sdk.api.model.UserToOrg

object ServiceUtil {

    const val ENGINE_V2 = "V2"

    /**
     * The !! throws when the session has no active organization, and isCurrentOrg, the
     * ServiceOptions default and requireServiceOptions all reach it.
     */
    fun requireOrgSlug() = LMSDK.session().sessionData.activeOrganization!!

    fun requireUserToOrgs(servicesOnly: Boolean = true): List<UserToOrg> {
        val user = LMSDK.session().sessionData.user

        val toOrgs = user.toOrgs
        val isCustomer = LMSDK.user().isCustomer

        if (!servicesOnly) {
            return toOrgs
        }

        val usableToOrgs = mutableListOf<UserToOrg>()

        for (org in toOrgs) {
            val type = org.organization.organizationType
            // Customers keep only SERVICE organizations, while other users also keep OWNER ones,
            // so a non-customer with SERVICE, OWNER and other-typed links keeps the first two.
            val goodTypes = if (isCustomer) {
                listOf("SERVICE")
            } else (
                    listOf("SERVICE", "OWNER")
                    )
            if (goodTypes.contains(type)) {
                usableToOrgs.add(org)
            }
        }

        return usableToOrgs
    }

    fun requireServiceOptions(includeCurrent: Boolean = true): MutableList<ServiceOptions> {
        val toOrgs = requireUserToOrgs()

        val serviceOptions = mutableListOf<ServiceOptions>()
        for (toOrg in toOrgs) {
            if (includeCurrent) {
                serviceOptions.add(ServiceOptions(toOrg))
            } else {
                if (!isCurrentOrg(toOrg)) {
                    serviceOptions.add(ServiceOptions(toOrg))
                }
            }
        }
        return serviceOptions
    }

    fun getServiceOptions(): MutableList<OrgConfigurations.ServiceItem> {
        val lst = mutableListOf<OrgConfigurations.ServiceItem>()
        if (LMSDK.hasSession()) {
            for (toOrg in requireUserToOrgs()) {
                val so = ServiceOptions(toOrg)
                val svc = OrgConfigurations.ServiceItem()
                svc.title = so.data.organization.name
                svc.description = so.data.organization.description
                svc.orgSlug = so.data.organization.idSlug
                svc.isDefault = so.isCurrent
                lst.add(svc)
            }
        }

        return lst
    }

    fun getCurrentUserOrg(): Organization {
        return LMSDK.session().user.organization
    }

    fun isCurrentOrg(u2o: UserToOrg): Boolean {
        return u2o.organization.idSlug == requireOrgSlug()
    }

    fun isMonoService(): Boolean {
        // The active organization is left out, so an empty list means there is no other usable
        // organization to switch to.
        return requireServiceOptions(false).isEmpty()
    }

    fun isMultiService(): Boolean {
        return !isMonoService()
    }

    fun isEngineV2(): Boolean {
        val sessionData = LMSDK.session().sessionData
        // Elvis binds tighter than ==, so a null anywhere in the chain is replaced by a value that
        // cannot match, and the result is false.
        return sessionData?.organizationConfig?.core?.reservation?.engine ?: "" == ENGINE_V2
    }

}
