/*
 * Draws two full-size placeholders on the theme's gray13 background: a centered not-supported icon
 * above a caption for an error state, and a centered spinner while loading.
 */
package com.syletro.driverapp.ui2.commons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ImageNotSupported
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syletro.driverapp.ui2.theme.SyleTroTheme

@Composable
fun ImageErrorPlaceholder(
    text: String,
    iconSize: Dp = 64.dp,
    textSize: TextUnit = 14.sp,
    iconTint: Color = SyleTroTheme.colors.gray5,
) {
    // Background comes before fillMaxSize yet still covers the whole area, because it draws over
    // the size the later modifier sets.
    Column(
        modifier =
            Modifier
                .background(SyleTroTheme.colors.gray13)
                .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Screen readers get this fixed English description whatever caption is shown.
        Icon(
            imageVector = Icons.Default.ImageNotSupported,
            contentDescription = "Image not found",
            modifier = Modifier.size(iconSize),
            tint = iconTint,
        )
        // copy keeps the normalLabel3 style and swaps only its font size for textSize; the 4dp top
        // padding spaces the caption from the icon.
        Text(
            text = text,
            modifier = Modifier.padding(top = 4.dp),
            textAlign = TextAlign.Center,
            style =
                SyleTroTheme.typography.normalLabel3.copy(
                    fontSize = textSize,
                ),
        )
    }
}

// Shown while an image loads, on the same background as ImageErrorPlaceholder.
@Composable
fun LoadingImagePlaceholder() {
    // Same fill as the error placeholder, so swapping between the two keeps identical bounds.
    Box(
        modifier = Modifier
            .background(SyleTroTheme.colors.gray13)
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // With no progress value given, the indicator spins without end.
        CircularProgressIndicator(color = SyleTroTheme.colors.primary)
    }
}
