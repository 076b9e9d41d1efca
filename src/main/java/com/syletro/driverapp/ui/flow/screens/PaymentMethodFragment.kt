/*
 * Shows the driver's saved payment cards and lets them add a card, choose a default, delete one or
 * apply a promo code, reporting progress through the onboarding header's status message. When the
 * view is created it wires the buttons, observes PaymentMethodViewModel's state and starts a
 * refresh. Each successful refresh rebuilds the card rows, and a successful update, or a success
 * message from the card dialog, starts another refresh. When the fragment was opened for
 * registration, a finished refresh also passes the flow result to FlowActivity, which decides
 * whether the next button appears or the unmet requirements are listed.
 */
package com.syletro.driverapp.ui.flow.screens

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.cooltechworks.creditcarddesign.CreditCardUtils
import com.syletro.driverapp.R
import com.syletro.driverapp.databinding.FragmentFormPaymentMethodBinding
import com.syletro.driverapp.databinding.ViewCardListItemBinding
import com.syletro.driverapp.ui.common.DensityUtil
import com.syletro.driverapp.ui.dialog.CreateCardDialogFragment
import com.syletro.driverapp.ui.dialog.DialogHost
import com.syletro.driverapp.ui.flow.FlowActivity
import com.syletro.driverapp.ui.flow.FlowFragment
import com.syletro.driverapp.ui.flow.model.FlowScreen
import com.syletro.driverapp.ui.flow.viewmodel.PaymentMethodState
import com.syletro.driverapp.ui.flow.viewmodel.PaymentMethodViewModel
import com.syletro.sdk.api.model.constants.RequirementStatus
import com.syletro.sdk.api.model.payments.PaymentMethod
import com.syletro.sdk.api.model.payments.types.PaymentCard
import com.syletro.sdk.api.model.qualifications.Requirement
import com.stripe.android.model.CardBrand
import timber.log.Timber

class PaymentMethodFragment()  : FlowFragment(), DialogHost  {
    companion object {
        /**
         * Only newInstanceForRegistration puts this key, so onCreateView reads its absence as
         * false.
         */
        const val ARG_REGISTRATION = "registration"

        fun newInstanceForRegistration(): PaymentMethodFragment {
            val fragment = PaymentMethodFragment()
            val args = Bundle()
            args.putBoolean(ARG_REGISTRATION, true)
            fragment.arguments = args
            return fragment
        }

        /**
         * Carries no arguments, so isFromRegistration stays false and refreshes never drive the
         * flow activity.
         */
        fun newInstanceForUpdate(): PaymentMethodFragment {
            val fragment = PaymentMethodFragment()
            return fragment
        }
    }

    private var isFromRegistration = false
    private lateinit var binding: FragmentFormPaymentMethodBinding
    private lateinit var viewModel: PaymentMethodViewModel

    // Requirement errors are shown at most once after a refresh
    private var isFirstTime = true

private fun getBrandIconResId(card: PaymentCard): Int {
    return CardBrand.fromCode(card.brand).icon
}
/**
 * Falls back to "?" when the method, its card or the card's last4 is null.
 */
private fun getLast4(paymentMethod: PaymentMethod?): String {
    return paymentMethod?.card?.last4 ?: "?"
}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isFromRegistration = arguments?.getBoolean(ARG_REGISTRATION, false) ?: false

        binding = FragmentFormPaymentMethodBinding.inflate(inflater, container, false)
        // Scoped to this fragment, while the state observer below is bound to the view lifecycle
        // and is registered again for each new view.
        viewModel = ViewModelProvider(this).get(PaymentMethodViewModel::class.java)

        setupOnboardingHeader(binding.onboardingHeader, FlowScreen.PAYMENT_METHOD)


