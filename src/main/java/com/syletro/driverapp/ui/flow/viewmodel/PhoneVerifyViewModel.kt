/*
 * Resends and confirms the phone verification code and publishes each stage through the state
 * LiveData. Every change goes through updateState, which writes errorDetails before the state, so
 * observers that call requireErrorDetails on an error state find the message. An accepted code is
 * followed by fetching the user again. VERIFICATION_SUCCESS is set only after that refreshed user
 * is stored in FlowBackingData.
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

class PhoneVerifyViewModel : ViewModel() {
  // region DATA
  /** State of the screen, only ever expected to be one at ad given time  */
  var state = MutableLiveData<PhoneVerifyState>()
  var errorDetails: String? = null
  // endregion

  // region Lifecycle
  fun start() {
  }
  // endregion

  // region State Management
  fun requireErrorDetails() = errorDetails!!

  /**
   * errorDetails defaults to null, so each state set without a message clears the previous one.
   */
  fun updateState(state: PhoneVerifyState, errorDetails: String? = null) {
    this.errorDetails = errorDetails
    this.state.value = state
  }
  // endregion

  // region Data loading
  fun sendPhoneCode() {
    // The code is sent to the mobile number of the user currently stored in FlowBackingData.
    val user = FlowBackingData.requireUser()
    this.updateState(PhoneVerifyState.RESEND_INPROGRESS)
    LMSDK.api()
        .sendPhoneCode(user.mobilePhone, user.id)
        .enqueue(object : LMEmptyCallback() {
          override fun onSuccessNoContent(meta: Meta) {
            updateState(PhoneVerifyState.RESEND_SUCCESS)
          }

          override fun onError(error: LMCallError) {
            updateState(PhoneVerifyState.RESEND_ERROR, error.message)
          }
        })
  }

  fun verifyPhoneCode(code: String) {
    updateState(PhoneVerifyState.VERIFICATION_INPROGRESS)
    LMSDK.api().confirmPhoneCode(code).enqueue(object : LMEmptyCallback() {
      override fun onSuccessNoContent(meta: Meta) {
        refreshUser()
      }

      override fun onError(error: LMCallError) {
        updateState(PhoneVerifyState.VERIFICATION_ERROR, error.message)
      }
    })
  }

  /**
   * If the re-fetch fails, VERIFICATION_ERROR is reported with a prefixed message even though the
   * code itself was accepted.
   */
  private fun refreshUser() {
    LMSDK.api().getUser(FlowBackingData.requireUser().id).enqueue(object : LMDataCallback<User>() {
      override fun onSuccess(user: User, meta: Meta) {
        FlowBackingData.updateUser(user)
        updateState(PhoneVerifyState.VERIFICATION_SUCCESS)
      }

      override fun onError(error: LMCallError) {
        updateState(PhoneVerifyState.VERIFICATION_ERROR, "Unable to fetch updated user: " + error.message)
      }
    })
  }
  // endregion
}
