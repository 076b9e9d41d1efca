package com.syletro.driverapp.ui2.commons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import java.util.Locale

// Draws the paid and balance-due rows of an invoice detail card,
// with their labels and amounts.
@Composable
fun InvoiceDetailBalanceDue(
    modifier: Modifier = Modifier,
    paid: String,
    balanceDue: String
) {
    // The shadow is drawn before the white background. The clip comes last, so it applies only to
    // the rows inside.
    Column(
        modifier = modifier.shadow(
                elevation = 1.dp,
                shape = RoundedCornerShape(4.dp)
            ).background(Color.White)
            .fillMaxSize()
            .clip(RoundedCornerShape(4.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding here insets both texts of the paid row by 16dp, matching the text inset of the
        // balance-due row below.
        Box(
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().height(36.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Uppercasing follows the device locale, so output can differ by language; Turkish
            // turns "i" into a dotted capital "İ".
            Text(
                text = stringResource(id = R.string.reservation_paid).uppercase(Locale.getDefault()),
                modifier = Modifier.align(Alignment.CenterStart),
                style = SyleTroTheme.typography.title5.copy(
                    color = SyleTroTheme.colors.gray7
                )
            )
            // The amount is shown exactly as given, so the caller formats it.
            Text(
                text = paid,
                modifier = Modifier.align(Alignment.CenterEnd),
                style = SyleTroTheme.typography.title5.copy(
                    color = SyleTroTheme.colors.gray7
                )
            )
        }

        // Padding sits on each Text rather than on this Box, so the gray background fills the full
        // card width while the text stays 16dp in from the edges.
        Box(
            modifier = Modifier.fillMaxWidth().height(36.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(SyleTroTheme.colors.gray5),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = stringResource(id = R.string.invoice_balance_due).uppercase(Locale.getDefault()),
                modifier = Modifier.align(Alignment.CenterStart)
                    .padding(horizontal = 16.dp),
                style = SyleTroTheme.typography.title5.copy(
                    color = Color.White
                )
            )
            Text(
                text = balanceDue,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(horizontal = 16.dp),
                style = SyleTroTheme.typography.title5.copy(
                    color = Color.White
                )
            )
        }

    }

}
