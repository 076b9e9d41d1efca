/*
 * Refreshes a signed-in session by chaining four asynchronous API calls: the current user, that
 * user's privileges, the organization configuration and the reservation rules. Each success
 * callback merges its result into the session data, saves it, and then calls nextLevelFrom with
 * the level it just finished to start the next call. isFetching is set when the chain starts and
 * cleared after the rules step or at the first error, and that error also ends the chain. The
 * anonymous path makes a single rules call and stores the result in a separate anonymous session.
 */
package com.syletro.driverapp.session

import com.syletro.driverapp.config.AppConfig
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.AnonymousSessionData
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.OrganizationConfig
import com.syletro.sdk.api.model.RuleSet
import com.syletro.sdk.api.model.User
import com.syletro.sdk.api.model.UserPrivileges
import com.syletro.sdk.api.model.meta.Meta
import timber.log.Timber

/**
 * Refreshes and caches the session's user, privileges, configuration and rules.
 */
object SessionRefresh {

    private var isFetching = false

    fun refresh() {
        if (!LMSDK.hasSession()) {
            Timber.i("Trying to refresh non-existent or anonymous session.")
            return
        }
        // A second refresh started while the chain is still running returns here, so the four
        // calls never run twice at once.
        if (isFetching) {
            Timber.d("Already refreshing... skipping.")
            return
        }
        nextLevelFrom(RefreshLevel.START)
    }

    fun anonSessionRefresh(cb: (() -> Unit)? = null) {
        anonNextLevelFrom(RefreshAnonymousLevel.LM_RULES, cb)
    }

    /**
     * The saved anonymous session holds only the rules passed in, since the AnonymousSessionData
     * is newly built.
     */
    fun commitAnonymousRulesSessionData(rules: List<RuleSet>) {
        val data = AnonymousSessionData()
        data.rules = rules

        LMSDK.session().saveAnonymousSession(data)
    }

    enum class RefreshLevel {
        START,
        LM_USER_ME,
        LM_PERMISSIONS,
        LM_CONFIG,
        LM_RULES
    }

    /**
     * The level names the step that just completed, so START fetches the user, LM_USER_ME fetches
     * privileges, LM_PERMISSIONS fetches config, LM_CONFIG fetches rules, and LM_RULES ends the
     * run by clearing isFetching.
     */
    private fun nextLevelFrom(level: RefreshLevel) {
        when (level) {
            RefreshLevel.START -> {
                isFetching = true
                refreshUserMe()
            }
            RefreshLevel.LM_USER_ME -> refreshPrivileges()
            RefreshLevel.LM_PERMISSIONS -> refreshConfig()
            RefreshLevel.LM_CONFIG -> refreshRules()
            RefreshLevel.LM_RULES -> isFetching = false
        }
    }

    enum class RefreshAnonymousLevel {
        LM_RULES
    }
    /**
     * anonSessionRefresh passes null by default, while this default is an empty lambda, and the
     * safe-call invoke handles both.
     */
    private fun anonNextLevelFrom(level: RefreshAnonymousLevel, cb: (() -> Unit)? = {}) {
        when (level) {
            RefreshAnonymousLevel.LM_RULES -> refreshAnonymousRules(cb)
        }
    }

    /**
     * Any failed step stops the chain here, but results that earlier steps already saved stay in
     * the session. An authentication error also triggers the session-expired event.
     */
    private fun onRefreshError(error: LMCallError) {
        isFetching = false
        SessionExpirationUtil.checkLmExpirationError(error)
    }

    private fun refreshUserMe() {
        val call = LMSDK.api().userMe

        call.enqueue(object : LMDataCallback<User>() {
            override fun onSuccess(data: User, meta: Meta) {
                updateSessionData(user = data)

                nextLevelFrom(RefreshLevel.LM_USER_ME)
            }

            override fun onError(error: LMCallError) {
                onRefreshError(error)
            }
        })
    }

    private fun refreshPrivileges() {
        val userId = LMSDK.user().id
        val call = LMSDK.api().getUserPrivileges(userId)

        call.enqueue(object : LMDataCallback<UserPrivileges>() {
            override fun onSuccess(data: UserPrivileges, meta: Meta) {
                updateSessionData(privs = data)

                nextLevelFrom(RefreshLevel.LM_PERMISSIONS)
            }

            override fun onError(error: LMCallError) {
                onRefreshError(error)
            }
        })
    }

    private fun refreshConfig() {
        val call = LMSDK.api().organizationConfig

        call.enqueue(object : LMDataCallback<OrganizationConfig>() {
            override fun onSuccess(data: OrganizationConfig, meta: Meta) {
                updateSessionData(config = data)

                nextLevelFrom(RefreshLevel.LM_CONFIG)
            }

            override fun onError(error: LMCallError) {
                onRefreshError(error)
            }
        })
    }

    private fun refreshRules() {
        val userId = LMSDK.user().id

        // Customers request rules as DRIVER and everyone else as OFFLINE. The two flags below are
        // passed as the strings "true" and "false".
        val role = when (LMSDK.user().isCustomer) {
            true -> "DRIVER"
            false -> "OFFLINE"
        }
        val withOfflineReservations = "true"
        val withServiceFeeLineItem = "false"

        val call = LMSDK.api().getReservationRules(userId, role, withOfflineReservations, withServiceFeeLineItem)

        call.enqueue(object : LMDataCallback<List<RuleSet>>() {
            override fun onSuccess(rules: List<RuleSet>, meta: Meta) {
                updateSessionData(rules = rules)

                nextLevelFrom(RefreshLevel.LM_RULES)
            }

            override fun onError(error: LMCallError) {
                onRefreshError(error)
            }
        })
    }

    /**
     * Unlike refreshRules, this call uses the anonymous API with a fixed DRIVER role and no user
     * id.
     */
    private fun refreshAnonymousRules(cb: (() -> Unit)? = {}) {
        val role = "DRIVER"
        val withOfflineReservations = "true"
        val withServiceFeeLineItem = "false"

        val call = AppConfig.anonApi().getAnonReservationsRulesets(role, withOfflineReservations, withServiceFeeLineItem)

        call.enqueue(object : LMDataCallback<List<RuleSet>>() {
            override fun onSuccess(rules: List<RuleSet>, meta: Meta) {
                commitAnonymousRulesSessionData(rules)
                cb?.invoke()
            }

            // The callback runs on error as well as on success, so the caller always continues,
            // but nothing is saved when the call fails.
            override fun onError(error: LMCallError) {
                Timber.tag("RULES").d("Error fetching anonymous rules")
                cb?.invoke()
            }
        })
    }

    /**
     * Only non-null arguments overwrite fields, and each refresh step passes exactly one, so the
     * other cached values keep their current contents. When the session data is null nothing is
     * saved, yet the caller still moves on to the next level.
     */
    private fun updateSessionData(user: User? = null, privs: UserPrivileges? = null, config: OrganizationConfig? = null, rules: List<RuleSet>? = null) {
        val session = LMSDK.session()
        val sessionData = session.sessionData

        if (sessionData != null) {
            if (user != null) {
                sessionData.user = user
            }
            if (privs != null) {
                sessionData.userPrivileges = privs
            }
            if (config != null) {
                sessionData.organizationConfig = config
            }
            if (rules != null) {
                sessionData.rules = rules
            }

            session.saveSession(sessionData)
        }
    }
}
