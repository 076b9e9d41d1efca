/*
 * Shows the driver's personal and license details as an onboarding form, fills it from the SDK
 * user and then overwrites fields with any pending scan result, and submits the edited values
 * through PersonalInfoViewModel. onCreateView wires the header, dropdowns and edit mode, then
 * observes the view model's state before starting it with the active remote step. Most states
 * scroll to the top and write a status or error to the onboarding header. CHECK_COMPLETE hands the
 * refreshed flow to the activity, then either lists unmet requirements or clears scan data and
 * reloads bootstrap data. The country field's text watcher rebuilds stateAdapter, which the state
 * parsing used on submit depends on.
 */
package com.syletro.driverapp.ui.flow.screens

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ScrollView

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.syletro.driverapp.R
import com.syletro.driverapp.config.RuntimeConfig
import com.syletro.driverapp.databinding.FragmentFormPersonalInfoBinding
import com.syletro.driverapp.logging.ScanLogging
import com.syletro.driverapp.navigation.FragmentUtil
import com.syletro.driverapp.rules.calendar.MaterialCalendarUtil
import com.syletro.driverapp.scan.BlinkIdUtil
import com.syletro.driverapp.scan.CountryOptions
import com.syletro.driverapp.scan.StateAdapter
import com.syletro.driverapp.scan.StateOptions
import com.syletro.driverapp.ui.base.MenuType
import com.syletro.driverapp.ui.flow.FlowActivity
import com.syletro.driverapp.ui.flow.FlowBackingData
import com.syletro.driverapp.ui.flow.FlowFragment
import com.syletro.driverapp.ui.flow.model.FlowScreen
import com.syletro.driverapp.ui.flow.viewmodel.PersonalInfoState
import com.syletro.driverapp.ui.flow.viewmodel.PersonalInfoViewModel
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.User
import com.syletro.sdk.api.model.constants.RequirementStatus
import com.syletro.sdk.api.model.error.ErrorDetails
import com.syletro.sdk.api.model.qualifications.Requirement
import com.syletro.sdk.api.model.qualifications.Step

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import timber.log.Timber

class PersonalInfoFragment : FlowFragment() {

    /**
     * Inflated in onCreateView; every other method reads views through it, so none may run before
     * the view is created.
     */
    private lateinit var binding: FragmentFormPersonalInfoBinding

    private lateinit var viewModel: PersonalInfoViewModel

    /**
     * Assigned only by refreshStateOptions. populateUserData always sets the country text, which
     * fires the text watcher and so creates the adapter before any submit can parse the state
     * field.
     */
    private lateinit var stateAdapter: StateAdapter

    companion object {
        fun newInstance(): PersonalInfoFragment {
            return PersonalInfoFragment()
        }
    }

    /**
     * The editable flag is computed once here and used both for setupEditMode and
     * viewModel.isEditable, so the UI mode and the scan logging agree.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentFormPersonalInfoBinding.inflate(inflater, container, false)

        setHasMenu(MenuType.ONBOARDING_SESSION_STAGE)

        setupOnboardingHeader(binding.onboardingHeader, FlowScreen.BASIC_INFO)

        binding.nextButton.setOnClickListener { onClickNext() }

        /**
         * Find the editable flag by necessary variables
         */
        val isEditable = requireEditableOption()

        /**
         * Set up our dropdowns.
         */
        setupDropdowns()

        /**
         * Setup initial edit / read-only mode.
         */
        setupEditMode(isEditable)

