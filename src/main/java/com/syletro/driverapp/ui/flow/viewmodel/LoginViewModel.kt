/*
 * Runs the login screen by loading the public organizations for an email into selectable options,
 * submitting credentials for the chosen bastion slug and waiting for the session launch. Progress
 * and results go out through state, and errorDetails and token are set before the state that needs
 * them. A successful login either stops at OTP_REQUIRED with the token kept, or saves the slug and
 * hands off to LaunchSession, whose outcome arrives as a SessionLaunchResult event. The model
 * stays registered on the default EventBus from init until onCleared.
 */
package com.syletro.driverapp.ui.flow.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syletro.driverapp.config.AppConfig
import com.syletro.driverapp.config.BastionOption
import com.syletro.driverapp.storage.Preferences
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.callback.error.LMCallErrorAuth
import com.syletro.sdk.api.model.AuthData
import com.syletro.sdk.api.model.AuthLogin
import com.syletro.sdk.api.model.PublicOrganization
import com.syletro.sdk.api.model.meta.Meta
import com.syletro.sdk.core.LaunchSession
import com.syletro.sdk.core.events.SessionLaunchResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginViewModel : ViewModel() {

    /**
     * Empty until options arrive; onOrganizationOptionsReady replaces the whole list.
     */
    var organizationOptions: List<BastionOption>

    var state: MutableLiveData<LoginState>

    var errorDetails: String? = null
    /**
     * Throws unless an error state has set errorDetails.
     */
    fun requireErrorDetails(): String = errorDetails!!

    var token: String? = null
    /**
     * Set only when the login reply asks for a one-time password; read it after OTP_REQUIRED.
     */
    fun requireToken(): String = token!!

    init {
        // Registering at construction means the session result event cannot arrive before this
        // model listens; onCleared unregisters it so the bus stops delivering to a cleared model.
        EventBus.getDefault().register(this)
        state = MutableLiveData()
        organizationOptions = emptyList()
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    fun onOrganizationOptionsReady(list: List<BastionOption>) {
        organizationOptions = list
        // The list is assigned first, so observers of BASTIONS_READY read the new options.
        state.value = LoginState.BASTIONS_READY
    }

    fun loadPublicOrganizations(email: String) {
        state.value = LoginState.LOADING_BASTIONS
        LMSDK.anonApi().getPublicOrganizationList(
            1,
            60,
            email,
            null
        ).enqueue(object : LMDataCallback<List<PublicOrganization>>() {
            override fun onSuccess(list: List<PublicOrganization>, meta: Meta) {
                // Asks for a placeholder select option as well, so the list holds more than the
                // returned organizations.
                val options = AppConfig.genericBastionsToOptions(list, addDummySelectOption = true)
                onOrganizationOptionsReady(options)
            }

            override fun onError(error: LMCallError) {
                errorDetails = error.message
                state.value = LoginState.ERROR_GENERAL
            }
        })
    }

    /**
     * The context is used only to reach preferences after a complete login.
     */
    fun callLogin(username: String, password: String, bastionSlug: String, context: Context) {
        val login = AuthLogin()
        login.email = username
        login.password = password
        login.bastionSlug = bastionSlug

        state.value = LoginState.INPROGRESS
        LMSDK.anonApi().login(login).enqueue(object: LMDataCallback<AuthData>() {
            override fun onSuccess(
                loginResult: AuthData,
                meta: Meta
            ) {
                // Exact string compare: only the message "OTPREQUIRED" leads to the
                // one-time-password step, and any other message counts as a complete login.
                if (loginResult.message == "OTPREQUIRED") {
                    token = loginResult.token
                    state.setValue(LoginState.OTP_REQUIRED)
                } else {
                    // store bastion configuration
                    val prefs = Preferences.getDefault(context)
                    // Saved under "current_bastion_slug"; apply writes the preference
                    // asynchronously.
                    prefs.edit().putString("current_bastion_slug", bastionSlug).apply()

                    state.value = LoginState.LOADING_SESSION
                    // LOADING_SESSION is not the end state; the final state comes later from
                    // onSessionResultEvent, not from this callback.
                    LaunchSession.onLogin(loginResult, AppConfig.getLastSwitchOrganizationSlug())
                }
            }

            override fun onError(error: LMCallError) {
                errorDetails = error.message
                // Auth errors map to ERROR_401 so the screen can tell them apart, and every other
                // failure becomes ERROR_GENERAL.
                state.value = if (error is LMCallErrorAuth) {
                    LoginState.ERROR_401
                } else {
                    LoginState.ERROR_GENERAL
                }
            }
        })
    }

    /**
     * MAIN thread mode delivers the event on the main thread, which state.value assignment
     * requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSessionResultEvent(event: SessionLaunchResult) {
        // On error, the message is stored before ERROR_SESSION so observers can read it.
        if (event.isError) {
            errorDetails = event.error
            state.value = LoginState.ERROR_SESSION
        } else {
            state.value = LoginState.FULL_SUCCESS
        }
    }
}
