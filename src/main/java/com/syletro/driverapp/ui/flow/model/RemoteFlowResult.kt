/*
 * Holds prior requirements and the first failed step index; a null index means the flow is
 * complete.
 */
package com.syletro.driverapp.ui.flow.model

import com.syletro.sdk.api.model.qualifications.Requirement

class RemoteFlowResult(val firstFailedIndex: Int? = null, val priorReqs: Map<String, Requirement>) {

    val isComplete get() = firstFailedIndex == null

    /**
     * Throws NullPointerException when the flow is complete, so check isComplete first.
     */
    fun requireFirstFailedIndex(): Int = firstFailedIndex!!
}
