/*
 * Runs a sign-up screen that collects an email, its confirmation, a password and an optional
 * invite code, checks them locally and hands them, with the slug of an organization option, to
 * SignUpUserViewModel. onCreateView wires the layout, observes the view model's state to drive the
 * header status, and then starts either a fixed-option flow or loading of the option list. When
 * loading reports START_READY the dropdown is filled once, and its selected index is kept on the
 * view model for getSelectedBastion to read during attemptSignUp. On FULL_SUCCESS the hosting
 * activity launches the launcher and finishes.
 */
package com.syletro.driverapp.ui.flow.screens

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.syletro.driverapp.R
import com.syletro.driverapp.config.AppConfig
import com.syletro.driverapp.config.BastionOption
import com.syletro.driverapp.content.OrganizationText
import com.syletro.driverapp.databinding.FragmentFormSignupBinding
import com.syletro.driverapp.navigation.Navigation
import com.syletro.driverapp.ui.base.BaseActivity
import com.syletro.driverapp.ui.base.MenuType
import com.syletro.driverapp.ui.flow.BastionUtil
import com.syletro.driverapp.ui.flow.FlowBackingData
import com.syletro.driverapp.ui.flow.FlowFragment
import com.syletro.driverapp.ui.flow.model.FlowScreen
import com.syletro.driverapp.ui.flow.viewmodel.SignUpUserState
import com.syletro.driverapp.ui.flow.viewmodel.SignUpUserViewModel

