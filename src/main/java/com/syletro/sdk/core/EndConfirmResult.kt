/*
 * Result of an end-confirm check, with message, log and denial reason.
 */
package com.syletro.sdk.core

class EndConfirmResult (
    val approval: EndApproval,
    val message: String = "",
    val log: String = "",
    val reason: EndDeniedReason = EndDeniedReason.GENERIC
) {
    /**
     * LENIENT also counts as approved.
     */
    fun isApproved(): Boolean =
        approval === EndApproval.APPROVED || approval === EndApproval.LENIENT
}
