/*
 * Shows a paged list of vehicles that a technician can reserve, lets the user pick one and confirm
 * it in a dialog, and then asks the view model to create the reservation. TechniciansResultsScreen
 * feeds the search parameters to TechniciansResultsViewModel once, collects its paged results and
 * its uiState, and reacts to uiState.state. Two pieces of local state, the selected result and the
 * dialog flag, link a card's button to ConfirmDialog. VehicleCard and RowWithText render each
 * result, and Header gives the close action that returns to the search.
 */
package com.syletro.driverapp.ui2.technicians.results

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.syletro.driverapp.R
import com.syletro.driverapp.content.FormatUtil
import com.syletro.driverapp.ui.main.MainActivity
import com.syletro.driverapp.ui2.commons.BigPrimaryButton
import com.syletro.driverapp.ui2.commons.DialogBoxLoading
import com.syletro.driverapp.ui2.commons.LoadingCircleProgress
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.sdk.api.model.AvailableNowResult

/**
 * Composes the results screen. The coordinates arrive as strings and are parsed before use, while
 * the other parameters are passed through unchanged.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TechniciansResultsScreen(
        vin: String? = null,
        vehicleId: String? = null,
        vehiclePlate: String? = null,
        vehicleName: String? = null,
        latitude: String? = null,
        longitude: String? = null,
        context: Context = LocalContext.current,
        viewModel: TechniciansResultsViewModel = viewModel(),
        navigateToSearch: (String?, String?, String?, String?) -> Unit,
) {
    // The context must be an AppCompatActivity, because this activity is finished after a
    // successful reservation.
    val activity = context as AppCompatActivity
    val vehicles = viewModel.vehicleGroupsList.collectAsLazyPagingItems()
    val uiState by viewModel.uiState.collectAsState()

    // The dialog flag and the selected result are set together by a card click, so the dialog
    // always has a vehicle to show.
    var displayConfirmDialog by remember { mutableStateOf(false) }
    var selectedVehicleResult by remember { mutableStateOf<AvailableNowResult?>(null) }

    // A pull refreshes both the view model's state and the paging source, so the indicator and the
    // list reload together.
    val pullRefreshState =
            rememberPullRefreshState(
                    uiState.isRefreshing,
                    {
                        viewModel.refresh()
                        vehicles.refresh()
                    },
            )

    LaunchedEffect(Unit) {
        viewModel.setupParameters(
                vin,
                vehicleId,
                vehiclePlate,
                vehicleName,
                latitude?.toDoubleOrNull(),
                longitude?.toDoubleOrNull(),
        )
    }

    // Keyed on the reservation state, this runs again only when the state changes, so one SUCCESS
    // or ERROR shows a single toast.
    LaunchedEffect(uiState.state) {
        if (uiState.state == ReserveState.SUCCESS) {
            Toast.makeText(context, R.string.submission_success, Toast.LENGTH_SHORT).show()
            // Return to the main screen with the active history opened
            val openIntent =
                    Intent(context, MainActivity::class.java).apply {
                        // The extra is set to true on the intent that opens MainActivity.
                        putExtra("open_active_history", true)
                    }
            context.startActivity(openIntent)
            // Finishing the activity closes this screen once MainActivity has been started.
            activity.finish()
        }

        if (uiState.state == ReserveState.ERROR) {
            // The toast shows whatever errorMessage the view model put in uiState alongside ERROR.
            Toast.makeText(context, uiState.errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    // The close button reruns the search with the original vehicle parameters but without the
    // coordinates.
    Scaffold(
            topBar = { Header { navigateToSearch(vin, vehicleId, vehiclePlate, vehicleName) } },
            backgroundColor = Color.White,
    ) { innerPadding ->
        Box(Modifier.fillMaxSize().padding(innerPadding)) {
            Column(Modifier.fillMaxSize()) {
                // A loading dialog covers the screen for as long as the reservation request is in
                // progress.
                if (uiState.state == ReserveState.INPROGRESS) {
                    DialogBoxLoading()
                }

                // The let call reads the selection once into a non-null value for both callbacks.
                // On confirm, only the flag is cleared and the selection is kept. On cancel, both
                // are cleared.
                if (displayConfirmDialog && selectedVehicleResult != null) {
                    selectedVehicleResult?.let { vehicleResult ->
                        ConfirmDialog(
                                item = vehicleResult,
                                onCreate = {
                                    displayConfirmDialog = false
                                    viewModel.createReservation(vehicleResult.vehicle.id)
                                },
                                onCancel = {
                                    selectedVehicleResult = null
                                    displayConfirmDialog = false
                                },
                        )
                    }
                }
                Divider(thickness = 1.dp, color = SyleTroTheme.colors.primary)
                // The pull-refresh modifier sits on the list, so the refresh gesture is detected
                // only on the list.
                LazyColumn(
                        modifier =
                                Modifier.fillMaxHeight()
                                        .padding(horizontal = 16.dp)
                                        .pullRefresh(pullRefreshState)
                ) {
                    // Reading vehicles[index] gives null for an item that is not loaded yet, and
                    // such entries draw nothing. Reading by index is also how Paging Compose
                    // decides when to load more pages.
                    items(vehicles.itemCount) { index ->
                        vehicles[index]?.let { vehicleResult ->
                            VehicleCard(vehicleResult) {
                                selectedVehicleResult = vehicleResult
                                displayConfirmDialog = true
                            }
                        }
                    }
                }
            }
            // Drawn after the column inside the Box, the indicator overlaps the top of the list.
            PullRefreshIndicator(
                    uiState.isRefreshing,
                    pullRefreshState,
                    Modifier.align(Alignment.TopCenter),
                    contentColor = SyleTroTheme.colors.primary,
            )
            // The first-load spinner sits 150dp below the top, so it stays clear of the refresh
            // indicator.
            if (uiState.isLoading) {
                LoadingCircleProgress(Modifier.padding(top = 150.dp).align(Alignment.TopCenter))
            }
        }
    }
}

/**
 * The top bar has an empty title and a single close icon that calls navigateBack.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Header(navigateBack: () -> Unit) {
    TopAppBar(
            title = {},
            navigationIcon = {
                IconButton(onClick = { navigateBack() }) {
                    Icon(
                            Icons.Filled.Close,
                            contentDescription = "Close",
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White),
    )
}

/**
 * Shows one result as six label and value rows, split by dividers, followed by a button. The
 * vehicle id is turned into a string and the distance is formatted by FormatUtil.formatRawUnits.
 * The button only calls onCreate, and the caller decides what that does.
 */