        /**
         * Initialize and set up our view model.
         */
        viewModel = ViewModelProvider(this)[PersonalInfoViewModel::class.java]
        // The observer is registered before start() so that the first state emitted by the view
        // model reaches this fragment.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                // A null state is treated as a programming error and crashes rather than leaving
                // the form blank.
                null -> throw IllegalArgumentException("Unexpected basic info state")
                // User data is written first and scan data second, so any field the scan fills
                // replaces the stored value while the others keep it.
                PersonalInfoState.START -> {
                    populateUserData()

                    populateScanData()

                    // Once that UI is set up clear scan data.
                    FlowBackingData.clearScanData()
                }
                PersonalInfoState.USER_UPDATE_INPROGRESS -> {
                    binding.contentScroll.fullScroll(ScrollView.FOCUS_UP)

                    binding.onboardingHeader.setStatusMessage(R.string.basic_update_user)
                }
                PersonalInfoState.USER_UDPATE_ERROR_GENERAL -> {
                    binding.contentScroll.fullScroll(ScrollView.FOCUS_UP)

                    val msg = getString(
                        R.string.generic_error_details,
                        viewModel.requireErrorGeneral()
                    )

                    binding.onboardingHeader.setStatusMessage(msg, true)
                }
                // Server field errors are shown twice: as a list in the header and on each
                // matching input box.
                PersonalInfoState.USER_UPDATE_ERROR_DETAILS -> {
                    binding.contentScroll.fullScroll(ScrollView.FOCUS_UP)

                    binding.onboardingHeader.setErrorMessages(viewModel.requireErrorDetailsList())

                    processErrorDetails(viewModel.requireErrorDetailsList())
                }
                PersonalInfoState.DL_UPLOAD_INPROGRESS -> {
                    binding.contentScroll.fullScroll(ScrollView.FOCUS_UP)

                    binding.onboardingHeader.setStatusMessage(R.string.basic_update_docs)
                }
                PersonalInfoState.DL_UPLOAD_ERROR -> {
                    binding.contentScroll.fullScroll(ScrollView.FOCUS_UP)

                    val msg =
                        getString(R.string.error_scan_doc_image_upload, viewModel.requireErrorGeneral())
                    binding.onboardingHeader.setStatusMessage(msg, true)
                }
                PersonalInfoState.CHECK_INPROGRESS -> {
                    binding.contentScroll.fullScroll(ScrollView.FOCUS_UP)

                    binding.onboardingHeader.setStatusMessage(R.string.generic_loading)
                }
                PersonalInfoState.CHECK_ERROR -> {
                    binding.contentScroll.fullScroll(ScrollView.FOCUS_UP)

                    binding.onboardingHeader.setStatusMessage(
                        viewModel.requireErrorGeneral(),
                        true
                    )
                }
                // Reached after the view model's check finishes, whatever the outcome of the
                // requirements.
                PersonalInfoState.CHECK_COMPLETE -> {
                    val activity = requireFlowActivity()

                    // The refreshed remote flow is applied first because canContinue() and
                    // stepReqs below read the activity's updated step data.
                    activity.processRemoteFlow(viewModel.requireFlowRefresh())

                    // When the step still cannot continue, the header lists every requirement that
                    // failed or never started.
                    if (!requireFlowActivity().canContinue()) {
                        binding.contentScroll.fullScroll(ScrollView.FOCUS_UP)

                        binding.onboardingHeader.setStatusMessage(
                            getCombinedReqsMessage(requireFlowActivity().stepReqs),
                            true
                        )
                    } else {
                        // Once we are finally complete clear any scan result data
                        FlowBackingData.clearScanData()

                        binding.onboardingHeader.setStatusMessage(R.string.generic_success)

                        // The same activity as requireFlowActivity(), cast directly to call
                        // refreshBootstrap.
                        val flowActivity = requireActivity() as FlowActivity

                        // Reload the bootstrap data for the flow.
                        flowActivity.refreshBootstrap()
                    }
                }
            }
        }

        // populateScanData reads viewModel.isEditable, so the flag is set before start() can
        // emit START.
        viewModel.isEditable = isEditable

        // Find active step and resume view model
        val step: Step? = requireFlowActivity().stepInfo?.remoteStep

        // The step may be null when the activity has no step info; start() accepts that.
        viewModel.start(step)

        return binding.root
    }

    /**
     * Determine if user should be able to edit this information.
     */
    private fun requireEditableOption(): Boolean {
        // Find active step and determine if we should be able to edit.
        val step: Step? = requireFlowActivity().stepInfo?.remoteStep
        // The step may be null here as well; RuntimeConfig alone decides the result.
        val isEditable: Boolean = RuntimeConfig.allowBasicInfoEdit(step)
        return isEditable
    }

    /**
     * Must be called after fragment view is created.
     */
    private fun setupDropdowns() {
        // The adapter lists every CountryOptions value, so the adapter position maps straight back
        // to an enum entry.
        val countryAdapter = ArrayAdapter(
            requireContext(),
            R.layout.view_dropdown_material,
            CountryOptions.values()
        )

        // Work with the AutoCompleteTextView behind the country box directly.
        val countryAuto = binding.countryBox.editText as AutoCompleteTextView

        countryAuto.setAdapter(countryAdapter)

        // Fires on selection changes
        countryAuto.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Selection and click both resolve the adapter item and rebuild the state list; the
            // non-null assertion relies on the position being within the adapter.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selection: CountryOptions = countryAdapter.getItem(position)!!
                Timber.d("Item selected! $selection")

                refreshStateOptions(selection)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // No change occurs
            }
        }

        // Fires on item clicks
        countryAuto.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                val selection: CountryOptions = countryAdapter.getItem(position)!!
                Timber.d("Item clicked! $selection")

                refreshStateOptions(selection)
            }

        // Fires whenever the country text changes.
        countryAuto.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Runs on every edit and on every setText, including the programmatic ones in
            // populateUserData and populateScanData. Text that is not a known three-letter code is
            // passed as whatever findByIsoCode3 returns, and the state list is still rebuilt for
            // it.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val code = s.toString()

                val country = CountryOptions.findByIsoCode3(code)
                refreshStateOptions(country)
            }

            override fun afterTextChanged(s: Editable) {

            }

        })
    }

    /**
     * Editable mode will allow text entry, date picker integration and states will no longer be read-only.
     */
    private fun setupEditMode(isEditable: Boolean) {
        // Only the true branch enables fields and attaches picker listeners. The false branch
        // hides the dropdown icons and otherwise leaves every field in its inflated state.
        when (isEditable) {
            true -> {
                binding.firstName.isEnabled = true
                binding.middleName.isEnabled = true
                binding.lastName.isEnabled = true

                // Date of birth
                binding.dobBox.setOnClickListener { onClickDob() }
                binding.dob.setOnClickListener { onClickDob() }
                binding.dob.isEnabled = true

                binding.license.isEnabled = true
                binding.licenseVehicleClass.isEnabled = true

                // License Expiration
                binding.licenseExpirationBox.setOnClickListener { onClickExpiration() }
                binding.licenseExpiration.setOnClickListener{ onClickExpiration() }
                binding.licenseExpiration.isEnabled = true

                binding.address.isEnabled = true
                binding.city.isEnabled = true
                binding.country.isEnabled = true
                binding.state.isEnabled = true
                binding.zipCode.isEnabled = true
            }
            false -> {
                // Hide the end icon as part of read-only presentation
                binding.stateBox.setEndIconMode(TextInputLayout.END_ICON_NONE)
                binding.countryBox.setEndIconMode(TextInputLayout.END_ICON_NONE)
            }
        }
    }

    /**
     * Back always takes the user to the scan launch screen.
     */
    override fun handleOnBackPressed(): Boolean {
        // Replaces the current cluster fragment with the scan launch screen regardless of form or
        // request state, then returns true.
        val flowActivity = requireActivity() as FlowActivity

        FragmentUtil.replaceClusterFragment(
            flowActivity,
            ScanLaunchFragment.newInstance(),
            "scan_launch"
        )

        return true
    }

    /**
     * Fills the fields from the current SDK user.
     */
    private fun populateUserData() {
        // Reads the SDK's current user synchronously; null nested objects fall back to empty
        // strings below so that setText always receives text.
        val user: User = LMSDK.user()

        binding.firstName.setText(user.firstName)
        binding.middleName.setText(user.middleName ?: "")
        binding.lastName.setText(user.lastName)

        // Date of birth is shown exactly as stored, and the date picker can preselect it only if
        // it is in yyyy-MM-dd form.
        binding.dob.setText(user.dateOfBirth)
        binding.license.setText(user.driverLicense?.licenseId ?: "")
        binding.licenseExpiration.setText(user.driverLicense?.licenseExpiration ?: "")

        binding.address.setText(user.address?.streetAddress1 ?: "")
        binding.address2.setText(user.address?.streetAddress2 ?: "")
        binding.city.setText(user.address?.city ?: "")
        // The stored code is turned into a display name. Passing false as the filter flag sets the
        // text without opening the dropdown, and the same applies to the country line below.
        binding.state.setText(StateOptions.getDisplayNameFromCode(user.address?.state), false)
        binding.zipCode.setText(user.address?.zipCode ?: "")
        // Setting the country text fires the text watcher, which builds stateAdapter for that
        // country; the state text set just above is not cleared by that rebuild.
        binding.country.setText(user.address?.country ?: "", false)
    }

    /**
     * BlinkID result data will be mapped into our screen fields. Barcode data is preferred unless it
     * isn't populated - in which case the front of the license is used.
     */
    private fun populateScanData() {
        // With no scan result, the fields keep the user data written just before.
        val scanData = FlowBackingData.scanResult
        if (scanData == null) {
            ScanLogging.logMissingResult()
            return
        }

        val barcodeResult = scanData.barcodeResult

        // Normalize names from both result sources.
        val names = BlinkIdUtil.getNormalizedName(scanData, barcodeResult)

        // The barcode date wins whenever it holds a date; otherwise the value read from the front
        // of the license is used.
        val dob = if (barcodeResult.dateOfBirth.date != null) {
            barcodeResult.dateOfBirth
        } else {
            scanData.dateOfBirth
        }

        val expiration = if (barcodeResult.dateOfExpiry.date != null) {
            barcodeResult.dateOfExpiry
        } else {
            scanData.dateOfExpiry
        }

        // The document number falls back to the front-side value only when the barcode one is an
        // empty string.
        val expectedResultField = barcodeResult.documentNumber.ifEmpty { scanData.documentNumber }

        ScanLogging.logOnMissingExpectedResultData(
            expectedResultField,
            viewModel.isEditable
        )

        binding.firstName.setText(names.first)
        binding.lastName.setText(names.last)
        binding.middleName.setText(names.middle)

        // If the formatted result is not in yyyy-MM-dd form, onClickDob cannot parse it and the
        // picker opens with no preselected day.
        binding.dob.setText(BlinkIdUtil.formatTitleCase(BlinkIdUtil.formatDateResult(dob)))
        binding.license.setText(expectedResultField)

        // Use Custom formatter for alt date formats.
        binding.licenseExpiration.setText(
            BlinkIdUtil.formatDateResult(expiration)
        )

        // Use a simple string as returned by BlinkID with no formatting (i.e. F, C, etc..)
        val vehicleClass = barcodeResult.driverLicenseDetailedInfo.vehicleClass
        // Uses the barcode class when it is non-empty, otherwise the front-side class, and shows
        // it without formatting.
        binding.licenseVehicleClass.setText(vehicleClass.ifEmpty { scanData.driverLicenseDetailedInfo.vehicleClass })

        val address = barcodeResult.street.ifEmpty { scanData.address }
        binding.address.setText(BlinkIdUtil.formatTitleCase(address))
        // No second address line is read from the scan, so any stored value is cleared.
        binding.address2.setText("")
        // City and zip code come from the barcode only, with no fallback, and are written even
        // when empty.
        binding.city.setText(BlinkIdUtil.formatTitleCase(barcodeResult.city))

        val country =
            BlinkIdUtil.getNormalizedCountryCode(scanData.classInfo.isoAlpha3CountryCode)

        // Pass filter = false when using setText so that only the field is set.
        val region = scanData.classInfo.region
        val country2 = scanData.classInfo.country
        val state = BlinkIdUtil.getNormalizedStateCode(region, country2)
        // State and country are only written when normalization produced something, so an empty
        // result keeps the value from the user data.
        if (!TextUtils.isEmpty(state)) {
            binding.state.setText(state, false)
        }

        if (!TextUtils.isEmpty(country)) {
            binding.country.setText(country, false)
        }
        binding.zipCode.setText(barcodeResult.postalCode)
    }

    /**
     * Builds a fresh adapter on each call; the state text already in the field is not changed.
     */
    fun refreshStateOptions(countryOption: CountryOptions?) {
        val stateList = StateOptions.getStatesForCountry(countryOption)

        stateAdapter = StateAdapter(
            requireContext(),
            R.layout.view_dropdown_material,
            stateList,
        )

        val stateAuto = binding.stateBox.editText as AutoCompleteTextView
        stateAuto.setAdapter(stateAdapter)
    }

    fun onClickNext() {
        // Ignores taps while a request is running, so a double tap sends one update.
        if (viewModel.isInProgress) {
            return
        }

        // Stale field errors are removed before the new request so that only errors from this
        // attempt remain.
        resetErrors()

        viewModel.updateUser(buildUserFromFields())
    }

    /**
     * Opens a date picker preselected with the current field value when that value parses, and
     * writes the chosen day back as yyyy-MM-dd.
     */
    private fun onClickDob() {
        val builder = MaterialDatePicker.Builder.datePicker()
            .setTitleText(R.string.basic_field_dob)
        val text = binding.dob.text
        var parsedISO: Date? = null

        if (!text.isNullOrBlank()) {
            // The parser uses the default locale and is lenient, so text like 1990-13-01 parses to
            // 1991-01-01 instead of failing.
            val parser = SimpleDateFormat("yyyy-MM-dd")

            try {
                parsedISO = parser.parse(text.toString())
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        // On an empty or unparsable field the picker opens with its own defaults and no selection.
        if (parsedISO != null) {
            builder.setSelection(MaterialCalendarUtil.createDateSelection(parsedISO))

            val constraints = CalendarConstraints.Builder()
                .setOpenAt(MaterialCalendarUtil.createOpenAtMonth(parsedISO))
                .build()

            builder.setCalendarConstraints(constraints)
        }

        val picker = builder.build()

        // The picker's selection is converted to a local calendar before formatting; picking 5
        // March 1990 writes 1990-03-05 using US digits whatever the device locale.
        picker.addOnPositiveButtonClickListener {
            val local = MaterialCalendarUtil.getLocalCalendarFromSelection(it)

            val dateFormatted =
                SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    .format(local.time)

            binding.dob.setText(dateFormatted)
        }

        picker.show(childFragmentManager, "dob_picker")
    }

    /**
     * Works the same way as onClickDob for the expiration field, but logs parse failures at debug
     * level only.
     */
    private fun onClickExpiration() {
        val builder = MaterialDatePicker.Builder.datePicker()
            .setTitleText(R.string.basic_field_license_expiration)

        val licenseExpirationString = binding.licenseExpiration.text
        var parsedISO: Date? = null

        if (!licenseExpirationString.isNullOrBlank()) {
            val parser = SimpleDateFormat("yyyy-MM-dd")

            try {
                parsedISO = parser.parse(licenseExpirationString.toString())
            } catch (e: Exception) {
                Timber.d("Could not parse expiration field text: $licenseExpirationString")
            }
        }

        if (parsedISO != null) {
            builder.setSelection(MaterialCalendarUtil.createDateSelection(parsedISO))

            val constraints = CalendarConstraints.Builder()
                .setOpenAt(MaterialCalendarUtil.createOpenAtMonth(parsedISO))
                .build()

            builder.setCalendarConstraints(constraints)
        }

        val picker = builder.build()

        picker.addOnPositiveButtonClickListener {
            val local = MaterialCalendarUtil.getLocalCalendarFromSelection(it)

            val dateFormatted =
                SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    .format(local.time)

            binding.licenseExpiration.setText(dateFormatted)
        }

        picker.show(childFragmentManager, "expiration_picker")
    }

    private fun getStateSelectionCode(): String {
        return parseStateFromAutoCompleteTextView(binding.stateBox.editText as AutoCompleteTextView)
    }

    private fun getCountrySelectionCode(): String {
        return parseTextFromAutoCompleteTextView(binding.countryBox.editText as AutoCompleteTextView)
    }

    /**
     * Text starting with '-' counts as no selection: "-" gives "" while "USA" gives "USA".
     * Anything else is returned as typed.
     */
    private fun parseTextFromAutoCompleteTextView(textView: AutoCompleteTextView): String {
        val raw = textView.text.toString()

        var result = ""

        if (raw.isNotEmpty() && raw.first() != '-') {
            result = raw
        }

        return result
    }

    /**
     * Applies the same '-' rule, then looks the text up in stateAdapter. A match returns that
     * entry's code, while text with no match, position -1, is returned as typed.
     */
    private fun parseStateFromAutoCompleteTextView(textView: AutoCompleteTextView): String {
        val raw = textView.text.toString()

        var result = ""

        if (raw.isNotEmpty() && raw.first() != '-') {
            val position = stateAdapter.getPosition(raw)

            result = if (position == -1) {
                // Not a known state, return the raw text.
                raw
            } else {
                stateAdapter.getState(position).code
            }
        }

        return result
    }

    /**
     * Builds a fresh User from the fields and turns each empty string into null. The state and
     * country are parsed once and reused for both the address and the license.
     */
    private fun buildUserFromFields(): User {
        val userDraft = User()

        userDraft.firstName = binding.firstName.text.toString().ifEmpty { null }
        userDraft.middleName = binding.middleName.text.toString().ifEmpty { null }
        userDraft.lastName = binding.lastName.text.toString().ifEmpty { null }
        userDraft.dateOfBirth = binding.dob.text.toString().ifEmpty { null }

        val state = getStateSelectionCode().ifEmpty { null }
        val country = getCountrySelectionCode().ifEmpty { null }

        val addressDraft = User.Address()
        addressDraft.streetAddress1 = binding.address.text.toString().ifEmpty { null }
        addressDraft.streetAddress2 = binding.address2.text.toString().ifEmpty { null }
        addressDraft.city = binding.city.text.toString().ifEmpty { null }
        addressDraft.zipCode = binding.zipCode.text.toString().ifEmpty { null }

        addressDraft.state = state
        addressDraft.country = country

        userDraft.address = addressDraft

        val license = User.DriverLicense()
        license.licenseId = binding.license.text.toString().ifEmpty { null }

        // The license state and country are not separate inputs; they copy the address selection.
        license.licenseState = state
        license.licenseCountry = country
        license.licenseExpiration = binding.licenseExpiration.text.toString().ifEmpty { null }
        license.jurisdictionVehicleClass =
            binding.licenseVehicleClass.text.toString().ifEmpty { null }

        userDraft.driverLicense = license

        return userDraft
    }

    /**
     * Remove field errors for all fields
     */
    fun resetErrors() {
        binding.firstNameBox.error = null
        binding.firstNameBox.isErrorEnabled = false

        binding.middleNameBox.error = null
        binding.middleNameBox.isErrorEnabled = false

        binding.lastNameBox.error = null
        binding.lastNameBox.isErrorEnabled = false

        binding.dobBox.error = null
        binding.dobBox.isErrorEnabled = false

        binding.licenseBox.error = null
        binding.licenseBox.isErrorEnabled = false

        binding.licenseVehicleClass.error = null
        binding.licenseVehicleClassBox.isErrorEnabled = false

        binding.licenseExpirationBox.error = null
        binding.licenseExpirationBox.isErrorEnabled = false

        binding.addressBox.error = null
        binding.addressBox.isErrorEnabled = false

        binding.cityBox.error = null
        binding.cityBox.isErrorEnabled = false

        binding.stateBox.error = null
        binding.stateBox.isErrorEnabled = false

        binding.zipCodeBox.error = null
        binding.zipCodeBox.isErrorEnabled = false

        binding.countryBox.error = null
        binding.countryBox.isErrorEnabled = false
    }

    /**
     * Marks each error whose field key maps to a box and moves focus to the first mapped one. Keys
     * with no box are skipped and still appear in the header. Given errors for city then zip_code,
     * both boxes show messages and the city box gets focus. When two errors map to one box, the
     * later message replaces the earlier one.
     */
    private fun processErrorDetails(details: List<ErrorDetails>) {
        var didSetFocus = false

        details.forEach {
            val fieldKey = it.field

            val helper = fieldBoxUiMap(fieldKey)

            if (helper != null) {
                helper.isErrorEnabled = true
                helper.error = it.message

                if (!didSetFocus) {
                    helper.requestFocus()
                    didSetFocus = true
                }

            }
        }
    }

    /**
     * Maps a server error field key to the input box that shows its error.
     */
    private fun fieldBoxUiMap(fieldKey: String): TextInputLayout? {
        // Several server keys share one box: driver_license and license_id both mark the license
        // box, and license_state and state both mark the state box. Keys not listed, such as any
        // for date of birth, are logged and return null.
        return when (fieldKey) {
            "license_id" -> {
                binding.licenseBox
            }
            "jurisdiction_vehicle_class" -> {
                binding.licenseVehicleClassBox
            }
            "license_expiration" -> {
                binding.licenseExpirationBox
            }
            "driver_license" -> {
                binding.licenseBox
            }
            "license_state", "state" -> {
                binding.stateBox
            }
            "country" -> {
                binding.countryBox
            }
            "street_address_line_1", "address" -> {
                binding.addressBox
            }
            "last_name" -> {
                binding.lastNameBox
            }
            "middle_name" -> {
                binding.middleNameBox
            }
            "first_name" -> {
                binding.firstNameBox
            }
            "city" -> {
                binding.cityBox
            }
            "zip_code" -> {
                binding.zipCodeBox
            }
            else -> {
                Timber.w("Missing UI map for field key: $fieldKey")
                null
            }
        }
    }

    /**
     * Uses requirements from currently active step to form a formatted list error message.
     */
    private fun getCombinedReqsMessage(reqs: Map<String, Requirement>): CharSequence {
        // Starts from the heading string and appends a blank line, a bullet and the message for
        // each FAILED or NOTSTARTED requirement; map keys are ignored. Given two such requirements
        // with messages A and B, the result is the heading, then "• A", then "• B", each separated
        // by a blank line. With none, only the heading is returned.
        var result = getText(R.string.basic_reqs_error).toString()

        for ((_, u) in reqs) {
            if (u.status == RequirementStatus.FAILED ||
                u.status == RequirementStatus.NOTSTARTED
            ) {
                result += "\n\n" + "\u2022" + " " + u.message
            }
        }

        return result
    }
}
