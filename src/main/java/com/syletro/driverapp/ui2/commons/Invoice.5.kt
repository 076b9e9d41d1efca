package com.syletro.driverapp.ui2.commons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import unnamed.HtmlText

// Gray panel with a header and a scrollable HTML body; line breaks in the
// disclaimer are turned into <br> tags before rendering.
@Composable
fun DisclaimerBottomSheet(disclaimer: String, hideModalSheet: () -> Unit) = Column(
    modifier = Modifier
        .heightIn(0.dp, 550.dp)
        .background(color = SyleTroTheme.colors.gray11),
) {
    // The header sits outside the scrolling column, so the close action stays visible.
    BottomSheetDetailHeader(
        titleRes = R.string.disclaimer_statement_title,
        onClose = hideModalSheet
    )

    // Padding comes before verticalScroll, so it stays fixed around the scrolling area. Text
    // taller than the outer 550dp cap scrolls here.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 32.dp, bottom = 16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        // HTML collapses raw newlines into spaces, so each "\n" becomes "<br>" to keep the
        // disclaimer's line breaks visible.
        HtmlText(
            html = disclaimer.replace("\n", "<br>"),
            style = SyleTroTheme.typography.title4.copy(color = Color.Black),
            defaultLinkTextColor = SyleTroTheme.colors.blue4
        )
    }
}
