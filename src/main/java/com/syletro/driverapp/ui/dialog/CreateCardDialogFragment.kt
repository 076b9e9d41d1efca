/*
 * Collects credit card details in a dialog, checks them locally and hands a CardInfo to
 * CreateCardViewModel for saving. The fragment observes the view model's CreateCardState and shows
 * the form, a status message or a progress view for each state. On success it reports
 * RESULT_SUCCESS to its host and closes. Card number, expiration and CVV come from the view
 * model's live values, while holder name and postal code are read straight from the views.
 */
package com.syletro.driverapp.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cooltechworks.creditcarddesign.CreditCardUtils
import com.syletro.brokers.payments.core.getCardExpiration
import com.syletro.brokers.payments.core.isValidCardExpiration
import com.syletro.brokers.payments.core.isValidCvv
import com.syletro.brokers.payments.models.CardInfo
import com.syletro.driverapp.R
import com.syletro.driverapp.config.RuntimeConfig
import com.syletro.driverapp.content.ResourceUtil
import com.syletro.driverapp.databinding.DialogPaymentsAddCcBinding
import com.stripe.android.model.CardBrand

/**
 * Dialog fragment for entering a credit card and saving it
 */
class CreateCardDialogFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "CreateCardDialogFragment"
        /**
         * Code sent to the host dialog when the card has been created.
         */
        const val RESULT_SUCCESS = "success"

        fun showNow(fragmentManager: FragmentManager, tag : String = TAG){
            CreateCardDialogFragment().showAllowingStateLoss(fragmentManager, tag)
        }
    }

    private lateinit var viewModel : CreateCardViewModel
    private lateinit var binding: DialogPaymentsAddCcBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogPaymentsAddCcBinding.inflate(
            inflater,
            container, true)
        // The view model is scoped to this fragment, so it is created before the observer and the
        // inputs that read it are set up.
        viewModel = ViewModelProvider(this).get(CreateCardViewModel::class.java)
        setupViewModel()
        setupInputs()
        viewModel.startInput()

        binding.viewModel = viewModel
        return binding.root
    }

    fun setupViewModel(){
        // Each state maps to one display. Both error states show errorDetails in red, and the
        // in-progress state hides the form behind the progress view.
        viewModel.state.observe(viewLifecycleOwner, Observer {
            when(it){
                CreateCardState.LOCAL_INPUT -> refreshStatusDisplay()
                CreateCardState.LOCAL_ERROR -> refreshStatusDisplay(viewModel.errorDetails.toString(), true)
                CreateCardState.CREATE_INPROGRESS -> refreshStatusDisplay(getText(R.string.payment_status_update_inprogress), isInProgress = true)
                CreateCardState.CREATE_ERROR -> refreshStatusDisplay(viewModel.errorDetails.toString(), true)
                CreateCardState.CREATE_SUCCESS ->{
                    // The host learns of the new card through this code, and the dialog then
                    // closes itself.
                    messageDialogHostWithTagAsCode(RESULT_SUCCESS)
                    dismiss()
                }
                else -> throw IllegalArgumentException("Unexpected payment method state")
            }
        })
    }

    fun setupInputs(){
        // Hide Zip code field if not needed
        val postalCodeRequired = viewModel.zipRequired
        // Only visibility follows the view model here. The save check reads RuntimeConfig
        // directly.
        binding.postalCodeInput.visibility = if(postalCodeRequired) View.VISIBLE else View.GONE


        binding.saveButton.setOnClickListener{
            onPressSave()
        }
        binding.toolbar.setNavigationOnClickListener{
            onPressCancel()
        }
    }



    private fun onPressCancel() {
        dismiss()
    }


    private fun onPressSave(){

        // Repeated taps while a card is being created are ignored, so only one create request runs
        // at a time.
        if(viewModel.state.value == CreateCardState.CREATE_INPROGRESS){
            // can't create multiple times
            return
        }

        // pull input values
        val cardNumber = viewModel.cardNumber.value
        val expirationStr = viewModel.cardExpiration.value
        // The parsed expiration is a month and year pair, or null. Null parts are passed on to
        // isValidCardExpiration as they are.
        val expiration = getCardExpiration(expirationStr)
        val expirationMonth = expiration?.first
        val expirationYear = expiration?.second
        val cvv = viewModel.cvv.value

        // clear existing errors
        val allLayouts = listOf(
            binding.cardNumberInputLayout,
            binding.nameInputLayout,
            binding.expirationInputLayout,
            binding.cvvInputLayout,
            binding.postalCodeInputLayout
        )
        // Errors from the last attempt are cleared before checking again, so only the field that
        // fails now is marked.
        allLayouts.forEach {  // clear errors

            it.error = null
        }

        // validate
        if (!CreditCardUtils.isValidCardNumber(cardNumber)){
            binding.cardNumberInputLayout.error = getString(R.string.cc_invalid_card_number)
            binding.cardNumberInput.requestFocus()
            setLocalCardValidationError()
            return
        }

        val cardHolder = binding.nameInput.text.toString()
        if (TextUtils.isEmpty(cardHolder)){
            binding.nameInputLayout.error = getString(R.string.cc_invalid_card_holder)
            binding.nameInput.requestFocus()
            setLocalCardValidationError()
            return
        }

        if (!isValidCardExpiration(expirationMonth, expirationYear)){
            binding.expirationInputLayout.error = getString(R.string.cc_invalid_card_expiration)
            binding.expirationInput.requestFocus()
            setLocalCardValidationError()
            return
        }

        if (!isValidCvv(cvv)){
            binding.cvvInputLayout.error = getString(R.string.cc_invalid_card_cvv)
            binding.cvvInput.requestFocus()
            setLocalCardValidationError()
            return
        }

        // The postal code is checked only when this flag is set. Otherwise it is passed on as
        // typed, and may be empty.
        val zipRequired = RuntimeConfig.isPaymentPostalCodeRequired
        val postalCode = binding.postalCodeInput.text.toString()
        if (zipRequired && TextUtils.isEmpty(postalCode)){
            binding.postalCodeInputLayout.error = getString(R.string.cc_invalid_zip_code)
            binding.postalCodeInput.requestFocus()
            setLocalCardValidationError()
            return
        }
        // The "" and 0 fallbacks only satisfy the non-null parameters, since the checks above have
        // passed. The brand comes from Stripe's number-based detection.
        val cardInfo = CardInfo(cardNumber ?: "", cvv ?: "", expirationMonth?: 0, expirationYear?:0, cardHolder, postalCode, CardBrand.fromCardNumber(cardNumber))


        // allow save process to begin;
        val message = getString(R.string.cc_saving_card)
        // Shows the saving message in black, not red, before the request starts.
        refreshStatusDisplay(message, isError = false)
        viewModel.createCard(cardInfo)
    }



    /**
     * With the defaults, as the LOCAL_INPUT state uses them, the message is empty and so the
     * status line is hidden.
     */
    fun refreshStatusDisplay(message : CharSequence = "", isError : Boolean = true, isInProgress : Boolean = false){
        binding.mainContent.visibility  = if (isInProgress) View.GONE else View.VISIBLE
        binding.inProgress.visibility = if (isInProgress) View.VISIBLE else View.GONE
        // In progress, the status text and the field errors are left as they were.
        if (isInProgress){
            return
        }

        // This clears errors on the EditTexts only. Errors set on the input layouts by onPressSave
        // stay visible.
        binding.cardNumberInput.error = null
        binding.nameInput.error = null
        binding.expirationInput.error = null
        binding.cvvInput.error = null
        binding.postalCodeInput.error = null

        val color = if (isError) R.color.negative_red_v2 else R.color.black
        binding.statusMessage.text = message
        binding.statusMessage.setTextColor(ResourceUtil.getColorCompat(requireContext(),color))
        binding.statusMessage.visibility = if (!TextUtils.isEmpty(message)) View.VISIBLE else View.GONE
    }

    private fun setLocalError(errorMessage : String){
        // A failed check is routed through the view model, so the state observer shows the general
        // message.
        return viewModel.setLocalInputError(errorMessage)
    }

    private fun setLocalCardValidationError(){
        setLocalError(getString(R.string.cc_invalid_card_general))
    }


}
