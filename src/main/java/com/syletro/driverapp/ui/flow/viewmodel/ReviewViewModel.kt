/*
 * Drives the check step of a review screen. refreshUserAndFlow fetches the current user, stores it
 * in FlowBackingData, then loads that user's registration qualification flow, and state reports
 * progress, success or failure. The flow and any error message are kept privately for the observer
 * to read once state shows CHECK_COMPLETE or CHECK_ERROR.
 */
package com.syletro.driverapp.ui.flow.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syletro.driverapp.ui.flow.FlowBackingData
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.User
import com.syletro.sdk.api.model.meta.Meta
import com.syletro.sdk.api.model.qualifications.Flow

class ReviewViewModel : ViewModel(){
    var state = MutableLiveData<ReviewState>()
    private var errorDetails: String? = null

    private var flowRefresh: Flow? = null

    /**
     * Only valid after CHECK_ERROR; before any error the !! throws NullPointerException.
     */
    fun requireErrorDetails() : String{
        return errorDetails!!
    }

    /**
     * Only valid after CHECK_COMPLETE; otherwise it is null and the !! throws.
     */
    fun requireFlowRefresh() : Flow {
        return flowRefresh!!
    }


    fun start() {
        state.value = ReviewState.START
    }

    fun refreshUserAndFlow() {
        state.value = ReviewState.CHECK_INPROGRESS
        LMSDK.api().userMe.enqueue(object : LMDataCallback<User>() {
            override fun onSuccess(user: User, meta: Meta) {
                FlowBackingData.updateUser(user)
                // Chained inside the user callback because the flow lookup needs user.id.
                LMSDK.api().getQualificationFlow("User", user.id, "registration").enqueue(object : LMDataCallback<Flow>() {
                    override fun onSuccess(flow: Flow, meta: Meta) {
                        flowRefresh = flow
                        state.value = ReviewState.CHECK_COMPLETE

                    }

                    override fun onError(error: LMCallError) {
                        errorDetails = error.message
                        state.value = ReviewState.CHECK_ERROR
                    }
                })
            }

            override fun onError(error: LMCallError) {
                errorDetails = error.message
                state.value = ReviewState.CHECK_ERROR
            }
        })
    }
}
