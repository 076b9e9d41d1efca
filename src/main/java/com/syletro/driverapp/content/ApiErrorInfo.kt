/*
 * Pairs a call error with its combined message text and optional per-field details, and derives
 * whether the error is an API error and its key.
 */
package com.syletro.driverapp.content

import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.callback.error.LMCallErrorApi
import com.syletro.sdk.api.model.error.ErrorDetails

data class ApiErrorInfo(
    val error: LMCallError,
    private val allMessages: CharSequence,
    val fieldErrors: List<ErrorDetails>? = null,
) {

    val singularMessage: String
        get() = error.message

    fun getAllMessages(): CharSequence {
        return allMessages
    }

    val isApiError: Boolean
        get() = error is LMCallErrorApi

    /**
     * Null unless the error is an LMCallErrorApi, so isApiErrorKey returns false for other errors.
     */
    val apiErrorKey: String?
        get() = if (!isApiError) null else (error as LMCallErrorApi).apiError.key

    fun hasFieldErrors(): Boolean {
        return fieldErrors != null
    }

    fun isApiErrorKey(key: String): Boolean {
        return key == apiErrorKey
    }

    /**
     * Throws NullPointerException when fieldErrors is null; check hasFieldErrors first.
     */
    fun requireFieldErrors(): List<ErrorDetails> {
        return fieldErrors!!
    }

    fun requireApiErrorKey(): String {
        return apiErrorKey!!
    }
}
