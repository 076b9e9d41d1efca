/*
 * Login steps, from organization loading through session launch, plus error and one-time-password
 * outcomes.
 */
package com.syletro.driverapp.ui.flow.viewmodel

enum class LoginState {
    LOADING_BASTIONS, BASTIONS_READY, INPROGRESS, LOADING_SESSION, FULL_SUCCESS, ERROR_GENERAL, ERROR_401, ERROR_CLIENT_VALIDATION, ERROR_SESSION, OTP_REQUIRED
}
