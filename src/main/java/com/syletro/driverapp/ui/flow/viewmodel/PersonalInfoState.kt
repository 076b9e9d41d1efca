/*
 * Enumerates the stages of a personal-info screen: start, user update, DL upload and check, each
 * with progress and error values.
 */
package com.syletro.driverapp.ui.flow.viewmodel

enum class PersonalInfoState {
    START,

    USER_UPDATE_INPROGRESS,
    USER_UDPATE_ERROR_GENERAL,
    USER_UPDATE_ERROR_DETAILS,

    DL_UPLOAD_INPROGRESS,
    DL_UPLOAD_ERROR,

    CHECK_INPROGRESS,
    CHECK_ERROR,
    CHECK_COMPLETE,
}
