/*
 * Lets the driver start a licence scan and keeps the outcome for the next step. A tap checks that
 * the scanning SDK is loaded and that the device is compatible, then launches the scanner activity
 * with a bundle that wraps one combined recognizer. When that activity returns OK with data, the
 * bundle is refilled from the intent, which puts the result into the same recognizer instance. The
 * old scan files are then cleared, both sides are saved as cache JPEGs, the result is stored, and
 * the flow moves to the basic-info screen. The lazy properties keep the recognizer and the bundle
 * as the same instances between launch and result.
 */
package com.syletro.driverapp.ui.flow.screens

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.microblink.entities.recognizers.RecognizerBundle
import com.microblink.entities.recognizers.blinkid.generic.BlinkIdCombinedRecognizer
import com.microblink.image.Image
import com.microblink.uisettings.ActivityRunner
import com.microblink.uisettings.BlinkIdUISettings
import com.syletro.driverapp.LMDriverApplication
import com.syletro.driverapp.R
import com.syletro.driverapp.databinding.FragmentFormScanLauncherBinding
import com.syletro.driverapp.navigation.FragmentUtil
import com.syletro.driverapp.scan.BlinkIdUtil
import com.syletro.driverapp.ui.base.MenuType
import com.syletro.driverapp.ui.flow.FlowBackingData
import com.syletro.driverapp.ui.flow.FlowFragment
import com.syletro.driverapp.ui.flow.model.FlowScreen
import java.io.File

/**
 * Onboarding step that scans both sides of the driver licence with BlinkID. The images and the
 * result go to [FlowBackingData], then [PersonalInfoFragment] shows what was read.
 */
class ScanLaunchFragment : FlowFragment() {
  private lateinit var binding: FragmentFormScanLauncherBinding

  // Built on first use, after the licence check in onClickScan.
  private val recognizer by lazy { BlinkIdCombinedRecognizer().apply { setReturnFullDocumentImage(true) } }
  /**
   * Wraps the single recognizer; loadFromIntent later fills that same object, which is why the
   * result is read from the recognizer.
   */
  private val recognizerBundle by lazy { RecognizerBundle(recognizer) }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentFormScanLauncherBinding.inflate(inflater, container, false)
    setHasMenu(MenuType.ONBOARDING_SESSION_STAGE)
    setupOnboardingHeader(binding.onboardingHeader, FlowScreen.SCAN_LAUNCH)
    binding.scanButton.setOnClickListener { onClickScan() }
    return binding.root
  }

  private fun onClickScan() {
    // Without a loaded licence the scanner cannot run.
    if (!LMDriverApplication.getInstance().isMicroblinkSdkLoaded) {
      binding.onboardingHeader.setStatusMessage(R.string.error_fatal_microblink, true)
      return
    }
    // A non-null value means the device cannot scan, and it is shown as the error status
    // unchanged.
    val incompatible = BlinkIdUtil.compatibilityCheck(requireContext())
    if (incompatible != null) {
      binding.onboardingHeader.setStatusMessage(incompatible, true)
      return
    }
    // The outcome returns through onActivityResult under SCAN_REQUEST_CODE.
    ActivityRunner.startActivityForResult(this, SCAN_REQUEST_CODE, BlinkIdUISettings(recognizerBundle))
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Other requests, cancelled scans and empty intents return here, before anything is cleared,
    // so a cancel leaves the previous scan data as it was.
    if (requestCode != SCAN_REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
      return
    }
    // Without this load the recognizer's result would not reflect the scan that just finished.
    recognizerBundle.loadFromIntent(data)
    val result = recognizer.result
    // Both previous files are cleared first; each is then replaced by this scan's image, or by
    // null when that side has none.
    FlowBackingData.clearScanFile()
    FlowBackingData.clearBackScanFile()
    FlowBackingData.scanFile = saveImage(result.fullDocumentFrontImage, "scan_front.jpg")
    FlowBackingData.scanBackFile = saveImage(result.fullDocumentBackImage, "scan_back.jpg")
    FlowBackingData.scanResult = result
    // Replaces the fragment in the flow cluster, using the basic-info screen's default id.
    FragmentUtil.replaceClusterFragment(
      requireFlowActivity(),
      PersonalInfoFragment.newInstance(),
      FlowScreen.BASIC_INFO.defaultId
    )
  }

  /** Writes the image as a JPEG in the cache folder; null when there is no image. */
  private fun saveImage(image: Image?, name: String): File? {
    // Also null when the image yields no bitmap, so no file is written in either case.
    val bitmap = image?.convertToBitmap() ?: return null
    // The fixed name means each scan overwrites the last file for that side.
    val file = File(requireContext().cacheDir, name)
    // Quality 90 on the 0–100 JPEG scale; use closes the stream even if compress throws.
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    return file
  }

  companion object {
    /**
     * Matched in onActivityResult to tell this scan's result apart from others.
     */
    private const val SCAN_REQUEST_CODE = 1001

    fun newInstance() = ScanLaunchFragment()
  }
}
