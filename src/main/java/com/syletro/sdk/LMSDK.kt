package com.syletro.sdk

import com.syletro.sdk.api.ApiConfig
import com.syletro.sdk.api.SessionManager
import com.syletro.sdk.api.SessionStorage
import com.syletro.sdk.api.callback.LMEmptyCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.OrganizationConfig
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.RuleSet
import com.syletro.sdk.api.model.User
import com.syletro.sdk.api.model.UserPrivileges
import com.syletro.sdk.api.model.meta.Meta
import com.syletro.sdk.api.service.AnonymousService
import com.syletro.sdk.api.service.RefreshService
import com.syletro.sdk.api.service.SessionService
import com.syletro.sdk.core.EventListener
import com.syletro.sdk.core.LaunchModules
import com.syletro.sdk.core.Module

/**
 * Singleton state. sessionManager is lateinit, so any call that reaches session() before launch()
 * throws UninitializedPropertyAccessException.
 */
object LMSDK {
    private var activeReservation: Reservation? = null
    private lateinit var anonymousRules: RuleSet
    /**
     * Keeps registration order; getActiveModule tries broker keys in this order, and the first
     * match wins.
     */
    private val acceptModules:MutableList<String> = mutableListOf()
    val modules:MutableMap<String, Module> = mutableMapOf()
    @JvmStatic
    var listener: EventListener? = null

    // Session
    private lateinit var sessionManager: SessionManager

    /**
     * Launch the SDK with the config and provided storage handler.
     * Will take care of restoring any previous session or failing
     * gracefully.  Results will be sent to the optional listener.
     */
    fun launch(apiConfig: ApiConfig, storageHandler: SessionStorage) {
        // Assigned before the restore attempt and module launch, since both rely on the session
        // manager existing.
        sessionManager = SessionManager(apiConfig, storageHandler)
        sessionManager.attemptRestoreSession()
        LaunchModules.launchAllModules()
    }

    /**
     * Resets the Launch Mobility SDK with a provided ApiConfig and
     * SessionStorage. This will clear all sessions.
     */
    fun resetConfig(apiConfig: ApiConfig, storageHandler: SessionStorage) {
        // Logs out and clears through the previous session manager, so this throws if launch() has
        // not run yet.
        clearSessions()
        sessionManager = SessionManager(apiConfig, storageHandler)
    }

    // ------ Services ------ //

    /**
     * Gets the AnonymousService API.
     */
    fun anonApi(): AnonymousService = session().anonymousService

    /**
     * Gets the AnonymousService API with Organization
     * specific configuration if an organization is provided.
     */
    fun anonymousApi(orgSlug: String? = ""): AnonymousService = session().getAnonymousApiService(orgSlug)

    /**
     * Gets the SessionService API.
     */
    fun api(): SessionService = session().requireSessionService()

    /**
     * Gets the RefreshService API.
     */
    fun refreshApi(): RefreshService = session().requireRefreshService()

    /**
     * Get the SessionManager for managing session data.
     */
    fun session(): SessionManager = sessionManager

    /**
     * Check if a session exists.
     */
    fun hasSession():Boolean = session().hasSessionData()

    /**
     * Get the user, perhaps for display name, ID, etc.
     */
    fun user(): User = session().user

    /**
     * Get the user's privileges, or null without session data.
     */
    fun privileges(): UserPrivileges? = session().sessionData?.userPrivileges

    /**
     * Update the session user.
     */
    fun updateUser(user:User) {
        val sessionData = session().sessionData
        sessionData.user = user
        session().saveSession(sessionData)
    }

    // ------ Configs ------ //

    /**
     * Organization configuration, which contains integrations,
     * org details, and more.
     */
    fun requireConfig():OrganizationConfig = sessionManager.sessionData.organizationConfig!!

    // ------ Modules ------ //

    /**
     * Register a Module.
     */
    fun registerModule(module: Module) {
        // Registering the same configId again replaces the map entry but adds a second entry to
        // acceptModules.
        modules[module.configId] = module
        acceptModules.add(module.configId)
    }

    /**
     * Require a module or throw an error.
     */
    fun requireModule(moduleKey:String):Module = getModule(moduleKey)!!

    /**
     * Get a module or null.
     */
    fun getModule(moduleKey:String):Module? = modules[moduleKey]

    /**
     * Set active reservation to let the SDK decide
     * which module is active for the given vehicle.
     */
    fun setActiveReservation(reservation:Reservation) {
        activeReservation = reservation
    }

    /**
     * Set anonymous rule set.
     */
    fun setAnonymousRules(rules:RuleSet) {
        anonymousRules = rules
    }

    /**
     * Require the active module to be found or throw an error.
     */
    fun requireActiveModule():Module = getActiveModule()!!

    /**
     * Get the active module.
     */
    fun getActiveModule():Module? {
        // With no reservation the fallback module is not consulted, so the result is null.
        if (activeReservation == null) {
            return null
        }
        // Returns the first registered module whose configId is a broker key on the vehicle.
        for (acceptModule in acceptModules) {
            if (activeReservation?.vehicle?.brokers?.containsKey(acceptModule) == true) {
                return getModule(acceptModule)
            }
        }
        // Reached only when no broker key matches; requireConfig() throws if the session has no
        // organization config.
        return getFallbackModule()
    }

    /**
     * Get the fallback module set in the organization's client rules,
     * or the module under the given default key if none is set.
     */
    fun getFallbackModule(defaultKey:String = "NUL"):Module? {
        // Uses the org's fallback key, or "NUL" by default; returns null when no module is
        // registered under that key.
        val configKey = requireConfig().integrations.clientRules?.vehicleModules?.fallback ?:defaultKey
        return modules[configKey]
    }

    /**
     * Clear data from all registered modules.
     */
    fun clearModuleSessions() {
        for (moduleEntry in modules) {
            moduleEntry.value.clearSession()
        }
    }

    /**
     * Clears all module and LM SDK sessions and data.
     */
    fun clearSessions() {
        // The logout request is only enqueued, and the local session is cleared right away without
        // waiting for its result.
        if(hasSession()) {
            val refreshService = sessionManager.requireRefreshService()
            refreshService.logout().enqueue(object : LMEmptyCallback() {
                override fun onSuccessNoContent(meta: Meta) {
                    // The API says yes, not that we need or care.
                }
                override fun onError(error: LMCallError) {
                    // Whether or not you want to call error
                    // logging for hitting an endpoint with a bad auth
                    // token is up to you.
                }
            })
            sessionManager.clearSession()
        }
        // Module sessions are cleared even when there is no LM session.
        clearModuleSessions()
    }
}
