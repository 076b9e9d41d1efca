/*
 * Collects the driver's mobile phone number during onboarding and submits it through
 * PhoneEntryViewModel. onCreateView ties the SMS consent checkbox to the Next button, then reacts
 * to each view-model state. START prefills the field from the SDK user's stored number, INPROGRESS
 * and the error states show header messages, and DONE asks the hosting FlowActivity to refresh its
 * bootstrap. The observer is registered before viewModel.start() is called. onClickNext either
 * reports invalid input or sends the cleaned number to callAddPhone.
 */
package com.syletro.driverapp.ui.flow.screens

import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.syletro.driverapp.R
import com.syletro.driverapp.databinding.FragmentFormPhoneEntryBinding
import com.syletro.driverapp.rules.UserRules
import com.syletro.driverapp.session.ServiceUtil
import com.syletro.driverapp.ui.base.MenuType
import com.syletro.driverapp.ui.flow.FlowActivity
import com.syletro.driverapp.ui.flow.FlowFragment
import com.syletro.driverapp.ui.flow.model.FlowScreen
import com.syletro.driverapp.ui.flow.viewmodel.PhoneEntryState
import com.syletro.driverapp.ui.flow.viewmodel.PhoneEntryViewModel
import com.syletro.sdk.LMSDK
import timber.log.Timber

class PhoneEntryFragment : FlowFragment() {

  private lateinit var binding: FragmentFormPhoneEntryBinding
  private lateinit var viewModel: PhoneEntryViewModel

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentFormPhoneEntryBinding.inflate(inflater, container, false)
    setHasMenu(MenuType.ONBOARDING_SESSION_STAGE)
    setupOnboardingHeader(binding.onboardingHeader, FlowScreen.PHONE_ENTRY)
    val owningOrgName = ServiceUtil.getCurrentUserOrg().name
    val smsCheckboxText = getString(R.string.sms_next_checkbox, owningOrgName)
    binding.smsAcceptCheckbox.text = smsCheckboxText
    // An already validated number pre-checks consent and enables Next; otherwise Next keeps its
    // layout state until the checkbox changes.
    if (UserRules.isMobileValidated()) {
      binding.smsAcceptCheckbox.isChecked = true
      binding.nextButton.isEnabled = true
    }
    // From here on, Next is enabled exactly while the consent box is checked.
    binding.smsAcceptCheckbox.setOnCheckedChangeListener { _, isChecked ->
      binding.nextButton.isEnabled = isChecked
    }
    binding.nextButton.setOnClickListener { onClickNext() }
    viewModel = ViewModelProvider(this).get(PhoneEntryViewModel::class.java)
    viewModel.state.observe(viewLifecycleOwner) { state ->
      when (state) {
        PhoneEntryState.START -> {
          val userProfile = LMSDK.user().mobilePhone
          binding.onboardingHeader.setStatusMessage("")
          if (!TextUtils.isEmpty(userProfile)) {
            // A stored number the widget cannot parse is only logged, leaving the field empty.
            try {
              binding.phoneEntry.setInternationalPhoneNumber(userProfile)
            } catch (e: Exception) {
              Timber.i("Could not prefill phone widget with number: $userProfile")
            }
          }
        }
        PhoneEntryState.INPROGRESS -> binding.onboardingHeader.setStatusMessage(R.string.phone_entry_inprogress)
        // The cast requires the host activity to be a FlowActivity.
        PhoneEntryState.DONE -> (requireActivity() as FlowActivity).refreshBootstrap()
        PhoneEntryState.ERROR_API -> binding.onboardingHeader.setStatusMessage(getString(
          R.string.phone_entry_error, viewModel.errorDetails
        ), true)
        PhoneEntryState.ERROR_EMPTY -> binding.onboardingHeader.setStatusMessage(getString(R.string.phone_entry_error_empty), true)
        else -> throw RuntimeException("Unexpected phone entry state")
      }
    }
    viewModel.start()
    // The widget's region comes from the country of the network the device reports.
    val tm = activity?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    binding.phoneEntry.setRegionCode(tm.networkCountryIso)
    return binding.root
  }

  private fun onClickNext() {
    val phoneEntered = binding.phoneEntry.text.toString()
    // Malformed and blank input both map to ERROR_EMPTY, so they show the same message.
    if (!binding.phoneEntry.isTextValidInternationalPhoneNumber()) {
      viewModel.state.value = PhoneEntryState.ERROR_EMPTY
      return
    }
    // strip whitespace and dashes before submitting
    val phoneEnteredCleaned = phoneEntered.replace("\\s|-".toRegex(), "")
    viewModel.callAddPhone(phoneEnteredCleaned)
  }

  companion object {
    /**
     * Takes no arguments; the fragment reads its data from ServiceUtil, UserRules and LMSDK.
     */
    fun newInstance(): PhoneEntryFragment {
      return PhoneEntryFragment()
    }
  }
}
