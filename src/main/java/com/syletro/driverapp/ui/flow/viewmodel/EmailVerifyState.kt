/*
 * Steps of email verification: sending the email, then checking it.
 */
package com.syletro.driverapp.ui.flow.viewmodel

enum class EmailVerifyState {
    START,
    SEND_INPROGRESS,
    SEND_ERROR,
    SEND_SUCCESS,
    CHECK_INPROGRESS,
    CHECK_ERROR,
    CHECK_COMPLETE
}
