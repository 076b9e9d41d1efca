/*
 * States of sending the terms agreement and refreshing afterwards.
 */
package com.syletro.driverapp.ui.flow.viewmodel

enum class TermsState {
    START,
    AGREEMENT_INPROGRESS,
    AGREEMENT_ERROR,
    AGREEMENT_SUCCESS
}
