/*
 * Shows the signature step of the onboarding flow. It turns the drawn signature into a PNG file
 * scaled to a fixed height and hands that file to SignatureViewModel to send. The view model's
 * state stream drives the header's status text and whether the next button is shown. A refreshed
 * flow is passed to the host activity before the view model is started again. After a successful
 * send, the bootstrap is refreshed straight away.
 */
package com.syletro.driverapp.ui.flow.screens

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.github.gcacace.signaturepad.views.SignaturePad
import com.syletro.driverapp.R
import com.syletro.driverapp.content.OrganizationText
import com.syletro.driverapp.databinding.FragmentFormSignatureCaptureBinding
import com.syletro.driverapp.storage.FileUtil
import com.syletro.driverapp.ui.base.MenuType
import com.syletro.driverapp.ui.common.markup.MarkupUtil
import com.syletro.driverapp.ui.flow.FlowFragment
import com.syletro.driverapp.ui.flow.model.FlowScreen
import com.syletro.driverapp.ui.flow.view.FlowHeaderView
import com.syletro.driverapp.ui.flow.viewmodel.SignatureState
import com.syletro.driverapp.ui.flow.viewmodel.SignatureViewModel
import com.syletro.sdk.api.model.constants.KnownRequirement
import com.syletro.sdk.api.model.constants.RequirementStatus
import java.io.File
import java.io.FileOutputStream

class SignatureCaptureFragment : FlowFragment() {
    private lateinit var binding: FragmentFormSignatureCaptureBinding
    private lateinit var viewModel: SignatureViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFormSignatureCaptureBinding.inflate(inflater, container, false)

        setHasMenu(MenuType.ONBOARDING_SESSION_STAGE)

        setupOnboardingHeader(binding.onboardingHeader, FlowScreen.SIGNATURE_CAPTURE)
        binding.nextButton.setOnClickListener {
            requireFlowActivity().refreshBootstrap()
        }
        binding.submitButton.setOnClickListener {
            // Reads the pad's current bitmap and writes it to a file through createLocalImage on
            // the calling thread. Only after that is the file passed to the view model for
            // sending.
            val signatureBitmap = binding.signaturePad.signatureBitmap
            val signatureFile = createLocalImage(signatureBitmap)
            viewModel.sendSignature(signatureFile)
        }
        binding.clearButton.setOnClickListener {
            binding.signaturePad.clear()
        }
        // Starts disabled so an empty pad cannot be submitted. The listener below enables it once
        // a stroke is signed and disables it again when the pad reports a clear.
        binding.submitButton.isEnabled = false
        binding.signaturePad.setOnSignedListener(object : SignaturePad.OnSignedListener {
            override fun onStartSigning() {
            }

            override fun onSigned() {
                binding.submitButton.isEnabled = true
            }

            override fun onClear() {
                binding.submitButton.isEnabled = false
            }
        })

        // Setup view model.
        viewModel = ViewModelProvider(this).get(SignatureViewModel::class.java)
        viewModel.state.observe(viewLifecycleOwner, { state ->
            when(state) {
                // A null state is treated as a programming error and crashes, rather than leaving
                // the header showing an old message.
                null -> throw IllegalArgumentException("Unexpected null signature screen state")
                SignatureState.QUALS_REFRESH_INPROGRESS -> binding.onboardingHeader.setStatusMessage(R.string.generic_loading)
                SignatureState.QUALS_REFRESH_ERROR -> binding.onboardingHeader.setStatusMessage(getString(R.string.generic_error_details, viewModel.requireErrorDetails()), true)
                SignatureState.QUALS_REFRESH_COMPLETE -> {
                    // Supply the refreshed flow to the host activity.
                    requireFlowActivity()
                            .processRemoteFlow(viewModel.requireFlowRefresh())
                    // Start viewModel signature flow as second part of life cycle.
                    viewModel.start(requireFlowActivity().canContinue())
                }
                SignatureState.NEEDS_SIGNATURE -> {
                    // The requirement may be absent from stepReqs. Absent or any status other than
                    // FAILED selects the normal prompt, and only FAILED selects the rejected
                    // wording.
                    val requirement = requireFlowActivity().stepReqs[KnownRequirement.SIGNATURE.key]
                    val signatureMessage = if (requirement?.status == RequirementStatus.FAILED) {
                        getString(R.string.signature_status_needs_signature_rejected, OrganizationText.termsUrl)
                    } else {
                        getString(R.string.signature_status_needs_signature, OrganizationText.termsUrl)
                    }
                    // Both messages embed the terms URL. They are run through formatHtml so that
                    // markup in the string resource is rendered.
                    binding.onboardingHeader.setStatusMessage(MarkupUtil.formatHtml(signatureMessage))
                    // Next stays hidden while a signature is still owed. It becomes visible only
                    // in SIGNED_EXISTING or SIGN_SUCCESS.
                    binding.nextButton.visibility = View.GONE
                }
                SignatureState.SUBMIT_INPROGRESS -> binding.onboardingHeader.setStatusMessage(R.string.signature_status_sending_signature)
                SignatureState.SUBMIT_ERROR -> binding.onboardingHeader.setStatusMessage(getString(R.string.generic_error_details, viewModel.requireErrorDetails()), true)
                SignatureState.SIGNED_EXISTING -> {
                    binding.onboardingHeader.setStatusMessage(R.string.signature_status_already_signed)
                    binding.nextButton.visibility = View.VISIBLE
                }
                SignatureState.SIGN_SUCCESS -> {
                    binding.onboardingHeader.setStatusMessage(R.string.signature_status_new_signature_success)
                    binding.nextButton.visibility = View.VISIBLE
                    // Unlike SIGNED_EXISTING, a new signature refreshes the bootstrap at once,
                    // without waiting for the user to press next.
                    requireFlowActivity().refreshBootstrap()
                }
            }

        })
        // Start life cycle.
        viewModel.start(requireFlowActivity().canContinue())

        return binding.root
    }

    /**
     * Scales to a fixed height of 1080 and keeps the aspect ratio, truncating the width. For
     * example, a 540x270 pad gives a ratio of 2.0, so the output is 2160x1080.
     */
    fun createLocalImage(original: Bitmap): File {

        val imageFile = FileUtil.createCaptureFile(requireContext(), "signature", ".png")

        val height: Int = 1080
        val width = (height * (original.width.toDouble() / original.height)).toInt()
        val scaledImage = Bitmap.createScaledBitmap(original, width, height, true)
        // use closes the stream even if compress throws. The file is returned whether or not
        // compress reports success.
        FileOutputStream(imageFile).use { scaledImage!!.compress(Bitmap.CompressFormat.PNG, 80, it) }
        return imageFile
    }


    companion object {
        /**
         * Takes no arguments, because all screen state comes from the view model and the host
         * activity.
         */
        fun newInstance(): SignatureCaptureFragment {
            return SignatureCaptureFragment()
        }
    }
}
