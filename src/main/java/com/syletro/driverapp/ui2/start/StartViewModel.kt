/*
 * Drives the start screen's sign-in decisions by publishing a StartState through uiState, with
 * matching text in errorDetails. attemptSign chooses between a subscribe request and a public
 * organization lookup, based on AuthFlows. callLogin runs a classic login and hands the result to
 * LaunchSession. The launch outcome then arrives as a SessionLaunchResult event on the EventBus,
 * and onSessionResultEvent turns it into the final state. That event path works only after
 * initClassicSign has registered the instance, and onCleared unregisters it.
 */
package com.syletro.driverapp.ui2.start

import androidx.lifecycle.ViewModel

import com.syletro.driverapp.config.AppConfig
import com.syletro.driverapp.config.AuthFlows
import com.syletro.driverapp.config.BastionOption
import com.syletro.driverapp.content.ErrorText
import com.syletro.driverapp.content.ValidationHelperFactory
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.LMEmptyCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.callback.error.LMCallErrorApi
import com.syletro.sdk.api.callback.error.LMCallErrorAuth
import com.syletro.sdk.api.model.AuthData
import com.syletro.sdk.api.model.AuthLogin
import com.syletro.sdk.api.model.PublicOrganization
import com.syletro.sdk.api.model.UserSubscribe
import com.syletro.sdk.api.model.error.codes.GeneralError
import com.syletro.sdk.api.model.error.codes.SubscribeError
import com.syletro.sdk.api.model.meta.Meta
import com.syletro.sdk.core.LaunchSession
import com.syletro.sdk.core.events.SessionLaunchResult

