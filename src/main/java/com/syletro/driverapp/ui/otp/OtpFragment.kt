/*
 * Collects the code in six single-character fields and sends their joined text to the view model,
 * whose observed state drives the header status. codeViews and code are computed from the binding
 * on each read, so they are valid only while the view exists. Each filled field passes focus to
 * the next, and the next button tracks whether the joined length equals the field count. The view
 * model is started with the host activity's token. On success the screen shows the verified
 * message and hands over to post-login navigation.
 */
package com.syletro.driverapp.ui.otp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import com.syletro.driverapp.R
import com.syletro.driverapp.databinding.FragmentOtpBinding
import com.syletro.driverapp.navigation.Navigation
import com.syletro.driverapp.ui.base.MenuType
import com.syletro.driverapp.ui.flow.FlowFragment
import com.syletro.driverapp.ui.flow.model.FlowScreen
import com.syletro.driverapp.ui.flow.viewmodel.OtpVerifyState
import com.syletro.driverapp.ui.flow.viewmodel.OtpVerifyViewModel

/**
 * Entry of the six-digit one-time code of a multi-factor login. The code can be sent again; a
 * verified code opens the session.
 */
class OtpFragment : FlowFragment() {
    private lateinit var binding: FragmentOtpBinding
    private lateinit var viewModel: OtpVerifyViewModel

    /**
     * Rebuilt on every read from the current binding; the list order is the digit order of the
     * code.
     */
    private val codeViews
        get() = listOf(
            binding.verifyCode1, binding.verifyCode2, binding.verifyCode3,
            binding.verifyCode4, binding.verifyCode5, binding.verifyCode6
        )

    /**
     * Joins the field texts in order; for example, "1", "2", "" and "4" give "124", so an empty
     * field shortens the length.
     */
    private val code: String
        get() = codeViews.joinToString("") { it.text.toString() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOtpBinding.inflate(inflater, container, false)
        setHasMenu(MenuType.ONBOARDING_AUTH_STAGE)
        setupOnboardingHeader(binding.onboardingHeader, FlowScreen.FMA)

        // A filled cell moves the focus on; the button waits for all six digits.
        codeViews.forEachIndexed { index, view ->
            view.doAfterTextChanged { text ->
                if (!text.isNullOrEmpty()) codeViews.getOrNull(index + 1)?.requestFocus()
                // Compares the total joined length with six; with five fields filled the length is
                // 5 and the button stays off.
                binding.nextButton.isEnabled = code.length == codeViews.size
            }
        }
        // Starts disabled because no text change has run yet.
        binding.nextButton.isEnabled = false
        // The lambda reads code and viewModel at tap time, so it sends what the fields hold then.
        binding.nextButton.setOnClickListener { viewModel.verifyOtp(code) }
        binding.resendCode.setOnClickListener { viewModel.resendOtp() }

        viewModel = ViewModelProvider(this).get(OtpVerifyViewModel::class.java)
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                // A null state is treated as a programming error and crashes the screen.
                null -> throw IllegalArgumentException("Unexpected null OTP state")
                OtpVerifyState.RESEND_IN_PROGRESS,
                OtpVerifyState.VERIFICATION_IN_PROGRESS -> binding.onboardingHeader.setStatusMessage(R.string.generic_loading)
                // A sent code only clears the loading message.
                OtpVerifyState.RESEND_SUCCESS -> binding.onboardingHeader.setStatusMessage("")
                OtpVerifyState.RESEND_ERROR,
                OtpVerifyState.VERIFICATION_ERROR -> binding.onboardingHeader.setStatusMessage(
                    getString(R.string.generic_error_details, viewModel.requireErrorDetails()), true
                )
                OtpVerifyState.VERIFICATION_SUCCESS -> {
                    binding.verifiedMessage.visibility = View.VISIBLE
                    binding.onboardingHeader.setStatusMessage(R.string.generic_success)
                    // Post-login navigation takes over from here, using the host as a base
                    // activity.
                    Navigation.postLoginSuccess(requireBaseActivity)
                }
            }
        }
        // The token comes from the host; only an OtpActivity carries one.
        viewModel.start((requireActivity() as OtpActivity).token)
        return binding.root
    }

    companion object {
        fun newInstance() = OtpFragment()
    }
}
