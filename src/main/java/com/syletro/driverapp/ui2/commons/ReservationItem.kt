/*
 * Renders a reservation as a tappable Compose card. The card has a header row with the reservation
 * number and a chevron, then a bordered white panel with the vehicle and a colored status badge,
 * the pick-up time, an optional location, and optional check-in and check-out buttons.
 * ReservationItem passes its three lambdas down: taps on the card reach navigateToReservation,
 * while each button calls its own lambda. ReservationDataItem is the shared title/description row,
 * and ReservationStatusBadge turns a status into a theme color and label. DataItem is a separate
 * icon, title and description row with optional trailing action content.
 */
package com.syletro.driverapp.ui2.commons

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.R
import com.syletro.driverapp.content.DateFormat
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.constants.ReservationStatus
import java.util.Locale

@Composable
fun ReservationItem(
    reservation: Reservation,
    navigateToReservation: () -> Unit,
    navigateToCheckIn: () -> Unit,
    navigateToCheckOut: () -> Unit,
    modifier: Modifier = Modifier,
    showStartButton: Boolean,
    showEndButton: Boolean
) {
    // The clickable sits on the whole column, so a tap on the header or panel opens the
    // reservation. Taps on the check-in and check-out buttons are consumed by their own nested
    // clickable and do not reach this handler.
    Column(
        modifier = modifier.clickable(onClick = navigateToReservation),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The id is converted with toInt because the string resource receives it as a number
        // format argument.
        ReservationHeader(reservationNumber = reservation.id.toInt())
        ReservationInfo(
            reservation = reservation,
            showStartButton = showStartButton,
            showEndButton = showEndButton,
            checkInClicked = navigateToCheckIn,
            checkOutClicked = navigateToCheckOut
        )
    }
}

@Composable
fun ReservationHeader(
    reservationNumber: Int,
    modifier: Modifier = Modifier
) {
    Box(
        modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The reservation number is inserted into the reservation_number_lowercase format
            // string.
            Text(
                text = stringResource(
                    R.string.reservation_number_lowercase,
                    reservationNumber
                ),
                style = SyleTroTheme.typography.title2.copy(color = SyleTroTheme.colors.gray5)
            )
            Icon(
                painter = painterResource(R.drawable.chevron_right_01),
                contentDescription = "open reservation detail",
                modifier = Modifier.padding(end = 12.dp),
                tint = SyleTroTheme.colors.gray5
            )
        }
    }


}

@Composable
fun ReservationInfo(
    modifier: Modifier = Modifier,
    reservation: Reservation,
    showStartButton: Boolean,
    showEndButton: Boolean,
    checkInClicked: () -> Unit,
    checkOutClicked: () -> Unit
) {
    // Modifier order matters here. The border is drawn first, and the clip then applies to
    // everything after it, so the white background and all children are clipped to the 12dp
    // rounded corners. This is what rounds the bottom corners of a button placed last in the
    // panel.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .border(
                1.dp,
                SyleTroTheme.colors.gray8,
                RoundedCornerShape(12.dp)
            )
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White),
        contentAlignment = Alignment.TopStart,

        ) {

        Column {
            Column(modifier = Modifier.padding(10.dp)) {
                // Make and model are uppercased and joined with a space. The status badge is
                // passed as trailing content, and the row's SpaceBetween arrangement pushes it to
                // the far end.
                ReservationDataItem(
                    title = stringResource(R.string.vehicle),
                    description = "${reservation.vehicle.vehicleType.make.uppercase()} ${reservation.vehicle.vehicleType.model.uppercase()}",
                    ExtraContent = {
                        ReservationStatusBadge(status = reservation.status)
                    }
                )
                // Thin divider line: a full-width box 1dp tall filled with gray8, with 10dp of
                // vertical spacing.
                Box(
                    modifier = Modifier
                        .padding(vertical = 10.dp)
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(SyleTroTheme.colors.gray8)
                )
                // The pick-up time is formatted by DateFormat.shortDate with the current context
                // and the FULL_DATE_TIME_MONTH_YEAR part.
                ReservationDataItem(
                    title = stringResource(R.string.pick_up_time),
                    description = DateFormat.shortDate(
                        reservation.startReserved,
                        LocalContext.current,
                        DateFormat.Part.FULL_DATE_TIME_MONTH_YEAR
                    )
                )
                // This divider is drawn even when there is no location row below it.
                Box(
                    modifier = Modifier
                        .padding(vertical = 10.dp)
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(SyleTroTheme.colors.gray8)
                )
                // The location row appears only when startReservedLocation is non-null. The null
                // check lets name be read directly.
                if (reservation.startReservedLocation != null)
                    ReservationDataItem(
                        title = stringResource(R.string.pick_up_and_dropoff),
                        description = reservation.startReservedLocation.name
                    )
            }
            // The two flags are independent. When both are true, the check-in and check-out
            // buttons are stacked below the data rows.
            if (showStartButton)
                ReservationButton(
                    textResource = R.string.checkin,
                    onClick = checkInClicked
                )
            if (showEndButton)
                ReservationButton(
                    textResource = R.string.checkout,
                    onClick = checkOutClicked
                )
        }
    }
}

