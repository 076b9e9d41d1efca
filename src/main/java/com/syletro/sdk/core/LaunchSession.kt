/*
 * Builds a login session in stages: it fetches the user, privileges, organization config and
 * reservation rules one network call at a time, then saves them as the active session. An entry
 * point picks the organization, builds the session service and stores a PendingSessionData in the
 * shared `pending` field. From there levelUpFrom maps each finished SessionLevel to the next
 * fetch, and each success callback fills one field and calls levelUpFrom again. Any failure goes
 * to levelUpError. Both the last level and an error clear `pending` and post a SessionLaunchResult
 * on the default EventBus, and sessionStart refuses to begin while `pending` is set.
 */
package com.syletro.sdk.core

import android.util.Log
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.ServiceGenerator
import com.syletro.sdk.api.SessionData
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.AuthData
import com.syletro.sdk.api.model.OrganizationConfig
import com.syletro.sdk.api.model.RuleSet
import com.syletro.sdk.api.model.User
import com.syletro.sdk.api.model.UserPrivileges
import com.syletro.sdk.api.model.meta.Meta
import com.syletro.sdk.api.service.SessionService
import com.syletro.sdk.core.events.SessionLaunchResult
import org.greenrobot.eventbus.EventBus

object LaunchSession {

    /**
     * These are the organization types a non-customer may start in, while customers only get
     * SERVICE (see findSessionStartOrganization).
     */
    private const val OWNER: String = "OWNER"
    private const val SERVICE: String = "SERVICE"

    /**
     * Holds what each stage has fetched so far. Fields start null and are filled in SessionLevel
     * order, and commitFullSession requires authData, user, privileges, config and rules all to be
     * set.
     */
    class PendingSessionData(
        var lastOrg: String? = null,
        var authData: AuthData? = null,
        var orgSlug: String? = null,
        var user: User? = null,
        var sessionService: SessionService? = null,
        var privileges: UserPrivileges? = null,
        var config: OrganizationConfig? = null,
        var rules: List<RuleSet>? = null
    )

    /**
     * These are the stages of a launch, in order. A value names the stage just completed, and
     * levelUpFrom starts the work for the one after it.
     */
    enum class SessionLevel {
        LM_RAW_SESSION,
        LM_USER,
        LM_PERMISSIONS,
        LM_CONFIG,
        LM_RULES,
        FULL_SESSION
    }

    /**
     * Holds the launch in progress, or null when there is none; sessionStart sets it, and
     * completion or error clears it.
     */
    private var pending: PendingSessionData? = null

    /**
     * These throw if called with no launch in progress, or before the user or service has been
     * set.
     */
    internal fun requirePending() = pending!!
    private fun requireUser() = requirePending().user!!
    private fun requireApi() = requirePending().sessionService!!

    ///////////////////////////////////////////////////////////////////////////
    // Start and Init
    ///////////////////////////////////////////////////////////////////////////

    fun onLogin(authData: AuthData, lastOrg: String? = null) {
        // No orgSlug is given, so sessionStart picks one from authData and prefers lastOrg if the
        // user still belongs to it.
        sessionStart(PendingSessionData(lastOrg=lastOrg, authData=authData))
    }

    fun onUserSignUp(authData: AuthData, lastOrg: String? = null) {
        sessionStart(PendingSessionData(lastOrg=lastOrg, authData=authData))
    }

    /**
     * The default argument reads auth data from the saved session, so calling without authData
     * needs a session already saved. Because orgSlug is given, organization selection is skipped.
     */
    fun onAuthSwitch(authData: AuthData = LMSDK.session().sessionData.authData, orgSlug: String) {
        sessionStart(PendingSessionData(authData=authData, orgSlug=orgSlug))
    }

    ///////////////////////////////////////////////////////////////////////////
    // Internal State and Other Callbacks
    ///////////////////////////////////////////////////////////////////////////

    fun onGetRules(rules: List<RuleSet>) {
        // Throws if no launch is pending.
        requirePending().rules = rules
    }

    /**
     * For example, LM_USER means the user is loaded, so privileges are fetched next. Stages that
     * need no network call recurse straight into the next level on the same thread.
     */
    internal fun levelUpFrom(level: SessionLevel) {
        Log.d("SessionStart", "Session level: $level. Going to next level...")
        when (level) {
            SessionLevel.LM_RAW_SESSION -> fetchUser()
            SessionLevel.LM_USER -> fetchPrivileges()
            SessionLevel.LM_PERMISSIONS -> fetchConfig()
            SessionLevel.LM_CONFIG -> fetchRules()
            SessionLevel.LM_RULES -> commitFullSession()
            SessionLevel.FULL_SESSION -> {
                // Clearing here lets sessionStart accept a new launch.
                pending = null
                EventBus.getDefault().post(SessionLaunchResult(true))
            }
        }
    }

    internal fun levelUpError(message: String) {
        Log.d("SessionStart", "Level up error: $message")
        // This also frees the slot for a new launch. A failure raised before `pending` was set
        // still posts a failed result.
        pending = null
        EventBus.getDefault().post(SessionLaunchResult(false, message))
    }

    ///////////////////////////////////////////////////////////////////////////
    // Session Start Flow
    ///////////////////////////////////////////////////////////////////////////

