/*
 * Runs the personal info step as a chain of asynchronous API calls and publishes its progress
 * through the state LiveData. updateUser saves the user, then uploads the pending front license
 * scan if one exists. After that upload, a send-back step uploads the back scan, or bypasses the
 * back requirement when there is none. Each successful branch ends in refreshFlow, which stores
 * the registration flow for requireFlowRefresh. Failures fill errorGeneral (and errorDetailsList
 * for API field errors) before setting an error state, so the require accessors are meant to be
 * read only after the matching state appears.
 */
package com.syletro.driverapp.ui.flow.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syletro.driverapp.content.ErrorText
import com.syletro.driverapp.logging.ScanLogging
import com.syletro.driverapp.ui.flow.FlowBackingData
import com.syletro.driverapp.ui.flow.RemoteFlowUtil
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.LMEmptyCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.callback.error.LMCallErrorApi
import com.syletro.sdk.api.model.Document
import com.syletro.sdk.api.model.User
import com.syletro.sdk.api.model.constants.DocumentOwnerType
import com.syletro.sdk.api.model.error.ErrorDetails
import com.syletro.sdk.api.model.meta.Meta
import com.syletro.sdk.api.model.qualifications.Flow
import com.syletro.sdk.api.model.qualifications.Requirement
import com.syletro.sdk.api.model.qualifications.RequirementUpdate
import com.syletro.sdk.api.model.qualifications.Step

import java.util.Date

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import timber.log.Timber

/**
 * Drives the personal info step: updates the user, uploads the driver's license scans
 * and refreshes the registration flow.
 */
class PersonalInfoViewModel : ViewModel() {

  // region DATA
  var state = MutableLiveData<PersonalInfoState>()

  /**
   * Holds the message for the latest error state; requireErrorGeneral throws if no failure has set
   * it yet.
   */
  private var errorGeneral: String? = null
  fun requireErrorGeneral() = errorGeneral!!

  /**
   * Set by the onError of updateUser() when the API returns error details
   */
  private var errorDetailsList: List<ErrorDetails>? = null
  /**
   * Only meaningful after USER_UPDATE_ERROR_DETAILS; it throws if no details list has been stored.
   */
  fun requireErrorDetailsList() = errorDetailsList!!

  /**
   * Callers can use this to block new actions while a request runs; START, error and complete
   * states all give false.
   */
  val isInProgress: Boolean
    get() {
      return when (state.value) {
        PersonalInfoState.USER_UPDATE_INPROGRESS -> true
        PersonalInfoState.CHECK_INPROGRESS -> true
        PersonalInfoState.DL_UPLOAD_INPROGRESS -> true
        else -> false
      }
    }

  var isEditable = false

  /**
   * Set when refreshFlow() succeeds, null until then
   */
  private var flowRefresh: Flow? = null

  fun requireFlowRefresh(): Flow {
    return flowRefresh!!
  }

  private var step: Step? = null

  /**
   * Computed once in start; after the front upload succeeds it decides whether the back scan is
   * handled before the flow refresh.
   */
  private var sendBack = false
  // endregion

  // region Lifecycle

  fun start(step: Step?) {
    // start must run before updateUser, otherwise sendBack stays false and bypassBack has no step
    // to search.
    this.step = step
    sendBack = RemoteFlowUtil.shouldSendBack(step)
    state.value = PersonalInfoState.START
  }

  // endregion

  // region User Update Action

  fun updateUser(update: User) {
    state.value = PersonalInfoState.USER_UPDATE_INPROGRESS
    // The id comes from FlowBackingData, so a user must already be stored there or requireUser
    // fails.
    LMSDK.api().updateUser(FlowBackingData.requireUser().id, update).enqueue(object : LMDataCallback<User>() {
      override fun onSuccess(data: User, meta: Meta) {
        // The stored user is replaced before branching, so later uploads and screens see the saved
        // values.
        FlowBackingData.updateUser(data)
        if (FlowBackingData.scanFile != null) {
          sendDlFile()
        } else {
          refreshFlow()
        }
      }

      override fun onError(error: LMCallError) {
        if (error is LMCallErrorApi) {
          // A null or empty details list counts as a general error; otherwise the details are kept
          // so the screen can show per-field messages.
          if (error.apiError.details == null || error.apiError.details!!.isEmpty()) {
            errorGeneral = error.message
            state.value = PersonalInfoState.USER_UDPATE_ERROR_GENERAL
          } else {
            errorGeneral = error.message
            errorDetailsList = error.apiError.details
            state.value = PersonalInfoState.USER_UPDATE_ERROR_DETAILS
          }
        } else {
          // Non-API failures, such as network errors, are flattened into one message by ErrorText.
          errorGeneral = ErrorText.allErrorsAsString(error)
          state.value = PersonalInfoState.USER_UDPATE_ERROR_GENERAL
        }
      }
    })
  }

  // endregion