class SignUpFragment : FlowFragment() {
    private lateinit var binding: FragmentFormSignupBinding
    private lateinit var viewModel: SignUpUserViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFormSignupBinding.inflate(inflater, container, false)
        setHasMenu(MenuType.ONBOARDING_AUTH_STAGE)
        setupOnboardingHeader(binding.onboardingHeader, FlowScreen.SIGNUP)
        binding.registerFinePrint.setMovementMethod(LinkMovementMethod.getInstance())
        binding.registerFinePrint.setText(
            OrganizationText.getLoginDisclaimerStyled(requireContext())
        )
        // A pre-filled email from FlowBackingData is shown as is; only when it is empty is the
        // field enabled and focused for typing.
        if (!TextUtils.isEmpty(FlowBackingData.preAuthEmail)) {
            binding.email.setText(FlowBackingData.preAuthEmail)
        } else {
            binding.email.setEnabled(true)
            binding.email.requestFocus()
        }
        binding.registerButton.setOnClickListener { attemptSignUp() }
        // ViewModelProvider(this) scopes the view model to this fragment, so its state and
        // selected index outlive a recreated view.
        viewModel = ViewModelProvider(this).get(SignUpUserViewModel::class.java)
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so
        // binding is not touched after that.
        viewModel.state.observe(
            getViewLifecycleOwner(),
            Observer { state ->
                when (state) {
                    // A null state is treated as a programming error and crashes rather than being
                    // ignored.
                    null -> throw IllegalArgumentException("Unexpected register state")
                    SignUpUserState.START_LOADING -> binding.onboardingHeader.setStatusMessage(R.string.generic_loading)
                    SignUpUserState.START_READY -> {
                        binding.onboardingHeader.setStatusMessage("")
                        // START_READY can be delivered more than once, for example after the view
                        // is recreated; setupBastionDropdown guards against refilling.
                        setupBastionDropdown()
                    }
                    SignUpUserState.START_ERROR -> binding.onboardingHeader.setStatusMessage(
                        getString(
                            R.string.generic_error_details,
                            viewModel.errorDetails
                        ), true
                    )
                    // Only FULL_SUCCESS navigates, so SIGNUP_SUCCESS keeps the loading message.
                    SignUpUserState.SIGNUP_INPROGRESS, SignUpUserState.SIGNUP_SUCCESS ->                     // does not progress through success
                        binding.onboardingHeader.setStatusMessage(R.string.generic_loading)
                    SignUpUserState.FULL_SUCCESS -> {
                        binding.onboardingHeader.setStatusMessage(R.string.generic_success)
                        val activity: BaseActivity = requireBaseActivity
                        Navigation.launchLauncher(activity)
                        // Finishing after the launch removes this activity from the back stack.
                        activity.finish()
                    }
                    SignUpUserState.ERROR_API -> binding.onboardingHeader.setStatusMessage(
                        getString(
                            R.string.generic_error_details,
                            viewModel.errorDetails
                        ), true
                    )
                    SignUpUserState.ERROR_SESSION -> binding.onboardingHeader.setStatusMessage(
                        viewModel.errorDetails,
                        true
                    )
                    SignUpUserState.ERROR_CLIENT -> binding.onboardingHeader.setStatusMessage(
                        R.string.generic_error_client_validation,
                        true
                    )
                    else -> {
                    }
                }
            }
        )
        // With a predefined option the dropdown is hidden and never filled, and attemptSignUp
        // reads the same AppConfig option instead of the dropdown.
        if (AppConfig.hasPredefinedBastion()) {
            binding.bastionDropdownContainer.setVisibility(View.GONE)
            viewModel.startFixed(AppConfig.getSinglePredefinedBastionOption())
        } else {
            viewModel.startWithLoadBastions()
        }
        return binding.getRoot()
    }

    private fun setupBastionDropdown() {
        // A non-null adapter means setup already ran; repeating it would replace the adapter and
        // listener and lose the current selection.
        if (binding.bastionDropdown.getAdapter() != null) {
            return  // Prevent re-entry
        }
        val context: Context = requireContext()
        val list: List<BastionOption> = viewModel.organizationOptions
        val adapter = ArrayAdapter<BastionOption>(
            context,
            R.layout.view_dropdown_item_light,
            list
        )
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        binding.bastionDropdown.setAdapter(adapter)
        // The listener mirrors the spinner's position into the view model; onNothingSelected falls
        // back to index 0.
        binding.bastionDropdown.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                viewModel.selectedOrganizationOption = 0
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                viewModel.selectedOrganizationOption = position
            }
        })
        // Called after the listener is attached, so a selection made here can reach
        // selectedOrganizationOption through onItemSelected.
        checkSingleOptionItem(viewModel.organizationOptions)
    }

    /**
     * When BastionUtil picks an index, the dropdown is locked to it and swapped for a static
     * label, e.g. index 1 selects position 1 and shows options[1].label; a null result leaves the
     * dropdown for the user to choose from.
     */
    private fun checkSingleOptionItem(options: List<BastionOption>) {
        val context: Context = requireContext()
        val selectIndex: Int? = BastionUtil.getSingleItemIndexToSelect(options, context)
        if (selectIndex != null) {
            val valueMapping: Int = selectIndex
            binding.bastionDropdown.setSelection(valueMapping)
            binding.bastionDropdown.setEnabled(false)
            binding.bastionDropdownContainer.setVisibility(View.GONE)
            binding.bastionContainer.setVisibility(View.VISIBLE)
            binding.selectedBastion.setText(options[valueMapping].label)
        }
    }

    private fun attemptSignUp() {
        // Runs before any validation, so it happens even when the input is then rejected.
        viewModel.startReset()

        // Reset errors.
        binding.email.setError(null)
        binding.emailConfirm.setError(null)
        binding.password.setError(null)
        val email = binding.email.getText().toString().trim()
        val password = binding.password.getText().toString().trim()
        val emailConfirm = binding.emailConfirm.getText().toString().trim()
        // The invite code is not trimmed, so only a truly empty field becomes null; whitespace is
        // sent as entered.
        var inviteCode: String? = binding.inviteCode.getText().toString()
        if (TextUtils.isEmpty(inviteCode)) {
            inviteCode = null
        }
        // Checks run in order password, email, match, and each failure overwrites focusView, so
        // the last failing field gets focus; e.g. an empty password plus mismatched emails focuses
        // emailConfirm.
        var cancel = false
        var focusView: View? = null

        // Check that a password was entered.
        if (TextUtils.isEmpty(password)) {
            binding.password.setError(getString(R.string.error_field_required))
            focusView = binding.password
            cancel = true
        }

        // Check that an email address was entered.
        if (TextUtils.isEmpty(email)) {
            binding.email.setError(getString(R.string.error_field_required))
            focusView = binding.email
            cancel = true
        }
        // Compared after trimming, so trailing spaces in either field don't cause a mismatch.
        if (email != emailConfirm) {
            binding.emailConfirm.setError(getString(R.string.error_email_match))
            focusView = binding.emailConfirm
            cancel = true
        }
        if (cancel) {
            // Every branch that sets cancel also sets focusView, so it is non-null here.
            focusView!!.requestFocus()
            // Setting ERROR_CLIENT directly makes the observer show the client validation message
            // in the header.
            viewModel.state.setValue(SignUpUserState.ERROR_CLIENT)
        } else {
            // Proceed if valid
            if (AppConfig.hasPredefinedBastion()) {
                val fixedSelectedOption: BastionOption = AppConfig.getSinglePredefinedBastionOption()
                viewModel.callSignUpUser(
                    email,
                    password,
                    fixedSelectedOption.bastionSlugForSelectedEnvironment,
                    inviteCode
                )
            } else {
                val selectedOption: BastionOption? = getSelectedBastion()
                // A null option (index outside the list) or the dummy placeholder only shows a
                // toast; the view model state is left unchanged.
                if (selectedOption == null || selectedOption.isDummyOption) {
                    Toast.makeText(
                        requireContext(),
                        R.string.error_empty_signup_organization,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    viewModel.callSignUpUser(
                        email,
                        password,
                        selectedOption.bastionSlugForSelectedEnvironment,
                        inviteCode
                    )
                }
            }
        }
    }

    /**
     * getOrNull returns null for a negative index or one at or past the list size, e.g. index 0
     * while the list is still empty.
     */
    private fun getSelectedBastion(): BastionOption? {
        val index: Int = viewModel.selectedOrganizationOption
        val selectedOption: BastionOption? = viewModel.organizationOptions.getOrNull(index)
        return selectedOption
    }

    companion object {
        fun newInstance(): SignUpFragment {
            return SignUpFragment()
        }
    }
}
