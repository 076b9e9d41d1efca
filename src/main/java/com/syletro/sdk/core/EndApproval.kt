/*
 * Outcome of an end check: approved, approved leniently, or denied.
 */
package com.syletro.sdk.core

enum class EndApproval {
    APPROVED, LENIENT, DENIED
}