@Composable
fun VehicleCard(content: AvailableNowResult, onCreate: () -> Unit) {
    Card(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            shape = RoundedCornerShape(0.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 10.dp),
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            RowWithText(stringResource(R.string.technician_reservation_vehicle_name), content.vehicle.name)
            Divider()
            RowWithText(stringResource(R.string.technician_reservation_vehicle_id), content.vehicle.id.toString())
            Divider()
            RowWithText(stringResource(R.string.technician_reservation_license_plate), content.vehicle.licensePlate)
            Divider()
            RowWithText(stringResource(R.string.technician_reservation_vin), content.vehicle.vin)
            Divider()
            RowWithText(stringResource(R.string.technician_reservation_location), content.location.name)
            Divider()
            RowWithText(stringResource(R.string.technician_reservation_distance), FormatUtil.formatRawUnits(content.distance))
            BigPrimaryButton(
                    modifier =
                            Modifier.fillMaxWidth()
                                    .padding(
                                            start = 8.dp,
                                            top = 16.dp,
                                            end = 8.dp,
                                            bottom = 8.dp,
                                    ),
                    text = stringResource(R.string.technician_reservation_item_holder_create),
                    colors = ButtonDefaults.buttonColors(containerColor = SyleTroTheme.colors.primary),
                    onClick = { onCreate() },
            )
        }
    }
}

/**
 * SpaceBetween pushes the label to the start and the value to the end, and both use the same
 * typography and color.
 */
@Composable
fun RowWithText(labelText: String, text: String) {
    Row(
            modifier =
                    Modifier.padding(
                                    horizontal = 8.dp,
                                    vertical = 8.dp,
                            )
                            .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
                text = labelText,
                style =
                        SyleTroTheme.typography.normalLabel2.copy(
                                color = SyleTroTheme.colors.gray5,
                        ),
        )
        Text(
                text = text,
                style =
                        SyleTroTheme.typography.normalLabel2.copy(
                                color = SyleTroTheme.colors.gray5,
                        ),
        )
    }
}

/**
 * The dismiss handler is empty, so tapping outside the dialog or pressing back does not close it.
 * It closes only when the caller's state changes through the two callbacks. ConfirmDialogContent
 * takes onCancel before onCreate, which is the reverse of this function's parameter order.
 */
@Composable
fun ConfirmDialog(item: AvailableNowResult, onCreate: () -> Unit, onCancel: () -> Unit) {
    Dialog(onDismissRequest = {}) {
        Surface(shape = RoundedCornerShape(4.dp), elevation = 4.dp) {
            ConfirmDialogContent(item, onCancel, onCreate)
        }
    }
}
