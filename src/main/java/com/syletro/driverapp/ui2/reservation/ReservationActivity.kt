/*
 * Shows one reservation's detail screen in Compose and connects it to the SDK's hardware
 * controller by implementing HwHostUi. onCreate first loads the reservation from the intent extra
 * "current" into ReservationViewModel, and the UI then recomposes from the view model's state
 * flows. The Start and End buttons go through onActionButtonEvent, which launches the pre-start or
 * pre-end flow; that flow reports back through an EventBus FlowCompletion event, which calls
 * lmCallStart or lmCallEnd. Controller callbacks write link state, available hardware actions and
 * status messages back into the view model. A downloaded insurance policy body is written to a
 * file and handed to an external PDF viewer through a FileProvider URI.
 */
package com.syletro.driverapp.ui2.reservation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Assignment
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import com.syletro.driverapp.R
import com.syletro.driverapp.content.VehicleHwDisplay
import com.syletro.driverapp.eventbus.FlowCompletion
import com.syletro.driverapp.logging.HwLogging
import com.syletro.driverapp.navigation.Navigation
import com.syletro.driverapp.ui.base.BaseActivity
import com.syletro.driverapp.ui.flow.FlowBackingData
import com.syletro.driverapp.ui.flow.model.FlowEvent
import com.syletro.driverapp.ui.home.model.DummyAction
import com.syletro.driverapp.ui.main.MainActivity
import com.syletro.driverapp.ui2.commons.BackHeader
import com.syletro.driverapp.ui2.commons.BigPrimaryButton
import com.syletro.driverapp.ui2.commons.ErrorDialog
import com.syletro.driverapp.ui2.commons.InfoDialog
import com.syletro.driverapp.ui2.commons.QuoteDetailBottomSheet
import com.syletro.driverapp.ui2.reserve.pickers.TimePickerDialog
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.constants.ReservationStatus
import com.syletro.sdk.api.util.ApiDateParam
import com.syletro.sdk.core.HwController
import com.syletro.sdk.core.HwHostUi
import com.syletro.sdk.core.HwLinkState
import com.syletro.sdk.core.HwMessageType
import com.syletro.sdk.core.actions.Action
import com.syletro.sdk.core.actions.HwAction
import com.syletro.sdk.core.actions.ReservationAction
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ReservationActivity : BaseActivity(), HwHostUi {

    /**
     * Stays null until attachToHwController finds an active module. If a later lookup finds no
     * module, the previously attached controller is kept.
     */
    private var hwController: HwController? = null
    val viewModel: ReservationViewModel by viewModel()

    /**
     * Throws NullPointerException if the field is unset; here it is only called right after the
     * field is assigned.
     */
    private fun requireHwController() = hwController!!

    /**
     * restoreReservation runs before setContent, so the first composition already sees the
     * reservation from the intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restoreReservation()
        setContent {
            val detail = viewModel.getDetailState().collectAsState()
            val loading = viewModel.isRefreshing.collectAsState()
            val spinnerLoading = viewModel.isLoading.collectAsState()
            val reservationEndSuccessState =
                viewModel.reservationEndSuccess.collectAsState()
            val insuranceCard = viewModel.insurancePolicyResponseBody.collectAsState()
            val context = LocalContext.current
            // The result callback is empty, so whatever the viewer returns is ignored; the
            // launcher only starts the viewer.
            val insurancePolicyLauncher = rememberLauncherForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { }

            // Keyed on the flag, so it reruns whenever the flag changes but navigates only when it
            // is true. navigateToPastReservations resets the flag, and the rerun that follows with
            // false does nothing.
            LaunchedEffect(reservationEndSuccessState.value) {
                if (reservationEndSuccessState.value) {
                    navigateToPastReservations()
                }
            }

            // Each new non-null body writes and opens the PDF once. If getPdfFile returns null
            // because writing failed, no viewer is started.
            LaunchedEffect(insuranceCard.value) {
                insuranceCard.value?.let {
                    val pdfFile = getPdfFile(it)
                    pdfFile?.let { file ->
                        // Open the stored policy in an external PDF viewer
                        val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
                        val viewIntent = Intent(Intent.ACTION_VIEW).apply {
                            setDataAndType(uri, "application/pdf")
                            // Without this flag the external viewer could not read the content
                            // URI, because the file sits in this app's storage.
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        insurancePolicyLauncher.launch(viewIntent)
                    }
                }
            }

            if (detail == null) return@setContent

            val reservation = detail.value
            // Runs on every recomposition of this block as well as from onResume, so attachUi can
            // be called many times on the same controller.
            attachToHwController()


            // The detail is pushed to the controller only while it is INPROGRESS and neither
            // pull-refresh nor the spinner is active. This keeps data that is still being reloaded
            // from reaching the controller. It repeats on each recomposition that meets the
            // condition.
            if (reservation?.status == ReservationStatus.INPROGRESS && !loading.value && !spinnerLoading.value) {
                detail.value?.let { hwController?.updateActiveReservation(it) }
            }
            Content(loading.value, spinnerLoading.value)
        }
    }

    /**
     * The order is: open MainActivity on its past-history view, clear the end-success flag so the
     * effect above does not fire again, set RESULT_OK for the caller, then close this screen.
     */
    fun navigateToPastReservations() {
        val intent = Intent(this@ReservationActivity, MainActivity::class.java).apply {
            putExtra("open_past_history", true)
        }
        startActivity(intent)
        viewModel.resetReservationEndSuccessState()
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Writes the whole body, read into memory by bytes(), to a file in the app's external files
     * directory named after the policy title string. Any earlier file with that name is
     * overwritten. Returns null if an IOException occurs, so callers must handle a missing file.
     */
    fun getPdfFile(body: ResponseBody): File? {
        var file: File? = null

        try {
            val pdfFile = File(
                getActivityContext().getExternalFilesDir(null),
                getString(R.string.insurance_policy_title)
            )

            // use closes the stream even when the write throws, and the IOException is then caught
            // below.
            FileOutputStream(pdfFile).use { outputStream ->
                outputStream.write(body.bytes())
            }
            file = pdfFile

        } catch (e: IOException) {
            e.printStackTrace()
        }
        return file
    }


    /**
     * Builds the screen: a bottom sheet for quotes wrapped around a Scaffold with the top bar, the
     * bottom bar and a pull-to-refresh body. Error dialogs, the cancel result and the update toast
     * are drawn on top, all driven by view-model flows. refreshing and isLoading come in as
     * arguments from setContent rather than being collected here.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun Content(refreshing: Boolean, isLoading: Boolean) {
        val getDetail = viewModel.getDetailState().collectAsState()
        val getInvoice = viewModel.invoice.collectAsState()

        val showEdit = viewModel.showEditButton.collectAsState()
        val showStart = viewModel.showStartButton.collectAsState()
        val actionsEnabled = viewModel.enabledAllButtons.collectAsState()
        val showEnd = viewModel.showEndButton.collectAsState()
        val showLock = viewModel.showLockButton.collectAsState()
        val showUnlock = viewModel.showUnlockButton.collectAsState()
        val showConnect = viewModel.showConnectButton.collectAsState()
        val showStopScan = viewModel.showStopScanButton.collectAsState()
        val showCancel = viewModel.showCancelButton.collectAsState()
        val cancelReservationState = viewModel.reservationCanceled.collectAsState()
        val reservationUpdated = viewModel.reservationUpdated.collectAsState()
        val actionErrorState = viewModel.actionError.collectAsState()
        val alertTitle = viewModel.alertTitle.collectAsState()
        val errorMessage = viewModel.errorMessage.collectAsState()
        val showTimePickerDialog = viewModel.showTimePickerDialog.collectAsState()
        val showQuoteModal = viewModel.showQuote.collectAsState()
        val hwLinkState = viewModel.hwLinkstate.collectAsState()

        // Set by onStatusMessage through setRefreshStatus, depending on whether the last hardware
        // message type is refresh-related or reset-related.
        val isRefreshState = viewModel.includeRefreshForLastStatusError.collectAsState()
        val isResetState = viewModel.includeResetForLastStatusError.collectAsState()

        // A pull triggers a refetch with refresh set. The indicator follows the refreshing
        // argument, not local state.
        val state = rememberPullRefreshState(
            refreshing = refreshing, onRefresh = {
                viewModel.fetchReservationById(
                    refresh = true,
                )
            }
        )

        // Local state for the cancel confirmation. onCancelButton sets it and either button of
        // CancelAlertDialog clears it.
        val showAlertDialog = remember { mutableStateOf(false) }
        val descriptionCancelAlertDialog = remember { mutableStateOf("") }
        val scope = rememberCoroutineScope()
        // skipHalfExpanded makes the sheet move only between hidden and fully expanded.
        // confirmValueChange always returns true, so swipe-to-dismiss is never blocked.
        val modalSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
            confirmValueChange = { true }
        )


        // Opens the sheet whenever showQuote becomes true, for example after a quote request
        // completes.
        LaunchedEffect(showQuoteModal.value) {
            if (showQuoteModal.value) {
                scope.launch { modalSheetState.show() }
            }
        }

        // Keeps showQuote in step with the sheet. If the user hides the sheet by swiping or
        // tapping outside while the flag is still true, the flag is cleared so the sheet content
        // stops composing.
        LaunchedEffect(modalSheetState.isVisible) {
            if (!modalSheetState.isVisible && showQuoteModal.value) {
                // Modal sheet closed by back button or tapping outside
                viewModel.showQuote.value = false
                scope.launch { modalSheetState.hide() }
            }
        }

        // Back first closes an open quote sheet. Otherwise it finishes the screen and reports
        // RESULT_OK only if the reservation was updated, so the caller knows to reload.
        BackHandler(enabled = true) {
            if (showQuoteModal.value) {
                // Handle back press when modal sheet is visible
                viewModel.showQuote.value = false
                scope.launch { modalSheetState.hide() }
            } else {
                if (reservationUpdated.value) setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        val context = LocalContext.current

        // Sheet content is composed only while showQuote is true. Saving clears the flag before
        // calling updateReservation; dismissing calls resetTime to drop the picked times.
        ModalBottomSheetLayout(
            sheetContent = {
                Column (modifier = Modifier.padding(16.dp)){
                    if (showQuoteModal.value)
                        QuoteDetailBottomSheet(
                            invoice = getInvoice.value,
                            saveChanges = {
                                viewModel.showQuote.value = false
                                viewModel.updateReservation(context)
                                scope.launch { modalSheetState.hide() }
                            },
                            hideModalSheet = {
                                viewModel.resetTime()
                                viewModel.showQuote.value = false
                                scope.launch { modalSheetState.hide() }
                            })
                }
            },
            sheetState = modalSheetState
        ) {
            // The top bar's back arrow finishes the screen just like system back, but it does not
            // check for an open sheet first.
            Scaffold(
                topBar = {
                    ReservationDetailTopBar() {
                        if (reservationUpdated.value) setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                },
                bottomBar = {
                    ShowBottomBar(
                        modifier = Modifier,
                        enabledButtons = actionsEnabled.value,
                        showStartButton = showStart.value,
                        showEndButton = showEnd.value,
                    )
                },
                backgroundColor = SyleTroTheme.colors.background
            ) { padding ->
                Box(
                    modifier = Modifier
                        .padding(padding)
                        .pullRefresh(state = state)
                ) {
                    PullRefreshIndicator(
                        refreshing = refreshing,
                        state = state,
                        modifier = Modifier.align(Alignment.TopCenter)
                    )
                    // While loading, the spinner replaces the detail list entirely instead of
                    // overlaying it.
                    if (isLoading) {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    } else {
                        // The cancel button only opens the local confirmation dialog;
                        // cancelReservation is called later, when the user confirms.
                        DisplayDetail(
                            getDetail.value,
                            hwLinkState.value,
                            showUnlock.value,
                            showLock.value,
                            showEdit.value,
                            showConnect.value,
                            showStopScan.value,
                            isRefreshState.value,
                            isResetState.value,
                            showCancel.value,
                            showTimePickerDialog.value,
                            actionsEnabled.value,
                            viewModel = viewModel,
                            onCancelButton = {
                                showAlertDialog.value = true
                            },
                            showInvoiceDetails = { },
                            onClickInsurancePolicyCard = { }
                        )

                    }
                }

            }
        }

        // Shows at most one dialog, chosen by the current actionError. The reservation-related
        // errors dismiss with DISMISS, which resets the connection state, and then clear the
        // error. GENERIC_ERROR, ERROR_INSURANCE_POLICY and INFO only clear the error, and any
        // other value shows nothing.
        when (actionErrorState.value) {
            ACTIONSTYPE.CANCELING_RESERVATION -> {
                ErrorDialog(
                    message = stringResource(R.string.error_canceling_reservation),
                    confirmLabel = R.string.ok,
                    onConfirm = {
                        executeStatusAction(ACTIONSTYPE.DISMISS)
                        viewModel.resetErrorState()
                    }
                )
            }


            // The error message is appended directly after the resource text with no separator.
            // For example, a message of "timeout" follows the resource text immediately.
            ACTIONSTYPE.START_RESERVATION -> {
                ErrorDialog(
                    message = stringResource(R.string.error_reservation_start) + errorMessage.value,
                    confirmLabel = R.string.ok,
                    onConfirm = {
                        executeStatusAction(ACTIONSTYPE.DISMISS)
                        viewModel.resetErrorState()
                    }
                )
            }

            ACTIONSTYPE.END_RESERVATION -> {
                ErrorDialog(
                    message = stringResource(R.string.error_reservation_end),
                    confirmLabel = R.string.ok,
                    onConfirm = {
                        executeStatusAction(ACTIONSTYPE.DISMISS)
                        viewModel.resetErrorState()
                    }
                )
            }

            ACTIONSTYPE.RESERVATION_DETAIL -> {
                ErrorDialog(
                    message = stringResource(R.string.error_reservation_detail),
                    confirmLabel = R.string.ok,
                    onConfirm = {
                        executeStatusAction(ACTIONSTYPE.DISMISS)
                        viewModel.resetErrorState()
                    }
                )
            }

            ACTIONSTYPE.RESERVATION_QUOTE -> {
                ErrorDialog(
                    message = stringResource(R.string.error_reservation_editor_quote) + errorMessage.value,
                    confirmLabel = R.string.ok,
                    onConfirm = {
                        executeStatusAction(ACTIONSTYPE.DISMISS)
                        viewModel.resetErrorState()
                    }
                )
            }

            ACTIONSTYPE.RESERVATION_UPDATE -> {
                ErrorDialog(
                    message = stringResource(R.string.error_reservation_save) + errorMessage.value,
                    confirmLabel = R.string.ok,
                    onConfirm = {
                        executeStatusAction(ACTIONSTYPE.DISMISS)
                        viewModel.resetErrorState()
                    }
                )
            }

            // Unlike the appended messages above, this one passes the message as a format argument
            // of the string resource.
            ACTIONSTYPE.GENERIC_ERROR -> {
                ErrorDialog(
                    message = stringResource(R.string.generic_error_details, errorMessage.value),
                    confirmLabel = R.string.ok,
                    onConfirm = {
                        viewModel.resetErrorState()
                    }
                )
            }

            ACTIONSTYPE.ERROR_INSURANCE_POLICY -> {
                ErrorDialog(
                    message = stringResource(R.string.error_insurance_policy, errorMessage.value),
                    confirmLabel = R.string.ok,
                    onConfirm = {
                        viewModel.resetErrorState()
                    }
                )
            }

            ACTIONSTYPE.INFO -> {
                InfoDialog(
                    title = alertTitle.value,
                    message = errorMessage.value,
                    confirmLabel = R.string.ok,
                    onConfirm = {
                        viewModel.resetErrorState()
                    }
                )
            }

            else -> {

            }
        }

        // Runs during composition rather than in an effect. It shows the toast, resets the
        // canceled flag, opens MainActivity on past history, sets RESULT_OK with that new intent
        // and finishes.
        if (cancelReservationState.value) {
            ShowToastMessage(messageResource = R.string.reservation_cancelled)
            viewModel.resetReservationCanceledState()
            val intent = Intent(context, MainActivity::class.java).apply {
                putExtra("open_past_history", true)
            }
            context.startActivity(intent)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // LaunchedEffect(Unit) runs once each time this branch enters composition. The toast
        // therefore shows again only if the flag goes false and then true again.
        if (reservationUpdated.value) {
            LaunchedEffect(Unit) {
                Toast.makeText(context, getString(R.string.edit_save_success), Toast.LENGTH_LONG).show()
            }
        }


        // Confirming hides the dialog before calling cancelReservation; success comes back through
        // reservationCanceled, handled above.
        CancelAlertDialog(
            showAlertDialog.value,
            descriptionCancelAlertDialog.value,
            onDismissRequest = {
                showAlertDialog.value = false
            }, onConfirmRequest = {
                showAlertDialog.value = false
                viewModel.cancelReservation()
            }
        )
    }

    /**
     * Composes nothing when the flag is false, so the parent controls visibility only through the
     * flag.
     */
    @Composable
    fun CancelAlertDialog(
        showAlertDialog: Boolean, description: String, onDismissRequest: () -> Unit,
        onConfirmRequest: () -> Unit
    ) {
        if (showAlertDialog) {
            AlertDialog(
                onDismissRequest = onDismissRequest,
                confirmButton = {
                    TextButton(onClick = onConfirmRequest) {
                        Text(text = getString(R.string.ok))
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                dismissButton = {
                    TextButton(onClick = onDismissRequest) {
                        Text(text = getString(android.R.string.cancel))
                    }
                },
                title = {
                    Text(
                        text = getString(R.string.cancel_reservation_dialog_title),
                        style = SyleTroTheme.typography.title2.copy(color = Color.Black)
                    )
                },
                text = { Text(text = description) },
                shape = RoundedCornerShape(5.dp),
                containerColor = Color.White
            )
        }
    }

    /**
     * Shows the toast on every composition that reaches this call, so callers must clear their
     * trigger state right after it.
     */
    @Composable
    private fun ShowToastMessage(context: Context = LocalContext.current, messageResource: Int) {
        Toast.makeText(context, stringResource(id = messageResource), Toast.LENGTH_LONG).show()
    }


    /**
     * Section heading in the screen's gray medium-weight title style.
     */
    @Composable
    fun SectionTitle(@StringRes titleResource: Int, modifier: Modifier = Modifier) {
        Text(
            stringResource(titleResource), modifier,
            style = SyleTroTheme.typography.title9.copy(
                color = SyleTroTheme.colors.gray1,
                fontWeight = FontWeight.Medium
            )
        )
    }

    @Composable
    fun ReservationDetailTopBar(navigateBack: () -> Unit) {
        BackHeader(
            title = stringResource(R.string.reservation_detail),
            showBackButton = true,
            onBackButton = navigateBack,
        )
    }

    /**
     * Works out which statuses count for cancelableReservation, shows the time picker when
     * requested, and hands every list row to DisplayDetailLazyColumnContent.
     */
    @Composable
    fun DisplayDetail(
        reservation: Reservation?,
        hwLinkstate: HwConnectionState?,
        showUnlockButton: Boolean,
        showLockButton: Boolean,
        showEditButton: Boolean,
        showConnectButton: Boolean,
        showStopScanButton: Boolean,
        includeRefreshForLastStatusError: Boolean,
        includeResetForLastStatusError: Boolean,
        showCancelButton: Boolean,
        showTimePickerDialog: Boolean,
        enabledAllButtons: Boolean,
        viewModel: ReservationViewModel,
        onCancelButton: () -> Unit,
        showInvoiceDetails: () -> Unit,
        onClickInsurancePolicyCard: () -> Unit,
    ) {

        val listState = rememberLazyListState()

        val showAlertDialog = remember { mutableStateOf(false) }

        // True for COMPLETED, ADMINCANCELLED, USERCANCELLED, NOSHOW and REJECTED. It is false for
        // any other status and when the reservation is null, because the list does not contain
        // null.
        val cancelableReservation = listOf(
            ReservationStatus.COMPLETED,
            ReservationStatus.ADMINCANCELLED,
            ReservationStatus.USERCANCELLED,
            ReservationStatus.NOSHOW,
            ReservationStatus.REJECTED
        ).contains(reservation?.status)

        // Scrolls back to the first row whenever the local flag turns true.
        LaunchedEffect(showAlertDialog.value) {
            if (showAlertDialog.value) listState.animateScrollToItem(0)
        }

        // Confirming a time in the picker triggers onClickGetQuote, which requests a quote for the
        // new start and end times; the result later opens the quote sheet.
        if (showTimePickerDialog) {
            TimePickerDialog(
                viewModel.initTime,
                viewModel.isStartTime,
                (viewModel.currentReservationRule.value),
                onDismiss = HideTimePickerAction(viewModel),
                onConfirm = HideTimePickerAction(viewModel),
                viewModel = viewModel,
                callback = { onClickGetQuote() }
            )
        }

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 50.dp),
            state = listState,
        ) {
            // DisplayDetailLazyColumnContent returns a function that is applied to this
            // LazyListScope, so the rows it declares become items of this column.
            DisplayDetailLazyColumnContent(
                reservation, hwLinkstate, showLockButton, 0, showUnlockButton, this@ReservationActivity,
                includeRefreshForLastStatusError, includeResetForLastStatusError, showConnectButton,
                showStopScanButton, showEditButton, viewModel, cancelableReservation, showInvoiceDetails,
                0, showCancelButton, enabledAllButtons, onCancelButton
            )(this)
        }
    }

    /**
     * Both buttons can show at once if both flags are true, and enabledButtons disables both
     * together. Taps go through onActionButtonEvent, the same path as hardware actions.
     */
    @Composable
    fun ShowBottomBar(
        modifier: Modifier = Modifier,
        enabledButtons: Boolean = true,
        showStartButton: Boolean,
        showEndButton: Boolean,
    ) {
        val cardPadding = modifier
            .padding(horizontal = 16.dp)

        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
            modifier = cardPadding) {
            if (showStartButton)
                BigPrimaryButton(
                    text = stringResource(R.string.checkin),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    enabled = enabledButtons,
                ) {onActionButtonEvent(ReservationAction.START)}

            if (showEndButton)
                BigPrimaryButton(
                    text = stringResource(R.string.checkout),
                    modifier = Modifier
                        .padding(vertical = 12.dp)
                        .fillMaxWidth(),
                    enabled = enabledButtons,
                ) {onActionButtonEvent(ReservationAction.END)}
        }


    }


    /**
     * The clip comes before the border and background, so the white fill and any content are cut
     * to the 12dp rounded corners.
     */
    @Composable
    fun DataContainer(content: @Composable () -> Unit) {
        Box(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .border(
                    width = 1.dp,
                    color = SyleTroTheme.colors.gray8,
                    shape = RoundedCornerShape(12.dp)
                )
                .background(Color.White)
                .padding(horizontal = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }

    /**
     * Titled card whose whole 60dp row is clickable, with the click handler passed in by the
     * caller.
     */
    @Composable
    fun InsurancePolicyCard(
        modifier: Modifier = Modifier,
        onClickInsurancePolicyCard: () -> Unit,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = modifier,
        ) {
            Text(
                stringResource(R.string.insurance_policy_title),
                modifier = Modifier.padding(top = 20.dp),
                style = SyleTroTheme.typography.title9.copy(
                    color = SyleTroTheme.colors.gray1,
                    fontWeight = FontWeight.Medium
                )
            )
            Box(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .height(60.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .border(
                        width = 1.dp,
                        color = SyleTroTheme.colors.gray9,
                        shape = RoundedCornerShape(10.dp)
                    )
                    .background(Color.White)
                    .clickable(onClick = onClickInsurancePolicyCard)
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // All three children share one Box. The text is padded 28dp horizontally so it
                // starts after the leading icon and stops short of the trailing chevron.
                Icon(
                    imageVector = Icons.Default.Assignment,
                    contentDescription = null,
                    tint = SyleTroTheme.colors.primary,
                    modifier = Modifier.align(Alignment.CenterStart)
                )
                Text(
                    stringResource(R.string.insurance_policy_description),
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(horizontal = 28.dp)
                )
                Icon(
                    imageVector = Icons.Default.ChevronRight,
                    contentDescription = null,
                    tint = SyleTroTheme.colors.gray4,
                    modifier = Modifier.align(Alignment.CenterEnd)
                )
            }
        }

    }

    /**
     * Every !! here throws if the current reservation or either picked time is null, so the picker
     * must have set both times before this callback runs. The vehicle, start location and
     * reservation ids are passed through as they are, and may be null.
     */
    fun onClickGetQuote() {
        val reservation = viewModel.currentReservation.value!!
        val start = ApiDateParam(viewModel.startReservedValue!!.time)
        val end = ApiDateParam(viewModel.endReservedValue!!.time)

        viewModel.reservationQuote(
            reservation.vehicle?.id,
            start,
            end,
            reservation.startReservedLocation?.id,
            reservation.id
        )
    }


    /**
     * Clears any error first, so the dialog closes before the refetch starts.
     */
    private fun refresh() {
        viewModel.resetErrorState()
        viewModel.fetchReservationById(
            refresh = true,
        )
    }

    /**
     * RESET clears the active module's session, if there is one, before refetching. DISMISS and
     * any other unlisted type reset the connection state.
     */
    fun executeStatusAction(actionType: ACTIONSTYPE) {
        when (actionType) {
            ACTIONSTYPE.CONNECT -> {
                val action = HwAction.SCAN_AND_CONNECT
            }

            ACTIONSTYPE.REFRESH -> refresh()

            ACTIONSTYPE.RESET -> {
                LMSDK.getActiveModule()?.clearSession()
                refresh()
            }

            ACTIONSTYPE.DISMISS -> viewModel.resetConnectionState()

            else -> viewModel.resetConnectionState()
        }
    }


    /**
     * Unregisters this activity from the default EventBus, which delivers the FlowCompletion
     * events handled below.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reattaches on every resume, for example when returning from a pre-start or pre-end flow, so
     * controller callbacks reach this instance.
     */
    override fun onResume() {
        super.onResume()
        attachToHwController()
    }

    /**
     * Delivered on the main thread. restoreReservation first resets the detail to the reservation
     * from the intent, and then the start or end call runs for the matching flow type. Other flow
     * types only trigger the restore.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInspectionFlowCompletion(event: FlowCompletion) {
        restoreReservation()
        when (event.type) {
            FlowEvent.RESERVATION_PRE_START -> viewModel.lmCallStart()
            FlowEvent.RESERVATION_PRE_END -> viewModel.lmCallEnd()
            else -> {}
        }
    }



    /**
     * The as? cast yields null when the extra is missing or has another type, and null is then
     * stored in both the current reservation and the detail.
     */
    fun restoreReservation() {
        val reservation = intent.getSerializableExtra("current") as? Reservation
        viewModel.currentReservation.value = reservation
        viewModel.setDetail(reservation)
    }

    /**
     * When no active module exists, the method returns without touching hwController. A failure in
     * attachUi is shown to the user as a long toast and is not rethrown.
     */
    private fun attachToHwController() {
        val activeModule = LMSDK.getActiveModule()
        Timber.d("activeModule $activeModule")
        if (activeModule == null) {
            Timber.d("activeModule null $activeModule")
            return
        }
        hwController = activeModule.hwController

        try {
            requireHwController().attachUi(this)
        } catch (e: Exception) {
            Toast.makeText(
                this,
                "Error attaching hardware controller. Try refreshing?\n\nDetails: ${e.message}",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Dispatch order: NO_OPERATION is ignored. An HwAction goes to the controller, and handling
     * stops if performAction returns true. Otherwise START and END launch their flows, and
     * anything else shows an "no handler" toast.
     */
    fun onActionButtonEvent(action: Action) {
        Timber.d("Dispatching action: $action")

        if (action == DummyAction.NO_OPERATION) {
            return
        }

        // The property is copied into a local val so the null check can smart-cast it.
        val hwController = this.hwController
        if (action is HwAction
            && hwController != null
            && hwController.performAction(action as HwAction)
        ) {
            return
        }

        if (action == ReservationAction.START) {
            onClickStart()
        } else if (action == ReservationAction.END) {
            onClickEnd()
        }  else {
            Toast.makeText(
                this,
                getString(R.string.error_no_action_handler, action),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Does nothing when there is no detail. The start itself happens later, through the
     * FlowCompletion event.
     */
    private fun onClickStart() {
        viewModel.getDetail()?.let { reservation ->
            Navigation.launchReservationPreStartFlow(this, reservation)
        }
    }

    /**
     * FlowBackingData.activeReservation is set before the flow is launched, so the end flow can
     * read the reservation from it.
     */
    private fun onClickEnd() {
        viewModel.getDetail()?.let { reservation ->
            FlowBackingData.activeReservation = reservation
            Navigation.launchReservationPreEndFlow(this, reservation)
        }
    }

    /**
     * Also supplies the context that getPdfFile uses for the external files directory.
     */
    override fun getActivityContext(): Activity {
        return this
    }

    /**
     * Hardware actions are exposed only while the reservation is INPROGRESS; for any other status
     * or a missing detail, the list is cleared. updateShowButtons runs in both cases, so button
     * visibility follows the new list.
     */
    override fun onAvailableHwActionChange(availableActions: List<HwAction>) {
        Timber.d("HW available actions: " + availableActions.joinToString(";"))
        val reservation = viewModel.getDetail()
        if (reservation != null && reservation.status == ReservationStatus.INPROGRESS) {
            viewModel.availableHwActions.value = availableActions
            viewModel.updateShowButtons()
        } else {
            viewModel.availableHwActions.value = emptyList()
            viewModel.updateShowButtons()
        }
    }

    /**
     * The link state is logged and turned into a display label through VehicleHwDisplay; the view
     * model stores only that label.
     */
    override fun onConnectionStateChange(
        linkState: HwLinkState,
        message: String,
    ) {
        Timber.d("onConnectionStateChange: $linkState")

        HwLogging.logConnectionChange(linkState, message)
        val text = VehicleHwDisplay.getLabelForLinkState(this, linkState)
        viewModel.setConnectionState(text)
    }

    /**
     * Shows the message as GENERIC_ERROR, which clears only the error state when dismissed.
     */
    override fun onErrorConfirmDialog(message: String) {
        viewModel.showGenericError(message)
    }

    /**
     * Uses a default warning derived from the message type, which is logged before any
     * replacement. The refresh and reset flags are updated from the type, and a non-empty SDK
     * message then replaces the default. For example, message "" with a default "X" shows "X";
     * when both are empty, no dialog appears and only the flags change.
     */
    override fun onStatusMessage(
        message: String,
        type: HwMessageType,
    ) {
        var warningString: String =
            VehicleHwDisplay.getConnectionsErrorMessage(this, type)

        HwLogging.logWarningBanner(type, warningString, viewModel.getDetail())

        viewModel.setRefreshStatus(
            includeReset = VehicleHwDisplay.isTypeResetRelated(type),
            includeRefresh = VehicleHwDisplay.isTypeRefreshRelated(type)
        )

        warningString = message.ifEmpty { warningString }
        if (warningString.isNotEmpty()) {
            viewModel.showGenericMessage(
                warningString,
                getString(R.string.hw_error_generic_title)
            )
        }
    }

    override fun onActionDialogDismiss() {
    }

    override fun onActionDialog(message: String) {

    }
}
