/*
 * Turns an LMCallError into user-facing text. getSingleMessage takes the top-level message, from
 * the API error when there is one, and getApiDetails returns its detail entries. The plain-text
 * and HTML builders both start from that message and add one entry per detail, and the styled
 * variant parses the HTML form. Errors that are not LMCallErrorApi have no details, so every
 * output is just their message.
 */
package com.syletro.driverapp.content

import androidx.core.text.HtmlCompat

import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.callback.error.LMCallErrorApi
import com.syletro.sdk.api.model.error.ErrorDetails

object ErrorText {

    fun getSingleMessage(error: LMCallError): String {
        return if (error !is LMCallErrorApi) {
            error.message
        } else {
            error.apiError.message
        }
    }

    fun getApiDetails(error: LMCallError): List<ErrorDetails> {
        return if (error !is LMCallErrorApi) {
            listOf()
        } else {
            // A null or empty details list both become an empty list, so callers can loop without
            // null checks.
            if (error.apiError.details.isNullOrEmpty()) {
                listOf()
            } else {
                error.apiError.details
            }
        }
    }

    fun allErrorsAsString(error: LMCallError): String {
        var massMessage = getSingleMessage(error)

        val errorList = getApiDetails(error)
        for (errorDetail in errorList) {
            massMessage += "\n• ${errorDetail.message}"
        }

        return massMessage
    }

    fun allErrorsAsHtml(error: LMCallError): String {
        var massMessage = getSingleMessage(error)

        val errorList = getApiDetails(error)
        // With no details, the list markup is skipped, so the HTML is the bare message.
        if (errorList.isNotEmpty()) {
            var details = ""
            for (errorDetail in errorList) {
                details += "<li>${errorDetail.message}</li>"
            }

            massMessage += "<br/><ul>$details</ul>"
        }

        return massMessage
    }

    fun allErrorsAsStyled(error: LMCallError): CharSequence {
        // Flag 0 is HtmlCompat's legacy parsing mode.
        return HtmlCompat.fromHtml(allErrorsAsHtml(error), 0)
    }
}
