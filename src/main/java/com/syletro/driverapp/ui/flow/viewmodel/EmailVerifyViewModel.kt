/*
 * Drives email verification by sending a verification email for the current SDK user and later
 * re-checking by reloading the user and then the registration qualification flow. Every outcome is
 * published through the state LiveData. errorDetails and flowRefresh are set before their matching
 * state, so observers can read them through the require functions. refresh calls refreshUser,
 * whose success calls refreshFlow, so a check is a two-request chain ending in CHECK_COMPLETE or
 * CHECK_ERROR.
 */
package com.syletro.driverapp.ui.flow.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syletro.driverapp.ui.flow.FlowBackingData
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.LMEmptyCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.User
import com.syletro.sdk.api.model.meta.Meta
import com.syletro.sdk.api.model.qualifications.Flow

class EmailVerifyViewModel : ViewModel() {

    var state: MutableLiveData<EmailVerifyState> = MutableLiveData()

    private var errorDetails: String? = null
    /**
     * Throws if no error was recorded; call it only after observing SEND_ERROR or CHECK_ERROR.
     */
    fun requireErrorDetails(): String = errorDetails!!

    private var flowRefresh: Flow? = null
    /**
     * Set only just before CHECK_COMPLETE; calling this earlier throws.
     */
    fun requireFlowRefresh(): Flow = flowRefresh!!

    fun callSendEmailVerify() {
        // Published before the request is queued, so the screen can show progress at once.
        state.value = EmailVerifyState.SEND_INPROGRESS

        val user = LMSDK.user()
        LMSDK.api().sendEmailVerification(user.id, user.email)
            .enqueue(object : LMEmptyCallback() {
                override fun onSuccessNoContent(meta: Meta) {
                    state.value = EmailVerifyState.SEND_SUCCESS
                }

                override fun onError(error: LMCallError) {
                    errorDetails = error.message
                    state.value = EmailVerifyState.SEND_ERROR
                }
            })
    }

    fun start() {
        state.value = EmailVerifyState.START
    }

    fun refresh() {
        state.value = EmailVerifyState.CHECK_INPROGRESS
        // refreshUser does not set CHECK_INPROGRESS itself, so calling it directly skips that
        // state.
        refreshUser()
    }

    fun refreshUser() {
        LMSDK.api().userMe.enqueue(object : LMDataCallback<User>() {
            override fun onSuccess(user: User, meta: Meta) {
                // Update the user locally, and query the registration flow again
                FlowBackingData.updateUser(user)
                refreshFlow()
            }

            override fun onError(error: LMCallError) {
                errorDetails = error.message
                state.value = EmailVerifyState.CHECK_ERROR
            }
        })
    }

    fun refreshFlow() {
        // Asks for the "registration" flow of the "User" entity with the current SDK user's id.
        LMSDK.api().getQualificationFlow("User", LMSDK.user().id, "registration")
            .enqueue(object : LMDataCallback<Flow>() {
                override fun onSuccess(flow: Flow, meta: Meta) {
                    // Stored before CHECK_COMPLETE is set, so an observer reacting to that state
                    // can call requireFlowRefresh.
                    flowRefresh = flow
                    state.setValue(EmailVerifyState.CHECK_COMPLETE)
                }

                override fun onError(error: LMCallError) {
                    errorDetails = error.message
                    state.setValue(EmailVerifyState.CHECK_ERROR)
                }
            })
    }
}
