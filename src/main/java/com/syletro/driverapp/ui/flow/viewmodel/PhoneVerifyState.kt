/*
 * Screen states for resending and confirming a phone verification code.
 */
package com.syletro.driverapp.ui.flow.viewmodel

enum class PhoneVerifyState {
  START_UNVERIFIED,
  START_VERIFIED,
  RESEND_INPROGRESS,
  RESEND_SUCCESS,
  RESEND_ERROR,
  VERIFICATION_INPROGRESS,
  VERIFICATION_SUCCESS,
  VERIFICATION_ERROR
}
