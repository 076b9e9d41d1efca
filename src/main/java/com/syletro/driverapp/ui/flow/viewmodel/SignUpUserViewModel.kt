/*
 * Runs sign-up: it either loads public organizations as selectable options or starts ready, then
 * submits email, password, organization slug and an optional invite code. A successful sign-up
 * call hands the auth data to LaunchSession, and the final FULL_SUCCESS or ERROR_SESSION arrives
 * later as an EventBus SessionLaunchResult event, so the instance stays registered on the default
 * bus for its whole life. Each error puts a message in errorDetails before state changes.
 */
package com.syletro.driverapp.ui.flow.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syletro.driverapp.config.AppConfig
import com.syletro.driverapp.config.BastionOption
import com.syletro.driverapp.content.ErrorText
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.AuthData
import com.syletro.sdk.api.model.PublicOrganization
import com.syletro.sdk.api.model.UserSignUp
import com.syletro.sdk.api.model.meta.Meta
import com.syletro.sdk.core.LaunchSession
import com.syletro.sdk.core.events.SessionLaunchResult

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SignUpUserViewModel : ViewModel() {
    var state = MutableLiveData<SignUpUserState>()
    /**
     * Filled only by startWithLoadBastions; stays empty when startFixed is used.
     */
    var organizationOptions = emptyList<BastionOption>()

    var errorDetails = ""

    var selectedOrganizationOption: Int = 0

    /**
     * Must pair with the unregister in onCleared, or the bus keeps a reference to this ViewModel
     * after it is cleared.
     */
    init {
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    fun startFixed(fixedOrganization: BastionOption) {
        state.value = SignUpUserState.START_READY
    }

    fun startWithLoadBastions() {
        state.value = SignUpUserState.START_LOADING
        // Uses the anonymous API because no session exists before sign-up.
        LMSDK.anonApi().getPublicOrganizationList(1, 60, null, null).enqueue(
                object : LMDataCallback<List<PublicOrganization>>() {
                    override fun onSuccess(list: List<PublicOrganization>, meta: Meta) {
                        organizationOptions = AppConfig.genericBastionsToOptions(list, addDummySelectOption = true)
                        state.value = SignUpUserState.START_READY
                    }

                    override fun onError(error: LMCallError) {
                        errorDetails = error.message
                        state.value = SignUpUserState.START_ERROR
                    }
                }
        )
    }

    /**
     * Clears a previous error so the form can be shown again.
     */
    fun startReset() {
        errorDetails = ""
        state.value = SignUpUserState.START_READY
    }

    fun callSignUpUser(email: String, password: String, bastionSlug: String, inviteCode: String? = null) {
        val up = UserSignUp()
        up.email = email
        up.password = password
        up.bastionSlug = bastionSlug
        up.inviteCode = inviteCode
        state.value = SignUpUserState.SIGNUP_INPROGRESS
        LMSDK.anonApi().signUpUser(up).enqueue(object : LMDataCallback<AuthData>() {
            override fun onSuccess(authData: AuthData, meta: Meta) {
                // SIGNUP_SUCCESS only means the account call succeeded; the session result comes
                // later through onSessionResultEvent.
                state.value = SignUpUserState.SIGNUP_SUCCESS
                LaunchSession.onUserSignUp(authData)
            }

            override fun onError(error: LMCallError) {
                // Uses allErrorsAsString here, while organization loading errors keep only
                // error.message.
                errorDetails = ErrorText.allErrorsAsString(error)
                state.value = SignUpUserState.ERROR_API
            }
        })
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which LiveData.setValue requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSessionResultEvent(event: SessionLaunchResult) {
        // Any SessionLaunchResult posted on the bus sets state, whether or not this instance
        // started the sign-up.
        if (event.isError) {
            errorDetails = event.error.toString()
            state.value = SignUpUserState.ERROR_SESSION
        } else {
            state.value = SignUpUserState.FULL_SUCCESS
        }
    }
}
