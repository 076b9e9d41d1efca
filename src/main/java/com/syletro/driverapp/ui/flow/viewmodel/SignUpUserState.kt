/*
 * States of sign-up: organization loading, sign-up submit, session launch outcome and errors.
 */
package com.syletro.driverapp.ui.flow.viewmodel

enum class SignUpUserState {
    START_LOADING,
    START_READY,
    START_ERROR,
    SIGNUP_INPROGRESS,
    SIGNUP_SUCCESS,
    FULL_SUCCESS,
    ERROR_API,
    ERROR_SESSION,
    ERROR_CLIENT
}
