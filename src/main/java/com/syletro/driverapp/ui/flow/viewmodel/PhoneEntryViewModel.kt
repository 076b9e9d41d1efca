/*
 * Saves a new mobile number and reports the outcome through the state LiveData. callAddPhone sends
 * a User that holds only the phone number to the update API and stores the returned user. When the
 * saved number differs from the one held before, it also fires a separate request for a
 * verification code. DONE is set without waiting for that code request, and a failure there only
 * shows a toast built from the application context.
 */
package com.syletro.driverapp.ui.flow.viewmodel

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syletro.driverapp.LMDriverApplication
import com.syletro.driverapp.R
import com.syletro.driverapp.content.ErrorText
import com.syletro.driverapp.ui.flow.FlowBackingData
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.LMEmptyCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.User
import com.syletro.sdk.api.model.meta.Meta

class PhoneEntryViewModel : ViewModel() {
  // region Data
  var state = MutableLiveData<PhoneEntryState>()
  /**
   * Empty unless the last update failed; a successful update clears it.
   */
  var errorDetails = ""
  // endregion

  // region Lifecycle
  fun start() {
    state.value = PhoneEntryState.START
  }
  // endregion

  /**
   * Updates the user's mobile phone and requests a verification code if the number changed
   */
  fun callAddPhone(phone: String) {
    // The number from before the update is kept so the reply can show whether it actually changed.
    val oldUser = LMSDK.user()
    val originalPhone = oldUser.mobilePhone
    // A fresh User with only mobilePhone set forms the update body.
    val user = User()
    user.mobilePhone = phone

    state.value = PhoneEntryState.INPROGRESS
    LMSDK.api()
        .updateUser(oldUser.id, user)
        .enqueue(object : LMDataCallback<User>() {
          override fun onSuccess(user: User, meta: Meta) {
            FlowBackingData.updateUser(user)
            // Resubmitting the same number skips the code request, so no new SMS is sent.
            if (originalPhone != user.mobilePhone) {
              requestPhoneCode(user)
            }
            errorDetails = ""
            state.value = PhoneEntryState.DONE
          }

          override fun onError(error: LMCallError) {
            errorDetails = ErrorText.allErrorsAsString(error)
            state.value = PhoneEntryState.ERROR_API
          }
        })
  }

  internal fun requestPhoneCode(user: User) {
    val out = LMSDK.api()
        .sendPhoneCode(user.mobilePhone, user.id)
    out.enqueue(object : LMEmptyCallback() {
      override fun onSuccessNoContent(meta: Meta) {}
      override fun onError(error: LMCallError) {
        val application = LMDriverApplication.getInstance()
        Toast.makeText(
            application,
            application.getString(R.string.error_auto_send_sms, error.message),
            Toast.LENGTH_SHORT)
            .show()
      }
    })
  }
}
