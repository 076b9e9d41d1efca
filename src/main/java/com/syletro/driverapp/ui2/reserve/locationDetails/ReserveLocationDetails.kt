/*
 * Shows a location's name and address above a two-column table that pairs pickup hours with
 * drop-off hours. ReserveLocationDetails asks the view model to load business-hour rules once,
 * then reads its state for an error snackbar and a loading spinner. It draws the table only after
 * both the pickup and drop-off flows have given a non-null list. OperationsHoursList matches the
 * two lists by index into rows, BhrTableCell fills each half-width cell, and dashedBorder draws
 * the dividers between them.
 */
package com.syletro.driverapp.ui2.reserve.locationDetails

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Snackbar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.sdk.api.model.AvailableVehicleGroup
import java.util.Locale

@Composable
fun ReserveLocationDetails(locationName: String, locationAddress: String,
                           businessHoursRules: AvailableVehicleGroup.BusinessHoursRules, context: Context = LocalContext.current, onBack: () -> Unit, model: ReserveLocationDetailsViewModel = viewModel()) {
    // Starts true; the close button sets it false and nothing here sets it back, so a dismissed
    // snackbar stays hidden while this remembered state lives.
    val isErrorVisible = remember { mutableStateOf(true) }
    // Read during composition; a null state is handled the same as INPROGRESS by the spinner
    // branch below.
    val state = model.state.value
    val startBhrId = businessHoursRules.start.id
    val endBhrid = businessHoursRules.end.id
    // collectAsState(null) yields null until the flow emits, and the table below waits until both
    // this and dropoffBhrs are non-null.
    val pickupBhrs = model.getBhrs(BhrType.PICKUP).collectAsState(null)
    val dropoffBhrs = model.getBhrs(BhrType.DROPOFF).collectAsState(null)

    // Runs once when this screen enters composition. If the ids differ, pickup and drop-off hours
    // are loaded as two separate requests. Otherwise only the start id is loaded, as ALL. If the
    // start id is null, no request is made.
    LaunchedEffect(Unit) {
        // Example: ids 3 and 7 load PICKUP for 3 and DROPOFF for 7; ids 3 and 3, or 3 and null,
        // load ALL for 3 only.
        if (startBhrId != null && endBhrid != null && startBhrId != endBhrid) {
            model.getVehicleGroupBhr(startBhrId, BhrType.PICKUP, context)
            model.getVehicleGroupBhr(endBhrid, BhrType.DROPOFF, context)
        } else if (startBhrId != null) {
            model.getVehicleGroupBhr(startBhrId, BhrType.ALL, context)
        }
    }
    Column(modifier = Modifier.fillMaxSize()) {
        HeaderReserveLocationDetails { onBack() }
        // Error
        if (isErrorVisible.value && model.bhrError != null && model.state.value == BhrState.ERROR) {
            Snackbar(
                action = {
                    IconButton(
                        onClick = { isErrorVisible.value = false },
                        content = {
                            Icon(
                                imageVector = Icons.Outlined.Close,
                                contentDescription = null,
                                tint = Color.White
                            )
                        }
                    )
                },
                content = {
                    model.bhrError?.let {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Icon(
                                imageVector = Icons.Outlined.Info,
                                contentDescription = null,
                                tint = Color.White,
                                modifier = Modifier.padding(end = 8.dp)
                            )
                            Text(
                                text = it,
                                color = Color.White,
                                style = SyleTroTheme.typography.normalLabel3
                            )
                        }
                    }
                },
                shape = RoundedCornerShape(8.dp),
                containerColor = Color.Red,
            )
        }

        // Loading progress
        if (state == null || state == BhrState.INPROGRESS) {
            Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    // visible is fixed at true, so the spinner goes away only when the surrounding
                    // if stops holding.
                    androidx.compose.animation.AnimatedVisibility(visible = true, content = {
                        CircularProgressIndicator()
                    },
                        enter = EnterTransition.None,
                        exit = fadeOut(),
                        modifier = Modifier.matchParentSize())
                }
            }
        }
        Column(modifier = Modifier.fillMaxSize()
            .verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // If either list never arrives, only the header, any snackbar and any spinner are
            // shown.
            if (pickupBhrs.value != null && dropoffBhrs.value != null) {
                // Pickup goes first and drop-off second; OperationsHoursList destructures the pair
                // in that order.
                LocationDetailsContent(locationName, locationAddress, Pair(pickupBhrs.value, dropoffBhrs.value))
            }
        }
    }
}

@Composable
fun HeaderReserveLocationDetails(onBack: () -> Unit) {
    // A white top bar whose back arrow calls onBack, with a 16dp gap below it.
    TopAppBar(title = {
        Text(text = stringResource(R.string.location_details))
    }, navigationIcon = {
        IconButton(onClick = { onBack() }, content = {
            Icon(imageVector = Icons.Outlined.ArrowBack, contentDescription = null)
        })
    }, backgroundColor = Color.White,
        modifier = Modifier.padding(bottom = 16.dp),
        elevation = 16.dp)
}

