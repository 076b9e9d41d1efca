/*
 * Search form that collects four vehicle search terms and the device position, then hands them to
 * navigateToResults. The fields can be prefilled from the caller's arguments. On first composition
 * a one-time effect either asks for location permission or reads the location at once. The
 * permission, error and location results arrive in MutableState holders that the screen creates
 * and the private helpers write into. Pressing search sends the four texts and the latitude and
 * longitude as strings, or null for both while no position has arrived; the header's back action
 * finishes the whole activity.
 */
package com.syletro.driverapp.ui2.technicians.search

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.model.LatLng
import com.syletro.driverapp.R
import com.syletro.driverapp.ui.common.markup.MarkupUtil
import com.syletro.driverapp.ui2.commons.BigPrimaryButton
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.driverapp.util.GPSStateError
import com.syletro.driverapp.util.getDeviceLocation
import com.syletro.driverapp.util.isLocationPermissionGranted
import com.syletro.driverapp.util.requestLocationPermission

@Composable
fun TechniciansSearchScreen(
    vin: String? = null,
    vehicleId: String? = null,
    vehiclePlate: String? = null,
    vehicleName: String? = null,
    context: Context = LocalContext.current,
    navigateToResults: (vin:String,vehicleId:String,vehiclePlate:String,vehicleName:String,lat:String?,lon:String?) -> Unit
) {
    // The context must be an AppCompatActivity or this cast throws ClassCastException. The
    // activity is needed to finish the screen and to request the permission.
    val activity = context as AppCompatActivity
    val focusManager = LocalFocusManager.current

    // This stays null until a location callback delivers a fix. A search started before then
    // passes null for both lat and lon.
    val deviceLocation   = remember { mutableStateOf<LatLng?>(null) }
    // These three holders are written by the permission and location callbacks below. The launcher
    // callback and askPermissions set GPS_REJECTED and raise the dialog flag on denial.
    val gpsErrorType = remember { mutableStateOf<GPSStateError?>(null) }
    val showErrorMessage = remember { mutableStateOf<String?>(null) }
    val toggleGpsDialog = remember { mutableStateOf(false) }

    // remember has no keys, so each parameter seeds its field only on first composition; later
    // argument changes do not reset what the user typed. For example, vin = null starts the VIN
    // field empty and sends "" if left untouched.
    val vinState = remember { mutableStateOf(TextFieldValue(vin ?: "")) }
    val vehicleIdState = remember { mutableStateOf(TextFieldValue(vehicleId ?: "")) }
    val licensePlateState = remember { mutableStateOf(TextFieldValue(vehiclePlate ?: "")) }
    val vehicleNameState = remember { mutableStateOf(TextFieldValue(vehicleName ?: "")) }

    // These colors are passed only to the VIN field; the other three fields use the default
    // outlined colors.
    val textFieldColors = OutlinedTextFieldDefaults.colors(
        focusedBorderColor = SyleTroTheme.colors.primary
    )

    // This is re-read on every recomposition, but the LaunchedEffect below only acts on the value
    // from the composition in which it starts.
    val locationPermissionGranted = isLocationPermissionGranted()

    // Activity result launchers have to be registered during composition, so it is created here
    // and then handed to askPermissions. The lambda runs with the user's answer to the system
    // permission prompt.
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            getCurrentLocation(
                context = context,
                gpsErrorType = gpsErrorType,
                showErrorMessage = showErrorMessage,
                deviceLocation = deviceLocation
            )
        } else {
            // A denial through this launcher sets the error type and raises the dialog flag but
            // leaves showErrorMessage unchanged.
            gpsErrorType.value = GPSStateError.GPS_REJECTED
            toggleGpsDialog.value = true
        }
    }

    // With the constant key Unit the block runs once when the screen enters composition, not on
    // recompositions. The helpers it calls only start asynchronous work and return.
    LaunchedEffect(Unit) {
        if (!locationPermissionGranted) {
            askPermissions(
                activity = activity,
                locationPermissionLauncher = requestPermissionLauncher,
                context = context,
                gpsErrorType = gpsErrorType,
                showErrorMessage = showErrorMessage,
                deviceLocation = deviceLocation,
                toggleGpsDialog = toggleGpsDialog
            )
        } else {
            getCurrentLocation(
                context = context,
                gpsErrorType = gpsErrorType,
                showErrorMessage = showErrorMessage,
                deviceLocation = deviceLocation
            )
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Back closes the hosting activity instead of moving to an earlier destination inside it.
        Header {
            activity.finish()
        }
        Divider(
            thickness = 1.dp,
            color = SyleTroTheme.colors.primary
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Card(
                modifier = Modifier.fillMaxWidth().padding(10.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 10.dp)
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.technician_reservation_search_options),
                        modifier = Modifier.padding(bottom = 8.dp),
                        style = SyleTroTheme.typography.normalLabel3.copy(color = SyleTroTheme.colors.primary, fontWeight = FontWeight.Bold)
                    )
                    // ImeAction.Next shows a Next key on the keyboard, and onNext moves focus down
                    // to the following field. Each field writes its new value straight into its
                    // own state holder.
                    OutlinedTextField(
                        value = vinState.value,
                        onValueChange = { newValue ->
                            vinState.value = newValue
                        },
                        modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                        label = { Text(text = "VIN") },
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(
                            onNext = {
                                focusManager.moveFocus(FocusDirection.Down)
                            }
                        ),
                        colors = textFieldColors
                    )
                    OutlinedTextField(
                        value = vehicleIdState.value,
                        onValueChange = { newValue ->
                            vehicleIdState.value = newValue
                        },
                        modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                        label = { Text(text = "Vehicle ID") },
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(
                            onNext = {
                                focusManager.moveFocus(FocusDirection.Down)
                            }
                        )
                    )
                    OutlinedTextField(
                        value = licensePlateState.value,
                        onValueChange = { newValue ->
                            licensePlateState.value = newValue
                        },
                        modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                        label = { Text(text = "License plate") },
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(
                            onNext = {
                                focusManager.moveFocus(FocusDirection.Down)
                            }
                        )
                    )
                    // The last field also uses Next, so the keyboard moves focus further down
                    // instead of submitting. The search only runs from the button.
                    OutlinedTextField(
                        value = vehicleNameState.value,
                        onValueChange = { newValue ->
                            vehicleNameState.value = newValue
                        },
                        modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                        label = { Text(text = "Vehicle name") },
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(
                            onNext = {
                                focusManager.moveFocus(FocusDirection.Down)
                            }
                        )
                    )
                    // The resource text is run through MarkupUtil.formatHtml and then converted
                    // with toString, so only the resulting characters are shown and any span
                    // styling is dropped.
                    Text(
                        text = MarkupUtil.formatHtml(stringResource(R.string.technician_search_explanation)).toString(),
                        modifier = Modifier.padding(vertical = 16.dp),
                        style = SyleTroTheme.typography.normalLabel3.copy(color = SyleTroTheme.colors.gray4)
                    )

                    // Clearing focus first takes focus off the text fields before leaving the
                    // screen. Texts are passed as typed, with empty fields as "". With a fix at
                    // 48.1, 11.5 the last two arguments are "48.1" and "11.5"; without a fix both
                    // are null.
                    BigPrimaryButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.technician_reservation_search),
                        colors = ButtonDefaults.buttonColors(containerColor = SyleTroTheme.colors.primary),
                        onClick = {
                            focusManager.clearFocus()
                            navigateToResults(
                                vinState.value.text,
                                vehicleIdState.value.text,
                                licensePlateState.value.text,
                                vehicleNameState.value.text,
                                deviceLocation.value?.latitude?.toString(),
                                deviceLocation.value?.longitude?.toString()
                            ) }
                    )
                }
            }
        }
    }
}

