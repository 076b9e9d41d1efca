/*
 * Handles the signature step. start picks NEEDS_SIGNATURE or SIGNED_EXISTING, sendSignature
 * uploads a PNG file as the user's signature document, and refreshUserAndFlow reloads the user and
 * the registration flow. All results reach the screen through state, and the error text and
 * refreshed flow are read with the require methods after the matching state. sendSignature reads
 * the user from FlowBackingData, so a user must already be stored there.
 */
package com.syletro.driverapp.ui.flow.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syletro.driverapp.content.ErrorText
import com.syletro.driverapp.ui.flow.FlowBackingData
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.Document
import com.syletro.sdk.api.model.User
import com.syletro.sdk.api.model.constants.DocumentOwnerType
import com.syletro.sdk.api.model.meta.Meta
import com.syletro.sdk.api.model.qualifications.Flow

import java.io.File
import java.util.Date

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class SignatureViewModel : ViewModel() {
    var state = MutableLiveData<SignatureState>()
    private var errorDetails: String? = null

    private var flowRefresh: Flow? = null

    /**
     * Throws NullPointerException unless an error state has set errorDetails first.
     */
    fun requireErrorDetails() : String{
        return errorDetails!!
    }

    fun requireFlowRefresh() : Flow {
        return flowRefresh!!
    }

    private var checkCount = 0

    fun start(canContinue: Boolean) {
        checkCount = 0
        state.value = if (canContinue) SignatureState.SIGNED_EXISTING else SignatureState.NEEDS_SIGNATURE
    }

    fun refreshUserAndFlow() {
        state.value = SignatureState.QUALS_REFRESH_INPROGRESS
        LMSDK.api().userMe.enqueue(object : LMDataCallback<User>() {
            override fun onSuccess(user: User, meta: Meta) {
                FlowBackingData.updateUser(user)
                // Chained inside the user callback because the flow lookup needs user.id. The user
                // is stored in FlowBackingData first, so later steps see the refreshed user.
                LMSDK.api().getQualificationFlow("User", user.id, "registration").enqueue(object : LMDataCallback<Flow>() {
                    override fun onSuccess(flow: Flow, meta: Meta) {
                        flowRefresh = flow
                        state.value = SignatureState.QUALS_REFRESH_COMPLETE
                    }

                    override fun onError(error: LMCallError) {
                        errorDetails = error.message
                        state.value = SignatureState.QUALS_REFRESH_ERROR
                    }
                })
            }

            override fun onError(error: LMCallError) {
                errorDetails = error.message
                state.value = SignatureState.QUALS_REFRESH_ERROR
            }
        })
    }

    fun sendSignature(file: File) {
        // Checked up front so a missing file gives a clear SUBMIT_ERROR instead of failing while
        // the request body is being sent.
        if (!file.exists()) {
            errorDetails = "Signature image file was not found. Please try again or contact support."
            state.value = SignatureState.SUBMIT_ERROR
            return
        }

        state.value = SignatureState.SUBMIT_INPROGRESS
        // The multipart form names the current user as owner through source_id and source_type,
        // and sets overwrite to true. The file part is sent as image/png whatever the file's
        // extension. version is Date().time in epoch milliseconds, so each upload sends a new
        // value.
        val uploadRequest = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("name", "signature")
                .addFormDataPart("source_id", FlowBackingData.requireUser().id.toString())
                .addFormDataPart("source_type", DocumentOwnerType.USER.fieldValue)
                .addFormDataPart("overwrite", "true")
                .addFormDataPart("is_bastion_shared", "true")
                .addFormDataPart("data", file.name, file.asRequestBody("image/png".toMediaTypeOrNull()))
                .addFormDataPart("version", Date().time.toString())
                .build()

        LMSDK.api().uploadDocument(uploadRequest).enqueue(object : LMDataCallback<Document>() {
            override fun onSuccess(document: Document, meta: Meta) {
                // Only reports the upload; the flow is not reloaded here.
                state.value = SignatureState.SIGN_SUCCESS
            }

            override fun onError(error: LMCallError) {
                errorDetails = ErrorText.allErrorsAsString(error)
                state.value = SignatureState.SUBMIT_ERROR
            }
        })
    }
}
