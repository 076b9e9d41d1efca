/*
 * Enumerates the stages of the start flow, covering loading, errors, already invited or subscribed
 * users, and the classic session path.
 */
package com.syletro.driverapp.ui2.start

enum class StartState {
    START,
    IN_PROGRESS,
    ERROR,
    ALREADY_INVITED,
    ALREADY_SUBSCRIBED,
    START_WITH_LOGIN,
    START_WITH_SIGNUP,
    CLASSIC_IN_PROGRESS,
    CLASSIC_READY,
    CLASSIC_ERROR_SESSION,
    CLASSIC_FULL_SUCCESS,
    CLASSIC_LOADING_SESSION,
    CLASSIC_ERROR_GENERAL,
    CLASSIC_ERROR_401
}
