/*
 * Runs the phone-code step: the buttons call the view model, and the view model's observed state
 * decides what the layout shows. onCreateView wires the clicks, subscribes to the state, starts
 * the view model, then seeds the first state from whether the mobile number is already validated.
 * The two start states switch between the code-entry controls and the verified message with its
 * next button. The progress, error and success states write to the header status. Both a
 * successful verification and the next button ask the host flow activity to refresh its bootstrap.
 */
package com.syletro.driverapp.ui.flow.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.syletro.driverapp.R
import com.syletro.driverapp.databinding.FragmentFormPhoneVerifyBinding
import com.syletro.driverapp.rules.UserRules
import com.syletro.driverapp.ui.base.MenuType
import com.syletro.driverapp.ui.flow.FlowFragment
import com.syletro.driverapp.ui.flow.model.FlowScreen
import com.syletro.driverapp.ui.flow.viewmodel.PhoneVerifyState
import com.syletro.driverapp.ui.flow.viewmodel.PhoneVerifyViewModel

/**
 * Onboarding step that checks the SMS code sent to the user's mobile phone. The code can be sent
 * again; once verified, the flow moves on.
 */
class PhoneVerifyFragment : FlowFragment() {
  private lateinit var binding: FragmentFormPhoneVerifyBinding
  /**
   * Assigned in onCreateView before the observer is attached; the click lambdas read it only when
   * tapped, so wiring the buttons first is fine.
   */
  private lateinit var viewModel: PhoneVerifyViewModel

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentFormPhoneVerifyBinding.inflate(inflater, container, false)
    setHasMenu(MenuType.ONBOARDING_SESSION_STAGE)
    setupOnboardingHeader(binding.onboardingHeader, FlowScreen.PHONE_VERIFY)
    // The lambda looks up viewModel at tap time, after it has been assigned below.
    binding.resendButton.setOnClickListener { viewModel.sendPhoneCode() }
    binding.verifyButton.setOnClickListener { onClickVerify() }
    binding.nextButton.setOnClickListener { requireFlowActivity().refreshBootstrap() }

    viewModel = ViewModelProvider(this).get(PhoneVerifyViewModel::class.java)
    viewModel.state.observe(viewLifecycleOwner) { state ->
      when (state) {
        // A null state is treated as a programming error and crashes the screen.
        null -> throw IllegalArgumentException("Unexpected null phone verify state")
        PhoneVerifyState.START_UNVERIFIED -> setVerifiedMode(false)
        PhoneVerifyState.START_VERIFIED -> setVerifiedMode(true)
        // Resend and verification share one loading message.
        PhoneVerifyState.RESEND_INPROGRESS,
        PhoneVerifyState.VERIFICATION_INPROGRESS -> binding.onboardingHeader.setStatusMessage(R.string.generic_loading)
        // A sent code only clears the loading message; the entry controls stay as they are.
        PhoneVerifyState.RESEND_SUCCESS -> binding.onboardingHeader.setStatusMessage("")
        // Both error states format the view model's error details into one generic message.
        PhoneVerifyState.RESEND_ERROR,
        PhoneVerifyState.VERIFICATION_ERROR -> binding.onboardingHeader.setStatusMessage(
          getString(R.string.generic_error_details, viewModel.requireErrorDetails()), true
        )
        PhoneVerifyState.VERIFICATION_SUCCESS -> {
          binding.onboardingHeader.setStatusMessage(R.string.generic_success)
          // Does what the next button does, so a verified code moves on without a further tap.
          requireFlowActivity().refreshBootstrap()
        }
      }
    }
    viewModel.start()
    // The start state comes from UserRules, so a number that is already validated goes straight to
    // the verified view.
    viewModel.updateState(
      if (UserRules.isMobileValidated()) PhoneVerifyState.START_VERIFIED else PhoneVerifyState.START_UNVERIFIED
    )
    return binding.root
  }

  /**
   * Shows either the entry group (code field, verify and resend buttons) or the verified group
   * (message and next button), never both, and clears any old status.
   */
  private fun setVerifiedMode(isVerified: Boolean) {
    binding.onboardingHeader.setStatusMessage("")
    binding.verifyCode.visibility = if (isVerified) View.GONE else View.VISIBLE
    binding.verifyButton.visibility = if (isVerified) View.GONE else View.VISIBLE
    binding.resendButton.visibility = if (isVerified) View.GONE else View.VISIBLE
    binding.verifiedMessage.visibility = if (isVerified) View.VISIBLE else View.GONE
    binding.nextButton.visibility = if (isVerified) View.VISIBLE else View.GONE
  }

  private fun onClickVerify() {
    // The typed code is trimmed first; for example, "  " becomes "", gets a required-field error
    // and sends no request.
    val code = binding.verifyCode.text.toString().trim()
    if (code.isEmpty()) {
      binding.verifyCode.error = getString(R.string.error_field_required)
      return
    }
    viewModel.verifyPhoneCode(code)
  }

  companion object {
    fun newInstance() = PhoneVerifyFragment()
  }
}
