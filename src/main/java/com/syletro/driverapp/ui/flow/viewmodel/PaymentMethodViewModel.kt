/*
 * Backs a payment-method screen whose operations all report through the state LiveData and leave a
 * message in errorDetails on failure. A refresh is a two-step chain. First the user's registration
 * qualification flow is fetched into flowRefresh, and only if that succeeds is the card list
 * loaded into paymentMethodList, so REFRESH_SUCCESS means both were loaded. Setting a default card
 * or deleting one reports UPDATE_* states without reloading the list. Adding a promo code reports
 * PROMO_* states.
 */
package com.syletro.driverapp.ui.flow.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syletro.brokers.payments.core.PaymentMethodRepository
import com.syletro.brokers.payments.interfaces.AsyncActionListener
import com.syletro.brokers.payments.interfaces.AsyncMethodListListener
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.callback.error.LMCallErrorApi
import com.syletro.sdk.api.model.AccountPromoCode
import com.syletro.sdk.api.model.meta.Meta
import com.syletro.sdk.api.model.payments.PaymentMethod
import com.syletro.sdk.api.model.qualifications.Flow

class PaymentMethodViewModel : ViewModel() {
    var paymentMethodList: List<PaymentMethod>? = null
    var state = MutableLiveData<PaymentMethodState>()
    var errorDetails: String? = null
    var flowRefresh: Flow? = null

    /**
     * Throws a NullPointerException if no error has been recorded yet.
     */
    fun requireErrorDetails(): String {
        return errorDetails!!
    }

    fun startRefresh() {
        state.value = PaymentMethodState.REFRESH_INPROGRESS
        refreshQualsAndContinue()
    }

    /**
     * Scans the whole list and keeps the last match, so if two cards are flagged default, the
     * later one is returned. Returns null before a successful refresh or when no card is flagged.
     */
    fun findDefault():PaymentMethod? {
        var result: PaymentMethod? = null
        paymentMethodList?.forEach { method ->
            if (method.isDefault) {
                result = method
            }
        }

        return result
    }

    /**
     * On failure the chain stops before the card list is requested, so paymentMethodList keeps
     * whatever an earlier refresh loaded.
     */
    private fun refreshQualsAndContinue() {
        LMSDK.api().getQualificationFlow("User", LMSDK.user().id, "registration").enqueue(object: LMDataCallback<Flow>() {
            override fun onSuccess(flow: Flow, meta: Meta) {
                flowRefresh = flow
                refreshPaymentMethods()
            }

            override fun onError(error: LMCallError) {
                errorDetails = error.message
                state.value = PaymentMethodState.REFRESH_ERROR
            }
        })
    }

    private fun refreshPaymentMethods() {
        PaymentMethodRepository.getList(object: AsyncMethodListListener {
            override fun onSuccess(paymentMethods: List<PaymentMethod>) {
                paymentMethodList = paymentMethods
                state.value = PaymentMethodState.REFRESH_SUCCESS
            }

            override fun onError(details: String) {
                errorDetails = "Error fetching card info: " + details
                state.value = PaymentMethodState.REFRESH_ERROR
            }

        })
    }

    /**
     * Only the outcome is reported, and the isDefault flags in paymentMethodList stay as they were
     * until the next startRefresh.
     */
    fun setDefaultCard(paymentMethod: PaymentMethod) {
        state.value = PaymentMethodState.UPDATE_INPROGRESS

        PaymentMethodRepository.setDefault(paymentMethod, object: AsyncActionListener {
            override fun onSuccess() {
                state.value = PaymentMethodState.UPDATE_SUCCESS
            }

            override fun onError(details: String) {
                errorDetails = "Error setting default card: " + details
                state.value = PaymentMethodState.UPDATE_ERROR
            }
        })
    }

    /**
     * The deleted card remains in paymentMethodList until the next startRefresh reloads it.
     */
    fun deleteCard(paymentMethod: PaymentMethod) {
        state.value = PaymentMethodState.UPDATE_INPROGRESS

        PaymentMethodRepository.delete(paymentMethod, object: AsyncActionListener {
            override fun onSuccess() {
                state.value = PaymentMethodState.UPDATE_SUCCESS
            }

            override fun onError(details: String) {
                errorDetails = "Error deleting card: " + details
                state.value = PaymentMethodState.UPDATE_ERROR
            }
        })
    }

    fun addPromoCode(promoCode: String) {
        state.value = PaymentMethodState.PROMO_INPROGRESS
        val accountStr = LMSDK.user().accountId.toString()
        LMSDK.api().associateAccountPromoCode(accountStr, promoCode).enqueue(object: LMDataCallback<AccountPromoCode>() {
            override fun onSuccess(data: AccountPromoCode, meta: Meta) {
                state.value = PaymentMethodState.PROMO_SUCCESS
            }

            override fun onError(error: LMCallError) {
                // Only an LMCallErrorApi whose key is one of these four yields PROMO_ERROR. Any
                // other key or error class yields PROMO_UNKNOWN. For example, key NOTVALID gives
                // PROMO_ERROR, while a non-API error gives PROMO_UNKNOWN. errorDetails is set in
                // both cases.
                val validationErrors = arrayOf(
                    "ALREADYAPPLIED", "PROMOCODENOTACTIVE", "NOTVALID", "PROMOCODENOTFOUND")
                val knownError = error is LMCallErrorApi && validationErrors.contains(error.apiError.key)
                errorDetails = error.message
                state.value = if (knownError) PaymentMethodState.PROMO_ERROR else PaymentMethodState.PROMO_UNKNOWN
            }
        })
    }

}
