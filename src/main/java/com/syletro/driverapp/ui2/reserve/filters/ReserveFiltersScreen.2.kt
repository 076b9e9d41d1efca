package com.syletro.driverapp.ui2.reserve.filters

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.reserve.location.ReserveLocationViewModel
import com.syletro.driverapp.ui2.reserve.location.gpsStateError
import java.util.Calendar

private fun readBooleanState(state: MutableState<Boolean>): Boolean =
    state.value

internal fun writeBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// Fetches the device location when permitted; otherwise explains a prior rejection or asks for it.
private fun askLocationPermission(
    context: Context,
    model: ReserveLocationViewModel,
    launcher: ManagedActivityResultLauncher<String, Boolean>,
) {

    // The Activity cast below is reached only when the permission is missing, so a non-Activity
    // context fails there with a ClassCastException rather than on the granted path.
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
        PackageManager.PERMISSION_GRANTED
    ) {
        model.getDeviceLocation(context)
    } else if (
        ActivityCompat.shouldShowRequestPermissionRationale(
            context as Activity,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
    ) {
        // Rationale is shown after an earlier denial, so no new request is made; the user gets the
        // rejection message and dialog instead.
        model.gpsErrorType.value = gpsStateError.GPS_REJECTED
        model.setShowErrorMessage(context.getString(R.string.gps_rejected))
        model.toggleGpsDialog()
    } else {
        // Reached on the first request and also after a permanent denial, since the rationale
        // check returns false in both cases.
        launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }
}

fun getLocations(
    ruleId: Long?,
    selfLocation: LatLng?,
    startReservation: Calendar?,
    endReservation: Calendar?,
    viewModel: ReserveLocationViewModel,
) {

    // Epoch milliseconds, or null when the date is unset.
    val startInMillis = startReservation?.timeInMillis
    val endInMillis = endReservation?.timeInMillis
    // Without a rule id no availability request is made; a missing location or date is passed on
    // as null.
    ruleId?.let {
        viewModel.getAvailability(
            latitude = selfLocation?.latitude,
            longitude = selfLocation?.longitude,
            ruleId = it,
            startInMillis = startInMillis,
            endInMillis = endInMillis,
        )
    }
}

@Composable
fun ReserveFiltersHeader(navigateBack: () -> Unit) {
    TopAppBar(
        title = {
            Text(
                text = stringResource(id = R.string.set_filters),
                fontSize = 27.sp,
                color = Color.Black,
            )
        },
        navigationIcon = {
            IconButton(
                onClick = navigateBack,
            ) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = "close",
                    tint = Color.Gray,
                    modifier = Modifier.size(42.dp),
                )
            }
        },
        backgroundColor = Color.White,
        elevation = 16.dp,
    )
}