@Composable
fun ReservationButton(
    textResource: Int,
    onClick: () -> Unit
) {
    // Background comes before clip, so this box paints a square fill. Its rounded bottom corners
    // on screen come from the clip in ReservationInfo's panel. The clip here shapes only what
    // follows it, including the click ripple.
    Box(
        modifier = Modifier
            .height(45.dp)
            .fillMaxWidth()
            .background(
                SyleTroTheme.colors.primary
            )
            .clip(
                RoundedCornerShape(
                    bottomEnd = 12.dp,
                    bottomStart = 12.dp
                )
            )
            .clickable(onClick = onClick)
    ) {
        // The label is looked up from the resource id and uppercased with Kotlin's
        // locale-independent uppercase().
        Text(
            text = stringResource(textResource).uppercase(),
            modifier = Modifier.align(Alignment.Center),
            style = SyleTroTheme.typography.title4.copy(color = Color.White)
        )
    }
}

/**
 * Builds an icon, title and description row with an optional action slot. When iconResource is
 * given, it replaces the icon vector. If description and descriptionContent are both supplied,
 * both are shown, with the text first.
 */
@Composable
fun DataItem(
    icon: ImageVector = Icons.Filled.LocationOn,
    iconResource: Int? = null,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    title: String,
    description: String? = null,
    descriptionContent: @Composable (() -> Unit)? = null,
    descriptionStyle: TextStyle = SyleTroTheme.typography.normalLabel3.copy(SyleTroTheme.colors.gray5),
    actionContent: @Composable (RowScope.() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = verticalAlignment,
        horizontalArrangement = horizontalArrangement
    ) {

        Row(verticalAlignment = verticalAlignment) {
            // A resource icon is forced to 24dp. The vector branch keeps Icon's default size.
            if (iconResource != null) {
                Icon(
                    painter = painterResource(iconResource),
                    contentDescription = "icon",
                    modifier = Modifier
                        .padding(1.dp)
                        .size(24.dp),
                    tint = SyleTroTheme.colors.primary,
                )
            } else {
                Icon(
                    imageVector = icon,
                    contentDescription = "icon",
                    modifier = Modifier.padding(1.dp),
                    tint = SyleTroTheme.colors.primary
                )
            }
            // Title and description are stacked in a column indented 8dp from the icon.
            Column(modifier = Modifier.padding(start = 8.dp)) {
                Text(
                    text = title,
                    style = SyleTroTheme.typography.title7.copy(color = SyleTroTheme.colors.gray5)
                )
                if (description != null)
                    Text(
                        text = description,
                        style = descriptionStyle
                    )
                descriptionContent?.invoke()
            }
        }
        // actionContent runs in the outer Row's scope, so it can use RowScope modifiers. It is
        // placed after the icon group according to horizontalArrangement.
        actionContent?.invoke(this)
    }
}