@Composable
fun LocationDetailsContent(
    locationName: String,
    locationAddress: String,
    bhr: Pair<List<VehicleGroupBhr>?, List<VehicleGroupBhr>?>
) {
    // Name, address and a section title are stacked above the hours table.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = locationName,
                style = SyleTroTheme.typography.title1.copy(color = SyleTroTheme.colors.gray4)
            )
            Text(
                text = locationAddress,
                modifier = Modifier.padding(top = 4.dp),
                style = SyleTroTheme.typography.title2.copy(color = SyleTroTheme.colors.gray5)
            )
            Text(
                text = stringResource(R.string.available_timeframes),
                modifier = Modifier.padding(top = 24.dp),
                style = SyleTroTheme.typography.title1.copy(color = SyleTroTheme.colors.gray4)
            )
            OperationsHoursList(bhr)
        }
    }
}

@Composable
fun OperationsHoursList(bhr: Pair<List<VehicleGroupBhr>?, List<VehicleGroupBhr>?>) {
    val (pickBhr, dropoffBhr) = bhr
    Column(modifier = Modifier.fillMaxSize().padding(top = 8.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Only the pickup header uses this vertical-only padding; the drop-off header gets 8dp on
        // every side.
        val modifier = Modifier.padding(vertical = 8.dp)
        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
            // Locale.ROOT makes the uppercasing independent of device-locale casing rules. The two
            // 0.5f weights split the row in half, and the pickup side's right border forms the
            // column divider.
            BhrTableHeader(modifier, stringResource(R.string.picking_up).uppercase(Locale.ROOT), 0.5f, arrayListOf("bottom",
                "right"))
            BhrTableHeader(Modifier.padding(8.dp),
                stringResource(R.string.dropping_of).uppercase(Locale.ROOT), 0.5f, arrayListOf("bottom"))
        }
        // Both lists are nullable in the Pair type, so they are checked again here before the rows
        // are built.
        if (pickBhr != null && dropoffBhr != null) {
            // The pickup list decides the row count. Example: with 7 pickup and 5 drop-off
            // entries, rows 5 and 6 show only a pickup cell, and any drop-off entries past the
            // pickup length are never shown. An empty pickup list leaves just the header.
            pickBhr.forEachIndexed { index, group ->
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                    // The day name is shown once per row, in the pickup cell; the drop-off cell
                    // passes false and gets a spacer in its place.
                    BhrTableCell(group, true, 0.5f, arrayListOf("bottom", "right"))
                    dropoffBhr.getOrNull(index)?.let {
                        BhrTableCell(it, false, 0.5f, arrayListOf("bottom"))
                    }
                }
            }
        }
    }
}

@Composable
fun BusinessHourInformation(dayName: String, times: String, status: String, needsDayName: Boolean? = true) {
    Column(modifier = Modifier.padding(vertical = 4.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        if (needsDayName == true) {
            Text(text = dayName, style = SyleTroTheme.typography.title9.copy(color = SyleTroTheme.colors.gray4))
        } else {
            Spacer(Modifier.height(24.dp))
        }
        Text(text = times, style = SyleTroTheme.typography.normalLabel3.copy(color = SyleTroTheme.colors.gray5))
        // The status is wrapped in parentheses, so "X" shows as "(X)".
        Text(text = "($status)", style = SyleTroTheme.typography.normalLabel3.copy(color = SyleTroTheme.colors.gray5))
    }
}

@Composable
fun RowScope.BhrTableHeader(modifier: Modifier, text: String, weight: Float, borderType: List<String>) {
    // The border sits on the weighted Box, while the passed modifier pads only the text, so the
    // dashes follow the box edges.
    Box(
        modifier = Modifier.dashedBorder(1f, SyleTroTheme.colors.gray9, borderType)
            .weight(weight),
        contentAlignment = Alignment.TopStart
    ) {
        Text(text = text, modifier = modifier, style = SyleTroTheme.typography.title9.copy(color = SyleTroTheme.colors.gray4))
    }
}

@Composable
fun RowScope.BhrTableCell(item: VehicleGroupBhr, needsDayName: Boolean, weight: Float, borderType: List<String>) {
    // Padding comes after dashedBorder, so the lines are drawn at the cell's outer edge and the
    // content is inset 8dp.
    Box(
        modifier = Modifier.dashedBorder(1f, SyleTroTheme.colors.gray9, borderType)
            .weight(weight).padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        BusinessHourInformation(item.dayName, item.dayHours, item.status, needsDayName)
    }
}

// Draws dashed lines on the sides named in type ("bottom", "right")
fun Modifier.dashedBorder(strokeWidth: Float, color: Color, type: List<String>): Modifier = composed {
    // drawWithCache builds the dash effect once and reuses it across draws until the size changes.
    // Dash, gap and strokeWidth are all in pixels, not dp.
    this.then(
        Modifier.drawWithCache {
            // 10px dash followed by a 10px gap, starting at phase 0.
            val pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
            onDrawBehind {
                // Example: a 200x80 box gets a bottom line from (0,80) to (200,80) and a right
                // line from (200,0) to (200,80). Half of each stroke falls outside the bounds.
                // Other strings are ignored, and an empty list draws nothing.
                if (type.contains("bottom")) {
                    drawLine(
                        color = color,
                        start = Offset(0f, size.height),
                        end = Offset(size.width, size.height),
                        strokeWidth = strokeWidth,
                        pathEffect = pathEffect
                    )
                }
                if (type.contains("right")) {
                    drawLine(
                        color = color,
                        start = Offset(size.width, 0f),
                        end = Offset(size.width, size.height),
                        strokeWidth = strokeWidth,
                        pathEffect = pathEffect
                    )
                }
            }
        }
    )
}
