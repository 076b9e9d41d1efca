/*
 * Records acceptance of a terms requirement and then reloads data. sendAgreement marks the
 * requirement completed and, only on success, calls refreshUserAndFlow, which fetches the user,
 * stores it in FlowBackingData and loads the registration flow. AGREEMENT_SUCCESS therefore means
 * the update and both refresh calls succeeded. A failure in any of the three calls ends in
 * AGREEMENT_ERROR, with the message kept for requireErrorDetails.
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
import com.syletro.sdk.api.model.qualifications.Requirement
import com.syletro.sdk.api.model.qualifications.RequirementUpdate
import com.syletro.sdk.api.model.qualifications.data.CompletedData

class TermsViewModel : ViewModel() {
    var state = MutableLiveData<TermsState>()
    private var errorDetails: String? = null

    private var flowRefresh: Flow? = null

    /**
     * Throws NullPointerException unless AGREEMENT_ERROR has set the message.
     */
    fun requireErrorDetails() : String{
        return errorDetails!!
    }

    /**
     * Set only when the flow request succeeds, just before AGREEMENT_SUCCESS.
     */
    fun requireFlowRefresh() : Flow {
        return flowRefresh!!
    }

    fun start() {
        state.value = TermsState.START
    }

    fun sendAgreement(tncReq: Requirement) {
        // The type argument is Any, so data has to be cast back to CompletedData to set completed.
        val update = RequirementUpdate<Any>()
        update.data = CompletedData()
        (update.data as CompletedData).completed = true
        // state keeps its previous value while this call runs; AGREEMENT_INPROGRESS is set only
        // when the refresh starts.
        LMSDK.api().updateQualification(tncReq.qualificationId, tncReq.slug, update).enqueue(object : LMEmptyCallback() {
            override fun onSuccessNoContent(meta: Meta) {
                refreshUserAndFlow()
            }

            override fun onError(error: LMCallError) {
                errorDetails = error.message
                state.value = TermsState.AGREEMENT_ERROR
            }
        })
    }

    fun refreshUserAndFlow() {
        state.value = TermsState.AGREEMENT_INPROGRESS
        LMSDK.api().userMe.enqueue(object : LMDataCallback<User>() {
            override fun onSuccess(user: User, meta: Meta) {
                FlowBackingData.updateUser(user)
                LMSDK.api().getQualificationFlow("User", user.id, "registration").enqueue(object : LMDataCallback<Flow>() {
                    override fun onSuccess(flow: Flow, meta: Meta) {
                        flowRefresh = flow
                        state.value = TermsState.AGREEMENT_SUCCESS
                    }

                    override fun onError(error: LMCallError) {
                        errorDetails = error.message
                        state.value = TermsState.AGREEMENT_ERROR
                    }
                })
            }

            override fun onError(error: LMCallError) {
                errorDetails = error.message
                state.value = TermsState.AGREEMENT_ERROR
            }
        })
    }
}