    private fun sessionStart(pendingSessionData: PendingSessionData) {
        // A second start while one is pending is ignored, and no result event is posted for it.
        if (pending != null) {
            Log.w("SessionStart", "")
            return
        }

        // Fallback selection, used only when the caller gave no orgSlug (login and sign-up).
        if (pendingSessionData.orgSlug == null) {
            val selectedOrgSlug = findSessionStartOrganization(pendingSessionData)
            if (selectedOrgSlug == null) {
                levelUpError("Unexpected error: No default session organization found.")
                return
            }
            pendingSessionData.orgSlug = selectedOrgSlug
        }

        // The service is bound to the chosen organization's slug and to the auth data.
        if (pendingSessionData.sessionService == null) {
            pendingSessionData.sessionService = ServiceGenerator.createSessionService(
                LMSDK.session().apiConfig, pendingSessionData.authData, pendingSessionData.orgSlug
            )
        }

        // This is set only after organization selection succeeds, so an early failure leaves no
        // launch pending.
        pending = pendingSessionData

        levelUpFrom(SessionLevel.LM_RAW_SESSION)
    }

    private fun fetchUser() {
        // Skips the request when the user is already set; the entry points here leave it null.
        if (requirePending().user != null) {
            levelUpFrom(SessionLevel.LM_USER)
            return
        }

        requireApi().userMe.enqueue(object : LMDataCallback<User>() {
            override fun onSuccess(data: User, meta: Meta) {
                requirePending().user = data
                levelUpFrom(SessionLevel.LM_USER)
            }

            override fun onError(error: LMCallError) {
                levelUpError("Error loading user: " + error.message)
            }
        })
    }

    private fun fetchPrivileges() {
        // Needs the user from fetchUser for its id, so it must run after LM_USER.
        requireApi().getUserPrivileges(requireUser().id)
            .enqueue(object : LMDataCallback<UserPrivileges>() {
                    override fun onSuccess(data: UserPrivileges, meta: Meta) {
                        requirePending().privileges = data
                        levelUpFrom(SessionLevel.LM_PERMISSIONS)
                    }

                    override fun onError(error: LMCallError) {
                        levelUpError("Error loading permissions: " + error.message)
                    }
                })
    }

    private fun fetchConfig() {
        requireApi().organizationConfig
            .enqueue(object : LMDataCallback<OrganizationConfig>() {
                    override fun onSuccess(data: OrganizationConfig, meta: Meta) {
                            requirePending().config = data
                            levelUpFrom(SessionLevel.LM_CONFIG)
                    }

                    override fun onError(error: LMCallError) {
                        levelUpError("Error loading organization settings: " + error.message)
                    }
                }
            )
    }

    private fun fetchRules() {
        requireApi().getReservationRules(
            requireUser().id,
            when (requireUser().isCustomer) {
                true -> "DRIVER"
                false -> "OFFLINE"
            },
            "true",
            "false"
        )
            .enqueue(object : LMDataCallback<List<RuleSet>>() {
                    override fun onSuccess(rules: List<RuleSet>, meta: Meta) {
                        // Goes through onGetRules, which writes pending.rules before the level
                        // advances.
                        onGetRules(rules)
                        levelUpFrom(SessionLevel.LM_RULES)
                    }

                    override fun onError(error: LMCallError) {
                        levelUpError("Error loading reservation rules: " + error.message)
                    }
                });
    }

    private fun commitFullSession() {
        // Every copied field except activeOrganization is asserted non-null, so a skipped stage
        // throws here.
        val sessionData = SessionData()
        sessionData.authData = requirePending().authData!!
        sessionData.user = requirePending().user!!
        sessionData.userPrivileges = requirePending().privileges!!
        sessionData.organizationConfig = requirePending().config!!
        sessionData.rules = requirePending().rules!!
        sessionData.activeOrganization = requirePending().orgSlug

        // Saving, resetting the session service and notifying the listener all happen before
        // FULL_SESSION clears `pending` and posts success.
        LMSDK.session().saveSession(sessionData)
        LMSDK.session().resetSessionService()
        LMSDK.listener?.onSessionCreate(sessionData)

        levelUpFrom(SessionLevel.FULL_SESSION)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Utils
    ///////////////////////////////////////////////////////////////////////////

    private fun findSessionStartOrganization(pending: PendingSessionData = requirePending()): String? {
        // Non-customers may start in SERVICE or OWNER organizations, while customers may start
        // only in SERVICE ones.
        val isNotCustomer = !pending.authData!!.user.isCustomer!!
        val eligibleTypes = listOf(SERVICE, OWNER).takeIf { isNotCustomer } ?: listOf(SERVICE)

        // The last-used organization wins while the user still belongs to it. Else the first
        // eligible organization in list order wins; isSession is checked only when no
        // organization has an eligible type.
        if (pending.lastOrg != null) {
            // For example, lastOrg "b" with toOrgs [a, b] returns "b" even when a has an eligible
            // type.
            for (userToOrg in pending.authData!!.toOrgs) {
                if (userToOrg.organization.idSlug == pending.lastOrg)
                    return userToOrg.organization.idSlug
            }
        }

        for (userToOrg in pending.authData!!.toOrgs) {
            if (eligibleTypes.contains(userToOrg.organization.organizationType))
                return userToOrg.organization.idSlug
        }

        for (userToOrg in pending.authData!!.toOrgs) {
            // This is the last resort; a null after all three passes makes sessionStart report an
            // error.
            if (userToOrg.isSession!!)
                return userToOrg.organization.idSlug
        }

        return null
    }
}
