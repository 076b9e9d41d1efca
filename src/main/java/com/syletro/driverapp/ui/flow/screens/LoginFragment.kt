/*
 * Runs the login screen of an onboarding flow: it collects an email and password, checks them
 * together with an organization choice, and hands the login to LoginViewModel. The view model's
 * LiveData state drives everything visible afterwards, including status messages, filling the
 * organization dropdown, and navigation to the OTP screen or past login. Organization options come
 * either from AppConfig's predefined bastion or from a load the view model runs. The dropdown
 * position always indexes viewModel.organizationOptions, so the adapter and that list have to stay
 * in step.
 */
package com.syletro.driverapp.ui.flow.screens

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.syletro.driverapp.R
import com.syletro.driverapp.config.AppConfig
import com.syletro.driverapp.config.BastionOption
import com.syletro.driverapp.databinding.FragmentFormLoginBinding
import com.syletro.driverapp.navigation.Navigation
import com.syletro.driverapp.ui.base.MenuType
import com.syletro.driverapp.ui.dialog.PasswordResetDialog
import com.syletro.driverapp.ui.flow.BastionUtil
import com.syletro.driverapp.ui.flow.FlowBackingData
import com.syletro.driverapp.ui.flow.FlowFragment
import com.syletro.driverapp.ui.flow.model.FlowScreen
import com.syletro.driverapp.ui.flow.viewmodel.LoginState
import com.syletro.driverapp.ui.flow.viewmodel.LoginViewModel

class LoginFragment : FlowFragment() {

    private lateinit var binding: FragmentFormLoginBinding
    private lateinit var viewModel: LoginViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFormLoginBinding.inflate(inflater, container, false)
        setHasMenu(MenuType.ONBOARDING_AUTH_STAGE)
        setupOnboardingHeader(binding.onboardingHeader, FlowScreen.LOGIN)

        // populate preset login email address
        if (!TextUtils.isEmpty(FlowBackingData.preAuthEmail)) {
            binding.username.setText(FlowBackingData.preAuthEmail)
            binding.onboardingHeader.setStatusMessage(R.string.email_login_welcome_back)
        }