/**
 * White top app bar whose navigation slot is an IconButton that calls navigateBack when tapped.
 * The title slot is empty.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Header(
    navigateBack: () -> Unit
) {
    TopAppBar(
        title = { },
        navigationIcon = {
            IconButton(onClick = navigateBack) {
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)
    )
}

/**
 * Connects the getDeviceLocation callbacks to the screen's state. An error stores both the GPS
 * error type and its message. A success stores the LatLng, which recomposes anything that reads
 * deviceLocation.
 */
private fun getCurrentLocation(
    context: Context,
    gpsErrorType: MutableState<GPSStateError?>,
    showErrorMessage: MutableState<String?>,
    deviceLocation: MutableState<LatLng?>
) {
    getDeviceLocation(context,
        handleError = { err, type ->
            gpsErrorType.value = type
            showErrorMessage.value = err
        },
        locationCallback = {
            deviceLocation.value = it
        }
    )
}

/**
 * Starts the permission flow through requestLocationPermission. Granting leads to the same
 * location read as the already-granted path. Denying sets GPS_REJECTED, loads the gps_rejected
 * message and raises the dialog flag. The launcher passed in is the one registered in
 * TechniciansSearchScreen, whose own callback also handles the prompt result.
 */
private fun askPermissions(
    activity: AppCompatActivity,
    locationPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    context: Context,
    gpsErrorType: MutableState<GPSStateError?>,
    showErrorMessage: MutableState<String?>,
    deviceLocation: MutableState<LatLng?>,
    toggleGpsDialog: MutableState<Boolean>
) {
    // AppCompatActivity extends FragmentActivity, so this cast succeeds for any activity that
    // reached this point.
    requestLocationPermission((activity as FragmentActivity),
        onPermissionGranted = {
            getCurrentLocation(
                context = context,
                gpsErrorType = gpsErrorType,
                showErrorMessage = showErrorMessage,
                deviceLocation = deviceLocation
            )
        }, onPermissionDenied = {
            gpsErrorType.value = GPSStateError.GPS_REJECTED
            showErrorMessage.value = context.getString(R.string.gps_rejected)
            toggleGpsDialog.value = true
        },
        permissionLauncher = locationPermissionLauncher
    )
}
