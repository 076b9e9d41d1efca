package com.syletro.driverapp.content

import com.syletro.sdk.api.model.error.Error
import com.syletro.sdk.api.model.error.ErrorDetails

object ValidationHelperFactory {
    /** The API error's details keyed by field name. */
    class ValidationHelper(val fieldErrors: Map<String?, ErrorDetails>)

    fun createFromApiError(apiError: Error) = ValidationHelper(apiError.details.orEmpty().associateBy { it.field })
}
