/*
 * Hosts one web-driven step of a flow in a WebView. On view creation it fetches a transfer token,
 * appends it to the stored URL and loads the page with agent and language headers. Navigations to
 * special exit paths are caught and turned into flow actions instead of page loads. A file input
 * on the page is answered by a camera capture or a system file picker. The page's pending
 * ValueCallback and the capture URI are shared state, held until onActivityResult or a cancel path
 * resolves them, and each load handler shows exactly one of the error, token error, progress and
 * webview views.
 */
package com.syletro.driverapp.ui.flow.screens

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.syletro.driverapp.R
import com.syletro.driverapp.config.AgentConfig
import com.syletro.driverapp.config.AppConfig
import com.syletro.driverapp.content.OrganizationText
import com.syletro.driverapp.databinding.FragmentFormWebflowBinding
import com.syletro.driverapp.navigation.CameraUtil
import com.syletro.driverapp.navigation.ExternalNavigation
import com.syletro.driverapp.permission.PermissionRequests
import com.syletro.driverapp.permission.manager.CheckResult
import com.syletro.driverapp.permission.manager.PermissionResultCallback
import com.syletro.driverapp.permission.manager.RationaleCallback
import com.syletro.driverapp.storage.FileUtil
import com.syletro.driverapp.ui.base.BaseActivity
import com.syletro.driverapp.ui.base.MenuType
import com.syletro.driverapp.ui.common.WebViewUtil
import com.syletro.driverapp.ui.dialog.SupportDialogFragment
import com.syletro.driverapp.ui.flow.FlowActivity
import com.syletro.driverapp.ui.flow.FlowFragment
import com.syletro.driverapp.ui.flow.model.FlowEvent
import com.syletro.driverapp.ui.flow.model.FlowScreen
import com.syletro.driverapp.ui.flow.model.WebFlowExitPoint
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.TransferToken
import com.syletro.sdk.api.model.meta.Meta
import timber.log.Timber

class WebFlowFragment : FlowFragment() {

	/**
	 * Base page URL without the token; the token parameters are added on every fetch, so this
	 * value stays reusable across reloads and restores.
	 */
	private lateinit var loadUrl: String
	private lateinit var binding: FragmentFormWebflowBinding
	/**
	 * Pending answer to the page's file input; null means no chooser is open, and onActivityResult
	 * returns early in that case.
	 */
	var filePathCallback: ValueCallback<Array<Uri>>? = null
	/**
	 * Content URI the camera writes into; only read when the camera result comes back OK.
	 */
	var captureUri: Uri? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Saved state wins over arguments so a recreated fragment keeps its URL; the !! throws if
		// neither bundle holds ARG_LOAD_URL, so arguments must come from newArguments.
		loadUrl = (savedInstanceState ?: requireArguments).getString(ARG_LOAD_URL)!!
		Timber.d("onCreate: loadUrl=$loadUrl")
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// A String is Serializable, so storing it this way still reads back with getString in
		// onCreate.
		outState.putSerializable(ARG_LOAD_URL, loadUrl)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		super.onCreateView(inflater, container, savedInstanceState)
		binding = FragmentFormWebflowBinding.inflate(LayoutInflater.from(requireContext()))

		// The flow event picks the menu and header style; other events only log a warning and get
		// neither.
		when (val event = requireFlowActivity().event) {
			FlowEvent.USER_REGISTRATION -> {
				setHasMenu(MenuType.ONBOARDING_SESSION_STAGE)
				setupOnboardingHeader(binding.flowHeader, FlowScreen.WEBFLOW)
			}
			FlowEvent.RESERVATION_PRE_START, FlowEvent.RESERVATION_PRE_END -> {
				setHasMenu(MenuType.INSPECTION)
				binding.flowHeader.setupInspectionHeader(FlowScreen.WEBFLOW)
			}
			else -> Timber.w("Unexpected flow event for webview: $event")
		}
		binding.flowHeader.binding.headerTextContainer.visibility = View.GONE