import kotlinx.coroutines.flow.MutableStateFlow

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StartViewModel : ViewModel() {

    /**
     * Text shown alongside an error state. reset clears it, but success states leave any earlier
     * text in place.
     */
    var errorDetails = ""
    /**
     * Starts as null, so observers see no state until reset, startFixed or a request sets one.
     */
    var uiState = MutableStateFlow<StartState?>(null)
    /**
     * Only startFixed writes this, and always with a single-element list.
     */
    var organizationOptions: List<BastionOption> = emptyList()

    /**
     * Returns the screen to START and drops the previous error text.
     */
    fun reset() {
        errorDetails = ""
        uiState.value = StartState.START
    }

    /**
     * Registers for SessionLaunchResult events. Call it once per instance before callLogin:
     * EventBus throws if the same subscriber registers twice, and without registration the login
     * outcome never reaches this ViewModel.
     */
    fun initClassicSign() {
        EventBus.getDefault().register(this)
    }

    /**
     * Skips organization discovery. The given option becomes the only choice, and the classic
     * login form is ready at once.
     */
    fun startFixed(fixedOrganization: BastionOption) {
        organizationOptions = listOf(fixedOrganization)
        uiState.value = StartState.CLASSIC_READY
    }

    /**
     * An empty email changes nothing and sends no request. Any flow other than SUBSCRIBE or
     * GENERIC likewise does nothing.
     */
    fun attemptSign(email: String, authFlows: AuthFlows) {
        if (email.isEmpty()) {
            return
        }
        if (authFlows == AuthFlows.SUBSCRIBE) {
            callSubscribe(email)
        } else if (authFlows == AuthFlows.GENERIC) {
            getPublicOrganizations(email)
        }
    }

    /**
     * The slug comes from the passed option for the selected environment, not from
     * organizationOptions.
     */
    fun callLogin(username: String, password: String, fixedOrganization: BastionOption) {
        val authLogin = AuthLogin().apply {
            this.email = username
            this.password = password
            this.bastionSlug = fixedOrganization.bastionSlugForSelectedEnvironment
        }
        // Set before enqueue so the UI shows progress while the request runs.
        uiState.value = StartState.CLASSIC_IN_PROGRESS
        LMSDK.anonApi().login(authLogin).enqueue(object : LMDataCallback<AuthData>() {
            override fun onSuccess(loginResult: AuthData, meta: Meta) {
                // A successful login is not yet the final state. The state stays at loading until
                // onSessionResultEvent receives the launch result.
                uiState.value = StartState.CLASSIC_LOADING_SESSION
                LaunchSession.onLogin(loginResult, AppConfig.getLastSwitchOrganizationSlug())
                // Listen to the event bus to know if the session was launched successfully and update the UI
            }

            override fun onError(error: LMCallError) {
                errorDetails = error.message
                // An LMCallErrorAuth becomes CLASSIC_ERROR_401, and any other error type becomes
                // CLASSIC_ERROR_GENERAL. In both cases only the error's own message is kept.
                uiState.value =
                    if (error is LMCallErrorAuth) StartState.CLASSIC_ERROR_401 else StartState.CLASSIC_ERROR_GENERAL
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. A failed launch with a null error text stores an empty string,
     * so errorDetails stays non-null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSessionResultEvent(event: SessionLaunchResult) {
        if (event.isError) {
            errorDetails = event.error ?: ""
            uiState.value = StartState.CLASSIC_ERROR_SESSION
        } else {
            uiState.value = StartState.CLASSIC_FULL_SUCCESS
        }
    }

    /**
     * An empty result leads to START_WITH_SIGNUP and any non-empty result to START_WITH_LOGIN. The
     * organizations themselves are not stored.
     */
    private fun getPublicOrganizations(email: String) {
        uiState.value = StartState.IN_PROGRESS
        LMSDK.anonApi()
            .getPublicOrganizationList(1, 60, email, null)
            .enqueue(object : LMDataCallback<List<PublicOrganization>>() {
                override fun onSuccess(
                    organizations: List<PublicOrganization>,
                    meta: Meta
                ) {
                    if (organizations.isEmpty()) {
                        uiState.value = StartState.START_WITH_SIGNUP
                    } else {
                        uiState.value = StartState.START_WITH_LOGIN

                    }
                }

                override fun onError(error: LMCallError) {
                    // Unlike callLogin, this joins all errors through ErrorText rather than
                    // keeping only the message.
                    errorDetails = ErrorText.allErrorsAsString(error)
                    uiState.value = StartState.ERROR
                }
            })
    }

    private fun callSubscribe(email: String) {
        // Subscription always targets the single predefined organization from AppConfig.
        val singleOrganization = AppConfig.getSinglePredefinedBastionOption()
        val subscribeRequest = UserSubscribe().also {
            it.bastionSlug = singleOrganization.bastionSlugForSelectedEnvironment
            it.email = email
        }
        uiState.value = StartState.IN_PROGRESS
        LMSDK.anonApi().subscribeUser(subscribeRequest)
            .enqueue(object : LMEmptyCallback() {
                override fun onSuccessNoContent(meta: Meta) {
                    // A successful subscription also leads to the sign-up state.
                    uiState.value = StartState.START_WITH_SIGNUP
                }

                override fun onError(error: LMCallError) {
                    // Recognised validation outcomes map to their own states, and an email that is
                    // already signed up goes to login instead of an error. Only unmatched errors
                    // fill errorDetails.
                    if (isAlreadySubscribedError(error)) {
                        uiState.value = StartState.ALREADY_SUBSCRIBED
                    } else if (isAlreadyInvitedError(error)) {
                        uiState.value = StartState.ALREADY_INVITED
                    } else if (isAlreadyRegisteredError(error)) {
                        uiState.value = StartState.START_WITH_LOGIN
                    } else {
                        errorDetails = ErrorText.allErrorsAsString(error)
                        uiState.value = StartState.ERROR
                    }
                }
            })
    }

    /**
     * Returns true only for an API error whose key is VALIDATION_ERROR and whose email field error
     * has key ALREADYSIGNEDUP. A non-API error, a different top-level key, or a missing email
     * entry (null key) gives false. The local errorDetails shadows the property, which stays
     * unchanged.
     */
    private fun isAlreadyRegisteredError(error: LMCallError): Boolean {
        if (error !is LMCallErrorApi) {
            return false
        }
        val apiError = error.apiError
        if (apiError.key != GeneralError.VALIDATION_ERROR.key) {
            return false
        }
        val errorDetails = ValidationHelperFactory.createFromApiError(apiError)
            .fieldErrors[FIELD_EMAIL_KEY]
        return errorDetails?.key == SubscribeError.ALREADYSIGNEDUP.key
    }

    /**
     * Same checks as isAlreadyRegisteredError, but matches ALREADYSUBSCRIBED on the email field.
     */
    private fun isAlreadySubscribedError(error: LMCallError): Boolean {
        if (error !is LMCallErrorApi) {
            return false
        }
        val apiError = error.apiError
        if (apiError.key != GeneralError.VALIDATION_ERROR.key) {
            return false
        }
        val errorDetails =
            ValidationHelperFactory.createFromApiError(
                apiError
            ).fieldErrors[FIELD_EMAIL_KEY]
        return errorDetails?.key == SubscribeError.ALREADYSUBSCRIBED.key
    }

    /**
     * Same checks again, but compares the email field key with a literal string instead of a
     * SubscribeError constant.
     */
    private fun isAlreadyInvitedError(error: LMCallError): Boolean {
        if (error !is LMCallErrorApi) {
            return false
        }
        val apiError = error.apiError
        if (apiError.key != GeneralError.VALIDATION_ERROR.key) {
            return false
        }
        val errorDetails =
            ValidationHelperFactory.createFromApiError(
                apiError
            ).fieldErrors[FIELD_EMAIL_KEY]
        return errorDetails?.key == "ALREADYINVITED"
    }

    companion object {
        const val TAG = "StartViewModel"
        /**
         * Field name under which the parsed validation errors are looked up for the email.
         */
        const val FIELD_EMAIL_KEY = "email"
    }
}
