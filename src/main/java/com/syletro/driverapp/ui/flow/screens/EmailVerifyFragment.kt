/*
 * Runs the email-confirmation step of a flow. After inflating its binding and wiring the buttons
 * and link, it observes EmailVerifyViewModel state and turns each state into a header status
 * message or a UI refresh. Sending the email and checking status both go through the view model. A
 * completed check hands the view model's flow refresh to the hosting FlowActivity before the
 * screen is redrawn. The activity's canContinue() decides whether the screen swaps the send and
 * check controls for the next button.
 */
package com.syletro.driverapp.ui.flow.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.syletro.driverapp.R
import com.syletro.driverapp.content.FilterContext
import com.syletro.driverapp.content.UiCategory
import com.syletro.driverapp.databinding.FragmentFormEmailVerifyBinding
import com.syletro.driverapp.ui.base.MenuType
import com.syletro.driverapp.ui.dialog.SupportDialogFragment
import com.syletro.driverapp.ui.flow.FlowActivity
import com.syletro.driverapp.ui.flow.FlowFragment
import com.syletro.driverapp.ui.flow.model.FlowScreen
import com.syletro.driverapp.ui.flow.viewmodel.EmailVerifyState
import com.syletro.driverapp.ui.flow.viewmodel.EmailVerifyViewModel
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.User
import com.syletro.sdk.api.model.constants.KnownRequirement
import com.syletro.sdk.api.model.qualifications.Requirement
import me.saket.bettermovementmethod.BetterLinkMovementMethod

/**
 * Onboarding step that communicates a user is still waiting on email confirmation.
 *
 * The user can send the verification email via a button on this screen, check their confirmation status again,
 * and continue once the email is confirmed.
 */
class EmailVerifyFragment: FlowFragment() {
    /**
     * Assigned in setupView from onCreateView, so any access before the view is created throws
     * because the property is lateinit.
     */
    private lateinit var binding: FragmentFormEmailVerifyBinding
    private lateinit var viewModel: EmailVerifyViewModel

    companion object {
        fun newInstance() = EmailVerifyFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before the observer is attached and before start(), because state handling and
        // populateEmailRequirement both write into binding.
        setupView(inflater, container)

        // Observe for results
        viewModel = ViewModelProvider(this).get(EmailVerifyViewModel::class.java)
        viewModel.state.observe(viewLifecycleOwner, { state ->
            when(state ){
                // A null state is thrown as an error rather than passed over, so the screen never
                // silently keeps stale content.
                null -> { throw IllegalArgumentException("Unexpected null email verify state") }
                EmailVerifyState.START -> {
                    refreshUI()
                }
                EmailVerifyState.SEND_INPROGRESS -> {
                    binding.onboardingHeader.setStatusMessage(R.string.generic_loading)
                }
                EmailVerifyState.SEND_SUCCESS -> {
                    binding.onboardingHeader.setStatusMessage(R.string.email_verify_sent)
                }
                EmailVerifyState.SEND_ERROR -> {
                    binding.onboardingHeader.setStatusMessage(
                        getString(R.string.generic_error_details, viewModel.requireErrorDetails()),
                        true)
                }
                EmailVerifyState.CHECK_INPROGRESS -> {
                    binding.onboardingHeader.setStatusMessage(R.string.email_verify_refreshing)
                }
                EmailVerifyState.CHECK_COMPLETE -> {
                    val activity = requireFlowActivity()
                    // The activity takes in the refreshed flow first, so the default isComplete
                    // that refreshUI(true) reads from canContinue() is evaluated afterwards.
                    activity.processRemoteFlow(viewModel.requireFlowRefresh())
                    refreshUI(true)
                }
                EmailVerifyState.CHECK_ERROR -> {
                    binding.onboardingHeader.setStatusMessage(
                        getString(R.string.email_verify_refreshing_error, viewModel.requireErrorDetails()),
                        true
                    )
                }
                else -> { /** Ignore other states **/ }
            }
        })

        // Called after observe so the observer is already registered when the view model publishes
        // its first state.
        viewModel.start()

        return binding.root
    }

    /** Refreshes the email, the requirement status and the header message for the current state **/
    fun refreshUI(isRefresh: Boolean=false,
                  isComplete: Boolean = requireFlowActivity().canContinue()) {
        populateEmailRequirement()
        if(isComplete){
            setAlreadyConfirmedMode()
        }else{
            if(isRefresh) {
                binding.onboardingHeader.setStatusMessage(R.string.email_verify_still_unconfirmed)
            }else {
                binding.onboardingHeader.setStatusMessage(R.string.email_verify_unconfirmed)
            }
        }
    }

    /**
     * Only hides and shows views. Nothing in this fragment switches back to pending mode, so the
     * confirmed layout stays until the view is recreated.
     */
    private fun setAlreadyConfirmedMode(){
        binding.emailVerifyMessagePending.visibility = View.GONE
        binding.checkButton.visibility = View.GONE
        binding.sendButton.visibility = View.GONE
        binding.emailVerifyMessagePending.visibility = View.GONE
        binding.emailVerifyMessageSuccess.visibility = View.VISIBLE
        binding.nextButton.visibility = View.VISIBLE
    }

    private fun setupView(inflater: LayoutInflater, container: ViewGroup?){
        binding = FragmentFormEmailVerifyBinding.inflate(inflater, container, false)
        setHasMenu(MenuType.ONBOARDING_SESSION_STAGE)
        setupOnboardingHeader(binding.onboardingHeader, FlowScreen.EMAIL_VERIFY)

        binding.sendButton.setOnClickListener { onClickSendEmail() }
        binding.checkButton.setOnClickListener { onClickCheckStatus() }
        binding.nextButton.setOnClickListener { onClickNext() }
        // A click or a long click on any link in the pending message opens the support dialog
        // whatever its target. Returning true keeps the default link handling from running.
        binding.emailVerifyMessagePending.movementMethod = BetterLinkMovementMethod.newInstance().apply {
            setOnLinkClickListener { _, _ ->
                onClickContactUsLink()
                true // This consumes the link click
            }
            setOnLinkLongClickListener { _, _ ->
                onClickContactUsLink()
                true // This consumes the link long click
            }
        }
        // Fills in the email before any state arrives, which requires the activity to already hold
        // the CONFIRMED_EMAIL step requirement.
        populateEmailRequirement()
    }

    fun onClickContactUsLink(){
        // Returns without action when the fragment is not attached to an activity.
        val activity = activity ?: return
        SupportDialogFragment.showNow(requireContext(), activity.supportFragmentManager, FilterContext(UiCategory.REGISTRATION), null)
    }

    fun onClickSendEmail(){
        viewModel.callSendEmailVerify()
    }

    fun onClickCheckStatus(){
        // Refreshes the view model and then asks the host to refresh its bootstrap. The cast is
        // unchecked, so the host must be a FlowActivity.
        viewModel.refresh()
        (activity as FlowActivity).refreshBootstrap()
    }

    /**
     * Both defaults are read at call time: the step requirement comes from the flow activity and
     * the user from LMSDK.user().
     */
    private fun populateEmailRequirement(req: Requirement = requireFlowActivity().requireStepReq(
        KnownRequirement.CONFIRMED_EMAIL
    ), user: User = LMSDK.user() ){
        binding.email.text = user.email
        binding.qualificationStatus.populateQualification(req, "")
    }

    fun onClickNext(){
        // Restarting the view model leads back to START, which calls refreshUI; the host is then
        // asked to refresh its bootstrap.
        viewModel.start()
        (requireActivity() as FlowActivity).refreshBootstrap()
    }
}