        binding.addPaymentMethodCard.setOnClickListener { onPressAddCard() }
        binding.addPromoCode.setOnClickListener { onPressAddPromoCode() }
        // Only a FlowActivity host reacts; in any other host the tap does nothing.
        binding.nextButton.setOnClickListener {
            val activity = requireBaseActivity
            if(activity is FlowActivity) {
                activity.refreshBootstrap()
            }
        }

        // A null state is treated as a programming error and throws. UPDATE_SUCCESS chains into
        // startRefresh, so setting a default or deleting a card ends in REFRESH_SUCCESS, which
        // redraws the list. Error states pass true as the second argument of setStatusMessage.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                null -> throw IllegalArgumentException("Unexpected payment method state")
                PaymentMethodState.REFRESH_INPROGRESS -> binding.onboardingHeader.setStatusMessage(R.string.payment_status_refresh_inprogress)
                PaymentMethodState.REFRESH_SUCCESS -> onRefreshComplete()
                PaymentMethodState.REFRESH_ERROR ->  {
                    binding.onboardingHeader.setStatusMessage(viewModel.requireErrorDetails(), true)
                }
                PaymentMethodState.UPDATE_INPROGRESS -> binding.onboardingHeader.setStatusMessage(R.string.payment_status_update_inprogress)
                PaymentMethodState.UPDATE_SUCCESS -> viewModel.startRefresh()
                PaymentMethodState.UPDATE_ERROR ->  {
                    binding.onboardingHeader.setStatusMessage(viewModel.requireErrorDetails(), true)
                }
                PaymentMethodState.PROMO_INPROGRESS -> binding.onboardingHeader.setStatusMessage(R.string.payment_status_update_inprogress)
                PaymentMethodState.PROMO_SUCCESS -> binding.onboardingHeader.setStatusMessage(R.string.account_promo_success)
                PaymentMethodState.PROMO_ERROR ->  binding.onboardingHeader.setStatusMessage(viewModel.requireErrorDetails(), true)
                PaymentMethodState.PROMO_UNKNOWN -> binding.onboardingHeader.setStatusMessage(getString(R.string.account_promo_unknown_error), true)
            }
        }
        // The first refresh runs on every view creation, and its REFRESH_INPROGRESS state puts the
        // loading message in the header.
        viewModel.startRefresh()
        return binding.root
    }

    /*
        Utils & Listeners
     */
    private fun onPressAddCard() {
        // A null list means the view model has no card data yet, so a toast is shown instead of
        // the dialog.
        val paymentMethodList = viewModel.paymentMethodList

        if (paymentMethodList != null) {
            // The dialog reports its result back through onDialogMessage.
            CreateCardDialogFragment.showNow(childFragmentManager)
        } else {
            Toast.makeText(requireActivity(), getString(R.string.payment_data_not_ready), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Any of the three in-progress states counts, so a promo submission is blocked during a
     * refresh or a card update too.
     */
    fun isInProgressState() : Boolean {
        val state = viewModel.state.value
        return (state == PaymentMethodState.UPDATE_INPROGRESS) || (state == PaymentMethodState.REFRESH_INPROGRESS) || (state == PaymentMethodState.PROMO_INPROGRESS)
    }
    fun onPressAddPromoCode() {
        // Taps while busy and blank input are ignored without any message.
        if(isInProgressState()) return
        val promo = binding.promoCodeInput.text.toString()
        if (TextUtils.isEmpty(promo)) return
        viewModel.addPromoCode(promo)
    }

    fun onRefreshComplete() {
        val paymentMethodList = viewModel.paymentMethodList
        if (paymentMethodList != null) {
            buildCardTable(paymentMethodList)
        }
        // With a default card the header shows the update subheader, otherwise the subheader for a
        // new method.
        val defaultMethod = viewModel.findDefault()

        if (defaultMethod != null) {
            binding.onboardingHeader.setStatusMessage(R.string.account_payment_subheader_update)
        } else {
            binding.onboardingHeader.setStatusMessage(R.string.account_payment_subheader_new)
        }
        binding.paymentLoading.visibility = View.GONE
        // Update mode stops here; only registration passes the result to the flow activity.
        if(!isFromRegistration) return

        val activity = requireFlowActivity()
        // Assumes the view model set flowRefresh during the successful refresh; a null value would
        // throw here.
        activity.processRemoteFlow(viewModel.flowRefresh!!)

        // If the driver cannot continue, the requirements list is shown only on the first such
        // refresh; later refreshes leave the subheader set above.
        if(activity.canContinue()) {
            binding.nextButton.visibility = View.VISIBLE
        } else if(isFirstTime) {
            binding.onboardingHeader.setStatusMessage(getCombinedReqsMessage(requireFlowActivity().stepReqs), true)
            isFirstTime = false
        }
    }

    /**
     * Clears the container and inflates one row per card, so repeated refreshes never duplicate
     * rows. Methods without a card are logged and skipped.
     */
    fun buildCardTable(paymentMethods: List<PaymentMethod>) {
        val cardList = binding.cardList
        cardList.removeAllViews()
        for (paymentMethod in paymentMethods) {
            if (paymentMethod.card != null) {
                val paymentCard = paymentMethod.card ?: continue

                // Add a row to the list
                val layoutInflator = LayoutInflater.from(requireContext())
                val cardListItemBinding = ViewCardListItemBinding.inflate(
                    layoutInflator,
                    binding.cardList,
                    false
                )
                cardListItemBinding.cardIcon.setBackgroundResource(getBrandIconResId(paymentCard))
                cardListItemBinding.maskedCardText.text =  CreditCardUtils.formatLastFour(
                    CreditCardUtils.parseBrand(paymentCard.brand),
                    getLast4(paymentMethod), " ")

                cardListItemBinding.isDefault.isChecked = paymentMethod.isDefault
                val expYear = paymentCard.expYear
                if (paymentMethod.isDefault && expYear != null) {
                    if (paymentCard.expMonth != null) {
                        val expMonth = paymentCard.expMonth!!
                        val month = expMonth.toInt()
                        val year = expYear.substring(expYear.length - 2, expYear.length)
                    }
                }

                // Attached after isChecked is set, so the initial check of the default row does
                // not call setDefaultCard. Unchecking does nothing.
                cardListItemBinding.isDefault.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        viewModel.setDefaultCard(paymentMethod)
                    }
                }
                // The delete result arrives through the state observer like other updates.
                cardListItemBinding.delete.setOnClickListener { viewModel.deleteCard(paymentMethod) }

                val row = cardListItemBinding.root
                val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Spaces rows 15dp apart, converted to pixels for the layout params.
                lp.bottomMargin = DensityUtil.systemDpToPx(15f)
                cardList.addView(row, lp)
            } else {
                Timber.e("Encountered unsupported payment method type: ${paymentMethod.type}")
            }
        }
    }

    /**
     * Starts from the basic requirements error and appends a bulleted line for each FAILED or
     * NOTSTARTED requirement, skipping all other statuses. For example, with two failed
     * requirements and one passed, the result is the basic error text followed by two bullets,
     * each set off by a blank line.
     */
    private fun getCombinedReqsMessage(reqs: Map<String, Requirement>) : CharSequence  {

        var msg = getText(R.string.basic_reqs_error).toString()

        for (entry in reqs.entries) {
            val req = entry.value
            if (req.status != RequirementStatus.FAILED && req.status != RequirementStatus.NOTSTARTED) {
                continue
            }
            msg += "\n\n\u2022 " + req.message
        }
        return msg
    }

    /**
     * Only the pair "CreateCardDialogFragment" and "success" starts a refresh that shows the new
     * card; every other code or message is ignored.
     */
    override fun onDialogMessage(code: Any, message: Any) {
        if (code == "CreateCardDialogFragment" && message == "success") {
            viewModel.startRefresh()
        }
    }
}
