/*
 * Shows a confirmation screen for one selected availability result and submits it as a
 * reservation. The result is restored from saved state or arguments, then handed to a
 * ConfirmViewModel along with the current SDK user and the start and end times held by the
 * activity-scoped ReserveViewModel. The view model's submission status drives the screen: the
 * create button shows a loading state, an error dialog appears on failure, and success shows a
 * toast and finishes the activity. The terms checkbox passes its state to the view model, which
 * publishes whether the create button is enabled.
 */
package com.syletro.driverapp.ui.reserve.driver

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.syletro.driverapp.R
import com.syletro.driverapp.content.OrganizationText
import com.syletro.driverapp.databinding.FragmentReserveConfirmBinding
import com.syletro.driverapp.ui.base.SessionFragment
import com.syletro.driverapp.ui.common.markup.MarkupUtil
import com.syletro.driverapp.ui.dialog.CreateErrorDialogFragment
import com.syletro.driverapp.ui.reserve.driver.model.SubmissionStatus
import com.syletro.driverapp.ui.reserve.driver.viewmodel.ConfirmViewModel
import com.syletro.driverapp.ui.reserve.driver.viewmodel.ReserveViewModel
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.AvailableResult

/**
 * A Fragment that confirms and submits a one time Reservation.
 *
 */
class ConfirmFragment : SessionFragment() {

    /**
     * Set to null in onDestroyView, so the observers and helpers reach it through binding?.apply
     * and do nothing once the view is gone.
     */
    private var binding: FragmentReserveConfirmBinding? = null
    private lateinit var sharedViewModel: ReserveViewModel
    private lateinit var viewModel: ConfirmViewModel
    private lateinit var selectedItem: AvailableResult

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state takes priority over the arguments, so the result survives recreation, and
        // onSaveInstanceState writes it back under the same key. The arguments come from
        // newInstance, and requireArguments throws if there are none.
        selectedItem =
            (savedInstanceState ?: requireArguments()).getSerializable(ARG_AVAILABILITY_RESULT) as AvailableResult
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putSerializable(ARG_AVAILABILITY_RESULT, selectedItem)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val uiBinding = FragmentReserveConfirmBinding.inflate(inflater, container, false)
        val disclaimer =
            selectedItem.vehicle.group?.displayInfo?.atCreation?.disclaimer
        binding = uiBinding

        // Scoped to the activity so the reserve times are shared across its fragments, while
        // ConfirmViewModel belongs to this fragment alone.
        sharedViewModel = ViewModelProvider(requireActivity()).get(ReserveViewModel::class.java)
        viewModel = ViewModelProvider(this).get(ConfirmViewModel::class.java)
        viewModel.selectedResult = selectedItem
        viewModel.selectedDriver = LMSDK.user()
        viewModel.scheduledStart = sharedViewModel.requireStartReservedValue().time
        viewModel.scheduledEnd = sharedViewModel.requireEndReservedValue().time
        initObservers()
        // Must run after binding is assigned above, because it reaches the checkbox through the
        // binding.
        setupTermsCheckbox(disclaimer)
        uiBinding.terms.text = MarkupUtil.formatHtml(getDisclaimerText(disclaimer))
        uiBinding.terms.movementMethod = LinkMovementMethod.getInstance()

        uiBinding.createButton.setOnClickListener {
            viewModel.submit()
        }

        // The invoice card shows the quote when there is one and is hidden otherwise.
        val quote = selectedItem.quote

        if (quote != null) {
            uiBinding.invoiceCard.invoice.populateInvoice(quote)
        } else {
            uiBinding.invoiceCard.root.visibility = View.GONE
        }

        viewModel.start(disclaimer)
        return uiBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun initObservers() {
        viewModel.status.observe(viewLifecycleOwner) { submissionStatus ->
            when (submissionStatus) {
                // No UI change is needed while loading.
                SubmissionStatus.LOADING -> Unit // Ignore
                // Both error states show a dialog built from the view model's create error and
                // return the button to its idle state.
                SubmissionStatus.LOADING_ERROR, SubmissionStatus.FAILED -> {
                    CreateErrorDialogFragment.showNow(
                        childFragmentManager,
                        requireContext(),
                        viewModel.requireCreateError()
                    )
                    showButtonLoadingAnim(false)
                }
                SubmissionStatus.READY -> showButtonLoadingAnim(false)
                SubmissionStatus.SUBMITTING -> showButtonLoadingAnim(true)
                SubmissionStatus.SUCCESS -> {
                    Toast.makeText(
                        requireContext(),
                        R.string.submission_success,
                        Toast.LENGTH_SHORT
                    ).show()
                    // Finishing the activity closes the whole reservation flow, not just this
                    // fragment.
                    requireActivity().finish()
                }
                else -> throw RuntimeException("Unexpected submission status")
            }
        }
        // Keeps the create button's enabled state in step with the value the view model derives
        // from the terms checkbox.
        viewModel.confirmButtonStatus.observe(viewLifecycleOwner) { enabled ->
            binding?.apply {
                createButton.isEnabled = enabled
            }
        }
    }

    /**
     * Builds the text from the organization's create disclaimer, taken from the current vehicle
     * group rules. When a reservation disclaimer exists, two line separators and that disclaimer
     * are appended. For example, org text "A" and disclaimer "B" give "A", a blank line, then "B".
     * The caller formats the result as HTML.
     */
    private fun getDisclaimerText(reserveDisclaimer: String?): String {
        val orgCreateDisclaimer =
            OrganizationText.getCreateDisclaimerStyled(sharedViewModel.requireCurrentVgRules())
                .toString()
        return if (reserveDisclaimer.isNullOrEmpty()) {
            orgCreateDisclaimer
        } else {
            "$orgCreateDisclaimer${System.getProperty("line.separator")}${System.getProperty("line.separator")}$reserveDisclaimer"
        }
    }

    /**
     * While submitting, the button is disabled and its label is cleared so the progress bar stands
     * in for it. Otherwise the label is restored and the button is enabled again.
     */
    private fun showButtonLoadingAnim(show: Boolean) {
        binding?.apply {
            when {
                show == true -> {
                    createButton.isEnabled = false
                    createButton.text = ""
                    buttonProgressBar.visibility = View.VISIBLE
                }
                show == false -> {
                    createButton.isEnabled = true
                    createButton.text = getText(R.string.reservation_new_create)
                    buttonProgressBar.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The checkbox is shown only when the reservation has a non-empty disclaimer. Each check
     * change is sent to viewModel.setButtonStatus.
     */
    private fun setupTermsCheckbox(disclaimer: String? = null) {
        binding?.apply {
            termsCheckbox?.setOnCheckedChangeListener { _, isChecked ->
                viewModel.setButtonStatus(isChecked)
            }
        }
        val vis = if (disclaimer.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding?.apply {
            termsCheckbox?.visibility = vis
        }
    }

    companion object {
        /**
         * The same key is used for the fragment arguments and for saved instance state.
         */
        val ARG_AVAILABILITY_RESULT = "availability_slot"
        /**
         * Builds the fragment with the result stored as a Serializable in its arguments, where
         * onCreate later reads it.
         */
        fun newInstance(result: AvailableResult): ConfirmFragment {
            val fragment = ConfirmFragment()
            val args = Bundle()
            args.putSerializable(ARG_AVAILABILITY_RESULT, result)
            fragment.arguments = args
            return fragment
        }
    }
}
