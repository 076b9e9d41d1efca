package com.syletro.driverapp.ui.flow.viewmodel

/**
 * PROMO_UNKNOWN covers promo failures outside the known validation error keys.
 */
enum class PaymentMethodState {
    REFRESH_INPROGRESS,
    REFRESH_ERROR,
    REFRESH_SUCCESS,

    UPDATE_INPROGRESS,
    UPDATE_ERROR,
    UPDATE_SUCCESS,

    PROMO_INPROGRESS, // adding promo code
    PROMO_ERROR, // promo code error
    PROMO_UNKNOWN, // couldn't associate promo code
    PROMO_SUCCESS, // promo code success
}