        binding.password.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
                attemptLogin()
                return@setOnEditorActionListener true
            }
            false
        }

        binding.passwordReset.setOnClickListener { onClickPasswordReset() }
        binding.loginButton.setOnClickListener { attemptLogin() }
        binding.signupButton.setOnClickListener { onClickSignup() }

        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        // A null state is treated as a bug and crashes. Both error branches and the OTP branch
        // read details or a token from the view model, so the view model must set those before it
        // posts these states.
        viewModel.state.observe(viewLifecycleOwner, { state: LoginState? ->
            when (state) {
                null -> throw RuntimeException("Unexpected login state")

                LoginState.LOADING_BASTIONS -> {
                    binding.onboardingHeader.setStatusMessage(R.string.generic_loading)
                }
                // The dropdown is only built once options are ready. Until then,
                // checkValidNetworkSelection rejects login and password reset.
                LoginState.BASTIONS_READY -> {
                    binding.onboardingHeader.setStatusMessage("")
                    setupOrganizationDropdown()
                }

                LoginState.INPROGRESS -> binding.onboardingHeader.setStatusMessage(R.string.email_login_status_inprogress)
                LoginState.LOADING_SESSION -> binding.onboardingHeader.setStatusMessage(R.string.email_login_status_loading_session)
                LoginState.FULL_SUCCESS -> {
                    binding.onboardingHeader.setStatusMessage(R.string.email_login_status_success)
                    Navigation.postLoginSuccess(requireBaseActivity)
                }

                LoginState.ERROR_GENERAL -> {
                    binding.onboardingHeader.setStatusMessage(getString(R.string.error_onboarding_login, viewModel.requireErrorDetails()), true)
                }
                LoginState.ERROR_401 -> {
                    binding.onboardingHeader.setStatusMessage(getString(R.string.error_onboarding_login, viewModel.requireErrorDetails()), true)
                }
                LoginState.ERROR_CLIENT_VALIDATION -> {
                    binding.onboardingHeader.setStatusMessage(getString(R.string.error_login_status_client), true)
                }
                LoginState.ERROR_SESSION -> {
                    binding.onboardingHeader.setStatusMessage(viewModel.requireErrorDetails(), true)
                }
                LoginState.OTP_REQUIRED -> {
                    Navigation.launchOtpActivity(requireBaseActivity, viewModel.requireToken())
                }
                else -> { }
            }
        })

        // With a predefined bastion there is no organization to pick and no signup entry, so both
        // controls are hidden and the configured options go straight to the view model.
        if (AppConfig.hasPredefinedBastion()) {
            viewModel.onOrganizationOptionsReady(AppConfig.getPredefinedBastionOptions())
            binding.bastionDropdownContainer.visibility = View.GONE
            binding.signupButton.visibility = View.GONE
        } else {
            binding.bastionDropdownContainer.visibility = View.VISIBLE
            binding.signupButton.visibility = View.VISIBLE
            viewModel.loadPublicOrganizations(email)
        }

        return binding.root
    }

    /**
     * Each check that fails overwrites focusView, so the last failing check wins focus. If
     * username and password are both empty and the network choice is valid, focus lands on
     * username. A network error always takes focus from both fields.
     */
    private fun attemptLogin() {
        // Reset errors.
        binding.username.error = null
        binding.password.error = null
        if (binding.errorText.visibility == View.VISIBLE) {
            // clear previous error
            binding.errorText.visibility = View.GONE
        }

        // Store values at the time of the login attempt.
        val username = binding.username.text.toString().trim()
        // Only the username is trimmed. The password is kept exactly as typed, so spaces around it
        // count.
        val password = binding.password.text.toString()
        var cancel = false
        var focusView: View? = null

        // Password is required.
        if (TextUtils.isEmpty(password)) {
            binding.password.error = getString(R.string.error_field_required)
            focusView = binding.password
            cancel = true
        }

        // Username is required.
        if (TextUtils.isEmpty(username)) {
            binding.username.error = getString(R.string.error_field_required)
            focusView = binding.username
            cancel = true
        }

        val networkError = checkValidNetworkSelection()
        if (networkError != null) {
            binding.errorText.text = networkError
            binding.errorText.visibility = View.VISIBLE
            focusView = binding.bastionDropdown
            cancel = true
        }

        // cancel is only set in branches that also assign focusView, so focusView is non-null
        // here.
        if (cancel) {
            // There was an error; don't attempt login and focus the
            // field with an error.
            // Set client validation error state
            setClientValidationErrorState()
            focusView!!.requestFocus()
        } else {
            val selectedOption = selectedOrganizationOption
            // Only the slug for the selected environment is sent. The option object itself stays
            // in the fragment.
            val bastionSlug = selectedOption.bastionSlugForSelectedEnvironment
            viewModel.callLogin(username, password, bastionSlug, requireContext())
        }
    }

    fun setClientValidationErrorState() {
        // Error details are cleared before the state changes, so the observer does not run with
        // stale details. Setting value notifies observers at once, and the observer then shows the
        // generic client-validation message.
        viewModel.errorDetails = ""
        viewModel.state.value = LoginState.ERROR_CLIENT_VALIDATION
    }

    private fun setupOrganizationDropdown() {
        val context = requireContext()
        val options = viewModel.organizationOptions
        // The adapter wraps the view model's list directly. Dropdown positions therefore equal
        // list indices, which selectedOrganizationOption depends on.
        val adapter = ArrayAdapter(context, R.layout.view_dropdown_item_light, options)
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        binding.bastionDropdown.adapter = adapter
        checkSingleOptionItem(viewModel.organizationOptions)
    }

    private fun checkSingleOptionItem(options: List<BastionOption>) {
        val itemIndexToSelect = BastionUtil.getSingleItemIndexToSelect(options, requireContext())
        // When BastionUtil returns an index, the choice is locked in. The dropdown is selected,
        // disabled and hidden, and the option's label is shown as plain text in its place.
        if (itemIndexToSelect != null) {
            val indexValue = itemIndexToSelect
            binding.bastionDropdown.setSelection(indexValue)
            binding.bastionDropdown.isEnabled = false
            binding.bastionDropdownContainer.visibility = View.GONE
            binding.bastionContainer.visibility = View.VISIBLE
            binding.selectedBastion.text = options[indexValue].label
        }
    }

    private val email: String
        get() = binding.username.text.toString()

    /**
     * The dropdown's position is used as a raw list index. INVALID_POSITION (-1) or an empty list
     * would throw, so callers go through checkValidNetworkSelection first.
     */
    val selectedOrganizationOption: BastionOption
        get() {
            val selectedIndex = binding.bastionDropdown.selectedItemPosition
            return viewModel.organizationOptions[selectedIndex]
        }

    fun onClickPasswordReset() {
        // This uses the same checks as login, but reports the problem in a toast, because the
        // inline error text belongs to the login form. The username goes to the dialog untrimmed.
        val networkError = checkValidNetworkSelection()
        if (networkError != null) {
            Toast.makeText(requireContext(), networkError, Toast.LENGTH_SHORT).show()
            return
        }

        val selectedBastionIndex = binding.bastionDropdown.selectedItemPosition
        val selectedOption = viewModel.organizationOptions[selectedBastionIndex]
        PasswordResetDialog.showAlertDialog(
            requireContext(),
            binding.username.text.toString(),
            selectedOption.bastionSlugForSelectedEnvironment)
    }

    fun onClickSignup() {
        // Signup is reached by jumping to the SIGNUP screen's default id in the hosting flow
        // activity.
        requireFlowActivity().jumpToId(FlowScreen.SIGNUP.defaultId)
    }

    /**
     * Returns string error, or null if successful
     */
    fun checkValidNetworkSelection(): String? {
        // The order of these checks matters. Each one guards the next: loading, then an empty
        // list, then no selection, then the dummy check, which reads selectedOrganizationOption
        // and would fail on a -1 position. For example, a one-item list whose only entry is a
        // dummy option, selected at position 0, reaches the last branch and returns the
        // no-selection message.
        if (viewModel.state.value == LoginState.LOADING_BASTIONS) {
            return getString(R.string.error_login_options_not_ready)
        } else if (viewModel.organizationOptions.isEmpty()) {
            return getString(R.string.error_login_options_empty)
        } else if (binding.bastionDropdown.selectedItemPosition == AdapterView.INVALID_POSITION) {
            return getString(R.string.error_login_options_no_selection)
        } else if (selectedOrganizationOption.isDummyOption) {
            return getString(R.string.error_login_options_no_selection)
        }
        return null
    }

    companion object {
        /**
         * This lets Java callers write LoginFragment.newInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance() = LoginFragment()
    }
}
