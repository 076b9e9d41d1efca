/*
 * Runs the terms step of the onboarding flow. Checking the box enables the accept button, and an
 * optional link and body text come from OrganizationText. TermsViewModel publishes a state that
 * this fragment shows as the header's status message. onCreateView sets up the listeners, starts
 * observing the state and then calls viewModel.start(). Accepting looks up the TERMS requirement
 * in the flow activity's stepReqs and passes it to sendAgreement. On success, the activity
 * receives the view model's flow refresh and reloads its bootstrap.
 */
package com.syletro.driverapp.ui.flow.screens

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.syletro.driverapp.R
import com.syletro.driverapp.content.OrganizationText
import com.syletro.driverapp.databinding.FragmentFormTermsBinding
import com.syletro.driverapp.navigation.ExternalNavigation
import com.syletro.driverapp.ui.base.MenuType
import com.syletro.driverapp.ui.flow.FlowFragment
import com.syletro.driverapp.ui.flow.model.FlowScreen
import com.syletro.driverapp.ui.flow.viewmodel.TermsState
import com.syletro.driverapp.ui.flow.viewmodel.TermsViewModel
import com.syletro.sdk.api.model.constants.KnownRequirement

/**
 * Display Terms screen where user must check and acknowledge terms of use.
 */
class TermsFragment : FlowFragment() {

    private lateinit var binding: FragmentFormTermsBinding
    private lateinit var viewModel: TermsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFormTermsBinding.inflate(inflater, container, false)
        setHasMenu(MenuType.ONBOARDING_SESSION_STAGE)
        setupOnboardingHeader(binding.onboardingHeader, FlowScreen.TERMS)

        // Only the checkbox changes the button's enabled state; no starting value is set in code,
        // so the button begins as the layout defines it.
        binding.acceptCheckbox.setOnCheckedChangeListener { _, checked ->
            binding.acceptButton.isEnabled = checked
        }

        binding.acceptButton.setOnClickListener { onClickAccept() }

        val termsUrl = OrganizationText.termsUrl
        // TextUtils.isEmpty treats null and "" the same, so in either case the link keeps its
        // layout visibility and gets no click handler.
        if (!TextUtils.isEmpty(termsUrl)) {
            binding.termsUrl.visibility = View.VISIBLE
            binding.termsUrl.setOnClickListener {
                ExternalNavigation.launchCustomTabsIntent(requireContext(), termsUrl)
            }
        }

        val termsText = OrganizationText.registrationTermsText
        // With no organization text, the layout's default text stays in place.
        if (!TextUtils.isEmpty(termsText)) {
            binding.termsText.text = termsText
        }

        // The view model is scoped to the fragment rather than its view, so a recreated view
        // observes the same state holder again.
        viewModel = ViewModelProvider(this).get(TermsViewModel::class.java)
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. A null state
        // throws instead of being skipped, which forces every case to be handled.
        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            when (state ?: throw IllegalArgumentException("Unexpected null terms screen state")) {
                TermsState.START ->
                    binding.onboardingHeader.setStatusMessage(R.string.terms_start)
                TermsState.AGREEMENT_INPROGRESS ->
                    binding.onboardingHeader.setStatusMessage(R.string.terms_agreement_inprogress)
                TermsState.AGREEMENT_ERROR ->
                    binding.onboardingHeader.setStatusMessage(
                        getString(R.string.generic_error_details,
                            viewModel.requireErrorDetails()),
                        true)
                TermsState.AGREEMENT_SUCCESS -> {
                    binding.onboardingHeader.setStatusMessage(R.string.terms_agreement_success)
                    // The flow refresh from the agreement is processed first, then the bootstrap
                    // is refreshed.
                    requireFlowActivity().processRemoteFlow(viewModel.requireFlowRefresh())
                    requireFlowActivity().refreshBootstrap()
                }
            }
        })

        // Runs on every view creation, after the observer is attached.
        viewModel.start()

        return binding.root
    }

    /**
     * When stepReqs has no entry under the TERMS key, no request is sent and the header shows the
     * missing-requirement message instead.
     */
    fun onClickAccept() {
        val req = requireFlowActivity().stepReqs[KnownRequirement.TERMS.key]
        if (req != null) {
            viewModel.sendAgreement(req)
        } else {
            binding.onboardingHeader.setStatusMessage(R.string.terms_agreement_no_req)
        }
    }

    companion object {

        fun newInstance(): TermsFragment {
            return TermsFragment()
        }
    }
}
