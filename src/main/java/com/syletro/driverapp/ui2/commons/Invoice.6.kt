package com.syletro.driverapp.ui2.commons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.theme.SyleTroTheme

/**
 * hideModalSheet runs only when the close icon is tapped.
 */
@Composable
fun BottomSheetDetailHeader(
    showTitle: Boolean = true,
    titleResource: Int,
    modifier: Modifier = Modifier,
    hideModalSheet: () -> Unit
) {
    // The background comes before the padding, so the 16dp side insets stay white, and the 50dp
    // height holds whether or not the title shows.
    Box(
        modifier = modifier.then(
            Modifier
                .background(Color.White)
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(50.dp)
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // Title of bottom sheet
        if (showTitle) {
            Text(
                text = stringResource(titleResource),
                modifier = Modifier.align(Alignment.CenterStart),
                style = SyleTroTheme.typography.normalLabel4.copy(color = SyleTroTheme.colors.gray1)
            )
        }

        // Close icon of bottom sheet
        Icon(
            painter = painterResource(R.drawable.ic_close_black_24dp),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .size(24.dp)
                .clickable { hideModalSheet() },
            tint = SyleTroTheme.colors.gray4
        )
    }
}


@Composable
fun InvoiceDetailDueDate(
    modifier: Modifier = Modifier,
    dueDate: String
) {
    // The caller's modifier comes first, so its padding or offset sits outside the shadow and
    // white fill. The height is fixed at 24dp, so fillMaxSize only widens the box. The clip comes
    // after the background, so it shapes only the text, not the white fill.
    Box(
        modifier = modifier.then(
            Modifier
                .shadow(elevation = 1.dp, shape = RoundedCornerShape(10.dp))
                .background(Color.White)
                .height(24.dp)
                .fillMaxSize()
                .clip(RoundedCornerShape(12.dp))
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // A bold label, then the date in normal weight, e.g. dueDate "X" gives the label followed
        // by " (X)".
        val text = buildAnnotatedString {
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(stringResource(R.string.invoice_due_date))
            }
            withStyle(style = SpanStyle(fontWeight = FontWeight.Normal)) {
                append(" ($dueDate)")
            }
        }
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            style = SyleTroTheme.typography.normalLabel3.copy(color = SyleTroTheme.colors.blue5)
        )
    }
}
