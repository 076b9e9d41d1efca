/*
 * Keeps the card-entry dialog's fields and progress as LiveData and moves one state value through
 * the flow. startInput sets LOCAL_INPUT, setLocalInputError sets LOCAL_ERROR, and createCard sets
 * CREATE_INPROGRESS and then CREATE_SUCCESS or CREATE_ERROR from the repository listener.
 * errorDetails is only written together with an error state, so observers should read it when one
 * of those states arrives.
 */
package com.syletro.driverapp.ui.dialog

import android.text.Editable

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cooltechworks.creditcarddesign.CreditCardUtils
import com.syletro.brokers.payments.core.PaymentMethodRepository
import com.syletro.brokers.payments.interfaces.AsyncActionListener
import com.syletro.brokers.payments.models.CardInfo
import com.syletro.driverapp.config.RuntimeConfig

class CreateCardViewModel : ViewModel() {

    var state = MutableLiveData<CreateCardState>()
    var errorDetails: String? = null

    var zipRequired = true

    val cardNumber = MutableLiveData("")
    val cardHolder = MutableLiveData("")
    val cardExpiration = MutableLiveData("")
    val cvv = MutableLiveData("")


    /**
     * The flag is stored before the state changes, so observers reacting to LOCAL_INPUT already
     * see the current zipRequired value.
     */
    fun startInput(zipRequired: Boolean = RuntimeConfig.isPaymentPostalCodeRequired) {
        this.zipRequired = zipRequired
        state.value = CreateCardState.LOCAL_INPUT
    }

    fun setLocalInputError(details: String) {
        errorDetails = details
        state.value = CreateCardState.LOCAL_ERROR
    }

    fun createCard(cardToSave: CardInfo) {
        state.value = CreateCardState.CREATE_INPROGRESS

        PaymentMethodRepository.createCard(cardToSave, object : AsyncActionListener {
            override fun onSuccess() {
                state.value = CreateCardState.CREATE_SUCCESS
            }

            override fun onError(details: String) {
                // Details are set before the state so an observer of CREATE_ERROR reads the new
                // message rather than a stale one.
                errorDetails = details
                state.value = CreateCardState.CREATE_ERROR
            }
        })
    }

    // handle Credit card formatting
    fun cardChanged(e: Editable) {
        val number = CreditCardUtils.handleCardNumber(e.toString())
        // Removes every " - " sequence from the formatted text, for example "1234 - 5678" becomes
        // "12345678".
        cardNumber.value = number.replace(" - ", "")
    }
}
