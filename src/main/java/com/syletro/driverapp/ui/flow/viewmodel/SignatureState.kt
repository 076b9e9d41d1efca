/*
 * States for refreshing qualifications, the initial signed-or-not choice, and uploading the
 * signature.
 */
package com.syletro.driverapp.ui.flow.viewmodel

enum class SignatureState {
    QUALS_REFRESH_INPROGRESS,
    QUALS_REFRESH_ERROR,
    QUALS_REFRESH_COMPLETE,
    NEEDS_SIGNATURE,
    SIGNED_EXISTING,
    SUBMIT_INPROGRESS,
    SUBMIT_ERROR,
    SIGN_SUCCESS
}