  private fun sendDlFile() {
    val file = FlowBackingData.scanFile
    // A missing or deleted scan stops the chain with DL_UPLOAD_ERROR and a re-scan hint, and no
    // request is sent.
    if (file == null || !file.exists()) {
      ScanLogging.logMissingDlFile(file)
      this.errorGeneral = "DL image file was not found. Please go back and try re-scanning."
      state.value = PersonalInfoState.DL_UPLOAD_ERROR
      return
    }
    state.value = PersonalInfoState.DL_UPLOAD_INPROGRESS
    // The form names the document driver_license, ties it to the current user, sends the file as
    // image/jpeg and uses the current epoch milliseconds as its version.
    val body = MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("name", "driver_license")
        .addFormDataPart("source_id", FlowBackingData.requireUser().id.toString())
        .addFormDataPart("source_type", DocumentOwnerType.USER.fieldValue)
        .addFormDataPart("is_bastion_shared", "true")
        .addFormDataPart("data", file.name, file.asRequestBody("image/jpeg".toMediaTypeOrNull()))
        .addFormDataPart("version", Date().time.toString())
        .build()
    LMSDK.api().uploadDocument(body).enqueue(object : LMDataCallback<Document>() {
      override fun onSuccess(data: Document, meta: Meta) {
        // The scan is cleared only after a successful upload, so a failed attempt keeps the file
        // for a retry.
        FlowBackingData.clearScanFile()
        if (sendBack) {
          sendBackDlFile()
        } else {
          refreshFlow()
        }
      }

      override fun onError(error: LMCallError) {
        errorGeneral = ErrorText.allErrorsAsString(error)
        state.value = PersonalInfoState.DL_UPLOAD_ERROR
      }
    })
  }

  //
  // We process DL back in 2 modes:
  //   - If there is NO back DL file, then bypass back qualification
  //   - If there is a back DL file, then upload that
  //
  private fun bypassBack() {
    // Picks the first requirement in the current step whose slug is driver_license_back; a null
    // step or null reqs list leaves it null.
    var reqA: Requirement? = null
    if (step != null && step!!.reqs != null) {
      for (r in step!!.reqs!!) {
        if (r.slug == "driver_license_back") {
          reqA = r
          break
        }
      }
    }
    if (reqA == null) {
      Timber.e("Couldn't find req \"driver_license_back\"")
      return
    }
    // An update with only bypass set asks the server to skip the back-license requirement, and the
    // call returns no body.
    val update = RequirementUpdate<Any>()
    update.bypass = true
    LMSDK.api().updateQualification(reqA.qualificationId, reqA.slug, update).enqueue(object : LMEmptyCallback() {
      override fun onSuccessNoContent(meta: Meta) {
        refreshFlow()
      }

      override fun onError(error: LMCallError) {
        errorGeneral = ErrorText.allErrorsAsString(error)
        state.value = PersonalInfoState.DL_UPLOAD_ERROR
        Timber.e("Error on bypassQualification driver_license_back: %s", error.message)
      }
    })
  }

  /**
   * Called only from the front upload's success path on a send-back step.
   */
  private fun sendBackDlFile() {
    val file = FlowBackingData.scanBackFile
    // No recorded back scan means the back requirement is bypassed, while a recorded file that no
    // longer exists is an upload error.
    if (file == null) {
      bypassBack()
      return
    } else if (!file.exists()) {
      ScanLogging.logMissingDlFile(file)
      this.errorGeneral = "Back DL image file was not found. Please go back and try re-scanning."
      state.value = PersonalInfoState.DL_UPLOAD_ERROR
      return
    }
    state.value = PersonalInfoState.DL_UPLOAD_INPROGRESS
    val body = MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("name", "driver_license_back")
        .addFormDataPart("source_id", FlowBackingData.requireUser().id.toString())
        .addFormDataPart("source_type", DocumentOwnerType.USER.fieldValue)
        .addFormDataPart("is_bastion_shared", "true")
        .addFormDataPart("data", file.name, file.asRequestBody("image/jpeg".toMediaTypeOrNull()))
        .addFormDataPart("version", Date().time.toString())
        .build()
    LMSDK.api().uploadDocument(body).enqueue(object : LMDataCallback<Document>() {
      override fun onSuccess(data: Document, meta: Meta) {
        // As with the front scan, the file is cleared only once the upload succeeds.
        FlowBackingData.clearBackScanFile()
        refreshFlow()
      }

      override fun onError(error: LMCallError) {
        errorGeneral = ErrorText.allErrorsAsString(error)
        state.value = PersonalInfoState.DL_UPLOAD_ERROR
      }
    })
  }

  fun refreshFlow() {
    state.value = PersonalInfoState.CHECK_INPROGRESS
    // The user id here is read from LMSDK.user(), not FlowBackingData.
    LMSDK.api().getQualificationFlow("User", LMSDK.user().id, "registration")
        .enqueue(object : LMDataCallback<Flow>() {
          override fun onSuccess(data: Flow, meta: Meta) {
            // The flow is stored before CHECK_COMPLETE is set, so observers of that state can call
            // requireFlowRefresh.
            flowRefresh = data
            state.value = PersonalInfoState.CHECK_COMPLETE
          }

          override fun onError(error: LMCallError) {
            errorGeneral = ErrorText.allErrorsAsString(error)
            state.value = PersonalInfoState.CHECK_ERROR
          }
        })
  }
}