		// Token failures need a fresh token, so this retries the whole fetch, while the reload
		// button below only reloads the page already in the WebView.
		binding.tokenReload.setOnClickListener {
			binding.error.visibility = View.GONE
			binding.tokenError.visibility = View.GONE
			binding.progress.visibility = View.VISIBLE
			binding.webview.visibility = View.GONE
			fetchTokenAndLoadWebView(binding)
		}
		binding.reload.setOnClickListener {
			binding.error.visibility = View.GONE
			binding.tokenError.visibility = View.GONE
			binding.progress.visibility = View.VISIBLE
			binding.webview.visibility = View.GONE
			binding.webview.reload()
		}
		// Clients are installed before the first load so the very first navigation already passes
		// through exit point handling.
		setupWebView(binding)
		fetchTokenAndLoadWebView(binding)

		// Orientation is locked while this view exists and restored in onDestroyView.
		requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR

		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
		// Clearing the callback makes any camera or picker result that arrives later return early.
		filePathCallback = null
	}

	@SuppressLint("SetJavaScriptEnabled")
	fun setupWebView(binding: FragmentFormWebflowBinding) {
		binding.webview.apply {
			WebViewUtil.setCustomerWebViewSettings(this)
			webViewClient = object : WebViewClient() {
				override fun shouldOverrideUrlLoading(
					view: WebView?,
					request: WebResourceRequest?
				): Boolean {
					// A null request turns into the string "null", which has no leading slash and
					// so matches no exit path.
					val url = request?.url.toString()
					Timber.d("shouldOverrideUrlLoading got: $url")
					// Returning true stops the WebView from loading the URL itself.
					return handleExitPoints(url)
				}

				override fun onReceivedError(
					view: WebView,
					errorCode: Int,
					description: String,
					failingUrl: String
				) {
					binding.error.visibility = View.VISIBLE
					binding.tokenError.visibility = View.GONE
					binding.progress.visibility = View.GONE
					binding.webview.visibility = View.GONE
				}

				override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
					Timber.d("onPageStarted: $url")
				}

				override fun onPageFinished(view: WebView, url: String?) {
					Timber.d("onPageFinished: $url")
					// Exit URLs that reach a finished load are handled here too; when one is, the
					// views are left as they are because the flow has moved on.
					if (url != null && handleExitPoints(url)) return
					binding.error.visibility = View.GONE
					binding.tokenError.visibility = View.GONE
					binding.progress.visibility = View.GONE
					binding.webview.visibility = View.VISIBLE
				}

				override fun onLoadResource(view: WebView, url: String) {
					Timber.d("onLoadResource: $url")
				}

				// Returns true when the URL was consumed; a detached fragment also returns true so
				// nothing more is loaded into it.
				private fun handleExitPoints(url: String): Boolean {
					// Abort if fragment is no longer attached / visible. The user may have hit Back etc
					// and the flow navigation has already moved to the next screen.
					if (!isAdded) return true
					val uri = Uri.parse(url)
					val path = uri.path
					val navigate = uri.getQueryParameter("navigate")

					// Only the path is compared, so host and other query parameters are ignored;
					// for a URL with path "/" plus FINISH.path and navigate=previous the flow goes
					// back, while any other or missing navigate value refreshes the bootstrap.
					return when (path) {
						"/${WebFlowExitPoint.FINISH.path}" -> {
							if (navigate == "previous") {
								(requireActivity() as FlowActivity).goPrevious()
							} else {
								(requireActivity() as FlowActivity).refreshBootstrap()
							}
							true
						}
						"/${WebFlowExitPoint.LAUNCH_EXTERNAL.path}" -> {
							// A missing url parameter is passed on as an empty string.
							val externalUrl = uri.getQueryParameter("url").orEmpty()
							ExternalNavigation.launchCustomTabsIntent(requireContext(), externalUrl)
							true
						}
						"/${WebFlowExitPoint.CONTACT_US.path}" -> {
							SupportDialogFragment.showNow(requireContext(), requireFragmentManager())
							true
						}
						else -> false
					}
				}
			}

			webChromeClient = object : WebChromeClient() {
				override fun onShowFileChooser(
					webView: WebView,
					filePathCallback: ValueCallback<Array<Uri>>,
					fileChooserParams: FileChooserParams
				): Boolean {
					Timber.d("onShowFileChooser")

					Timber.d("fileChooserParams.isCaptureEnabled=${fileChooserParams.isCaptureEnabled}")
					val acceptTypes = fileChooserParams.acceptTypes
					Timber.d("fileChooserParams.acceptTypes=${acceptTypes.joinToString { it }}")
					// TODO Can we rely on the presence of fileChooserParams.acceptTypes ?

					// Keep long reference for result handling
					this@WebFlowFragment.filePathCallback = filePathCallback

					val isImageAcceptType = acceptTypes.contains("image/*")
					// Selfie mode is chosen by a substring of the current page URL, not by the
					// input element.
					val isWebflowUrlSelfie = webView.url?.contains("selfie") ?: false
					if (isImageAcceptType && fileChooserParams.isCaptureEnabled) {
						launchCameraSourceWithPermissionFlow(isWebflowUrlSelfie)
					} else {
						launchFileSourceDialog(
							fileChooserParams,
							isImageAcceptType = isImageAcceptType,
							isSelfie = isWebflowUrlSelfie
						)
					}

					// We always handle file choosing
					return true
				}
			}
		}
	}

	/**
	 * Launches source selecting dialog - camera or file
	 */
	fun launchFileSourceDialog(
		fileChooserParams: FileChooserParams,
		isImageAcceptType: Boolean = false,
		isSelfie: Boolean = false,
	) {
		val dialogTitle = if (isImageAcceptType) {
			getString(R.string.image_picker_source_title)
		} else {
			getString(R.string.generic_picker_source_title)
		}
		// Build source dialog options
		val dialogOptions = arrayOf<CharSequence>(
			getString(R.string.select_from_camera),
			getString(R.string.select_from_file)
		)
		// Cancelling answers the page with null; picking an item only dismisses, because the
		// chosen source will answer later.
		AlertDialog.Builder(requireActivity())
			.setTitle(dialogTitle)
			.setOnCancelListener { resetFileChooserData() }
			.setOnDismissListener { }
			.setItems(
				dialogOptions
			) { di: DialogInterface, which: Int ->
				di.dismiss()
				Timber.d("Source item #$which")
				when (which) {
					// Index 0 is the camera entry of dialogOptions; any other index opens the file
					// picker.
					0 -> launchCameraSourceWithPermissionFlow(isSelfie)
					else -> launchFileSelectIntent(fileChooserParams)
				}
			}
			.create()
			.show()
	}

	/**
	 * Handles permission accepting for the camera if needed,
	 * and then launches camera source intent for the image
	 */
	fun launchCameraSourceWithPermissionFlow(isSelfie: Boolean) {
		// Require supported callback
		val activity = requireActivity() as BaseActivity

		// The result callback is replaced on every call, so a later grant launches the camera with
		// this call's isSelfie value.
		val permissionManager = (requireActivity() as BaseActivity).permissionManager

		// The result callback is set on every call, replacing an earlier one, so a grant launches
		// the camera this call asked for.
		permissionManager.setResultCallback(
			PermissionRequests.CAMERA_FOR_WEBFLOW.requestCode,
			object : PermissionResultCallback {
				// Runs when the grant comes back from the system request, not when the permission
				// was already held.
				override fun onPermissionRequestGranted() {
					launchCameraSourceIntent(isSelfie)
				}

				// Every non-grant outcome answers the page with null so its file input is not left
				// waiting.
				override fun onPermissionRequestDenied() {
					resetFileChooserData()
					Toast.makeText(
						activity,
						activity.getText(R.string.camera_permission_denied),
						Toast.LENGTH_SHORT
					).show()
				}

				override fun onPermissionRequestDeniedPermanent() {
					resetFileChooserData()
					Toast.makeText(
						activity,
						activity.getText(R.string.camera_permission_denied_final),
						Toast.LENGTH_SHORT
					).show()
				}

				override fun onPermissionRequestCancelled() {
					resetFileChooserData()
				}
			}
		)

		// Check if permission is already granted - otherwise launching the camera source intent
		// will be handled from the permission callback
		val isPermissionGranted = permissionManager.check(
			PermissionRequests.CAMERA_FOR_WEBFLOW.permission,
			object : RationaleCallback {
				// Continue resumes the permission request for the same code, so the outcome still
				// reaches the callbacks set above; cancel answers the page with null.
				override fun showRationaleUi() {
					AlertDialog.Builder(activity)
						.setTitle(R.string.camera_permission_dialog_title)
						.setMessage(R.string.camera_permission_dialog)
						.setPositiveButton(R.string.dialog_continue) { _: DialogInterface?, _: Int ->
							permissionManager.continueFlowFromRationaleUi(
								PermissionRequests.CAMERA_FOR_WEBFLOW.permission,
								PermissionRequests.CAMERA_FOR_WEBFLOW.requestCode
							)
						}
						.setNegativeButton(R.string.dialog_cancel) { _: DialogInterface?, _: Int ->
							resetFileChooserData()
						}
						.show()
				}
			},
			requestCode = PermissionRequests.CAMERA_FOR_WEBFLOW.requestCode
		)
		// Only an immediate GRANTED launches here; every other result relies on the result
		// callback or the rationale dialog.
		if (isPermissionGranted == CheckResult.GRANTED) {
			launchCameraSourceIntent(isSelfie)
		}
	}

	/**
	 * Launches camera source intent for the image
	 */
	fun launchCameraSourceIntent(isSelfie: Boolean) {
		val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
		// CameraUtil adjusts the capture intent, using isSelfie, before the handler check below.
		CameraUtil.buildCameraIntent(captureIntent, isSelfie = isSelfie)
		// With no app to handle capture, fileChooserError shows a toast and answers the page with
		// null.
		if (captureIntent.resolveActivity(requireContext().packageManager) == null) {
			fileChooserError(getString(R.string.error_no_image_capture))
			return
		}

		// The file exists before launch and is exposed through a FileProvider URI so the camera
		// app can write into it.
		val imageFile =
			FileUtil.createCaptureFile(requireContext(), "webflow")
		captureUri = FileProvider.getUriForFile(
			requireContext(),
			"mx.privauto.driverapp.fileprovider",
			imageFile,
		)
		Timber.d("Capture URI=$captureUri, FILE=${imageFile.absolutePath}")

		// With EXTRA_OUTPUT set the image lands in captureUri, so the result intent's data is not
		// used for the camera case.
		captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri)

		Timber.d("Launching image capture: $captureIntent")
		// The result returns to onActivityResult under REQUEST_CODE_CAMERA_SOURCE.
		startActivityForResult(captureIntent, REQUEST_CODE_CAMERA_SOURCE)
	}

	/**
	 * Launches default file source for file chooser
	 */
	fun launchFileSelectIntent(fileChooserParams: FileChooserParams) {
		// The intent comes from the page's own chooser parameters, so accept types and multiple
		// selection follow the input element.
		val chooserIntent = fileChooserParams.createIntent()
		if (chooserIntent.resolveActivity(requireContext().packageManager) == null) {
			fileChooserError(getString(R.string.error_no_file_selector))
			return
		}
		Timber.d("Launching default file picker: $chooserIntent")
		startActivityForResult(chooserIntent, REQUEST_CODE_FILE_SOURCE)
	}

	/**
	 * Shows the reason inside a generic message, then cancels the pending chooser.
	 */
	private fun fileChooserError(reason: String) {
		Toast.makeText(
			requireContext(),
			requireContext().resources.getString(R.string.error_file_chooser, reason),
			Toast.LENGTH_LONG
		).show()
		resetFileChooserData()
	}

	/**
	 * Sending null tells the page the choice was cancelled, and clearing both fields makes later
	 * results be ignored.
	 */
	private fun resetFileChooserData() {
		filePathCallback?.onReceiveValue(null)
		filePathCallback = null
		captureUri = null
	}

	/**
	 * captureUri is left untouched here; the camera branch clears it afterwards through
	 * resetFileChooserData.
	 */
	private fun sendFileChooserCallback(data: Array<Uri>?) {
		filePathCallback?.onReceiveValue(data)
		filePathCallback = null
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		Timber.d("onActivityResult: requestCode=$requestCode, resultCode=$resultCode, data=$data, callback=$filePathCallback, capture=$captureUri")

		// Abort if our request was cancelled by us
		if (filePathCallback == null) return
		// Skip other requests than camera and file sources
		if (!(arrayOf(
				REQUEST_CODE_FILE_SOURCE,
				REQUEST_CODE_CAMERA_SOURCE
			).any { it == requestCode })
		) return

		// The when only receives the two request codes that passed the filter just before it.
		when (requestCode) {
			REQUEST_CODE_FILE_SOURCE -> {
				// WebChromeClient util handles both captured image and file URIs and can return null
				// to abort
				val selectedFiles =
					WebChromeClient.FileChooserParams.parseResult(resultCode, data)
				sendFileChooserCallback(selectedFiles)
			}
			REQUEST_CODE_CAMERA_SOURCE -> {
				// On OK with a capture URI the page gets that single URI; the reset that follows
				// then only clears captureUri, because the callback is already null, while a
				// cancelled capture gets null from the reset.
				if (resultCode == Activity.RESULT_OK) {
					val selectedFiles = captureUri?.let { arrayOf(it) }
					if (selectedFiles != null)
						sendFileChooserCallback(selectedFiles)
				}
				// Reset in any case if not matching condition above
				resetFileChooserData()
			}
			else -> {
				fileChooserError("Error receiving file.")
			}
		}
	}

	/**
	 * Each call requests a new transfer token; the WebView is only loaded from the success path.
	 */
	private fun fetchTokenAndLoadWebView(binding: FragmentFormWebflowBinding) {
		LMSDK.api()
			.transferToken()
			.enqueue(object : LMDataCallback<TransferToken>() {

				override fun onSuccess(data: TransferToken, meta: Meta) {
					// Abort if fragment is no longer attached / visible. The user may have hit Back etc
					// and the flow navigation has already moved to the next screen.
					if (!isAdded) return
					// The URL is rebuilt from loadUrl on every success, so a retry after a token
					// error carries the new token and not a stale one.
					val url =
						WebViewUtil.appendWebviewTransferParams(
							requireContentUrl(),
							data,
						)
					Timber.d("Got token, loading URL: $url")
					// Both headers are sent with this first request only; later navigations inside
					// the page do not get them from this call.
					binding.webview.loadUrl(
						url,
						mapOf(
							"CWV-Agent" to AgentConfig.createCwvAgent(),
							"Accept-Language" to AppConfig.getPrimaryLanguageTag(),
						)
					)
				}

				override fun onError(error: LMCallError) {
					// Abort if fragment is no longer attached / visible. The user may have hit Back etc
					// and the flow navigation has already moved to the next screen.
					if (!isAdded) return
					// Shows the token error view, whose button retries via
					// fetchTokenAndLoadWebView.
					binding.tokenError.visibility = View.VISIBLE
					binding.error.visibility = View.GONE
					binding.progress.visibility = View.GONE
					binding.webview.visibility = View.GONE
				}
			})
	}

	/**
	 * Returns the base URL set in onCreate; it must not be called before onCreate.
	 */
	private fun requireContentUrl() = loadUrl

	override fun handleOnBackPressed(): Boolean {
		// Do nothing, webpage drives flow navigation forward and backward
		return false
	}

	companion object {
		/**
		 * These codes let onActivityResult tell file picker results from camera results and ignore
		 * any others.
		 */
		private const val REQUEST_CODE_FILE_SOURCE = 45
		private const val REQUEST_CODE_CAMERA_SOURCE = 46

		const val ARG_LOAD_URL = "load_url"

		const val TAG = "WebFlowFragment"
		/**
		 * Sets no arguments; the caller must attach a bundle from newArguments before onCreate, or
		 * the read there throws.
		 */
		fun newInstance(): Fragment {
			val fragment = WebFlowFragment()
			return fragment
		}

		fun newArguments(urlPath: String): Bundle {
			val args = Bundle()
			// The path is appended as is with no separator added, so urlPath must supply its own
			// leading slash if the base URL lacks a trailing one.
			args.putSerializable(ARG_LOAD_URL, OrganizationText.customerWebviewsUrl + urlPath)
			return args
		}
	}
}