/**
 * Lays out an uppercased title in the primary color above a description, with optional trailing
 * content. The row fills the width with SpaceBetween, so the trailing content sits at the right
 * edge.
 */
@Composable
fun ReservationDataItem(
    modifier: Modifier = Modifier,
    descriptionStyle: TextStyle = SyleTroTheme.typography.normalLabel3.copy(SyleTroTheme.colors.gray5),
    title: String,
    description: String,
    ExtraContent: @Composable (RowScope.() -> Unit)? = null,
) {
    Row(
        modifier = modifier
            .padding(5.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column {
            // The title is uppercased with the device's default locale, unlike the
            // locale-independent uppercase() used for the button and badge text.
            Text(
                text = title.uppercase(Locale.getDefault()),
                style = SyleTroTheme.typography.title8.copy(color = SyleTroTheme.colors.primary)
            )
            Text(
                text = description,
                style = descriptionStyle
            )
        }
        // ExtraContent receives this Row's scope and is laid out after the text column.
        ExtraContent?.invoke(this)
    }
}


/**
 * Chooses a badge color and label from the reservation status. Warning is used for pending, info
 * for reserved and unlisted statuses, success for in-progress and completed, and error for the
 * cancelled, no-show and rejected states.
 */
@Composable
fun ReservationStatusBadge(
    status: ReservationStatus,
    modifier: Modifier = Modifier
) {
    // Both vals are declared without values. Kotlin's definite assignment forces every when branch
    // to set each one exactly once.
    val color: Color
    val statusText: String
    when (status) {
        // Pending shows the enum's displayName rather than a string resource.
        ReservationStatus.PENDING -> {
            color = SyleTroTheme.colors.warning
            statusText = status.displayName
        }

        ReservationStatus.RESERVED -> {
            color = SyleTroTheme.colors.info
            statusText = stringResource(R.string.res_status_reserved)
        }

        ReservationStatus.INPROGRESS -> {
            color = SyleTroTheme.colors.success
            statusText = stringResource(R.string.res_status_in_progress)
        }

        ReservationStatus.COMPLETED -> {
            color = SyleTroTheme.colors.success
            statusText = stringResource(R.string.res_status_completed)
        }

        ReservationStatus.USERCANCELLED -> {
            color = SyleTroTheme.colors.error
            statusText = stringResource(R.string.res_status_user_cancelled)
        }

        ReservationStatus.ADMINCANCELLED -> {
            color = SyleTroTheme.colors.error
            statusText = stringResource(R.string.res_status_admin_cancelled)
        }

        ReservationStatus.NOSHOW -> {
            color = SyleTroTheme.colors.error
            statusText = stringResource(R.string.res_status_noshow)
        }

        // Rejected also shows displayName, while still using the error color.
        ReservationStatus.REJECTED -> {
            color = SyleTroTheme.colors.error
            statusText = status.displayName
        }

        else -> {
            color = SyleTroTheme.colors.info
            statusText = status.displayName
        }
    }
    // The container uses the same color at 0.1 alpha (the first parameter of copy), giving a pale
    // tint behind full-strength text. For example, an error status gets red text on a faint red
    // background.
    Badge(
        modifier = modifier,
        containerColor = color.copy(0.1f),
        contentColor = color
    ) {
        // The label is uppercased and drawn extra bold in the status color, with 8dp horizontal
        // and 4dp vertical padding inside the badge.
        Text(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            text = statusText.uppercase(),
            style = SyleTroTheme.typography.title8.copy(
                color = color,
                fontWeight = FontWeight.ExtraBold
            ),
            textAlign = TextAlign.Center
        )
    }

}
