/*
 * Wraps content in a Surface clipped to a rounded shape with a 1 dp border, giving a card-like
 * container whose background can be dropped when disabled.
 */
package com.syletro.driverapp.ui2.commons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.ui2.theme.SyleTroTheme

@Composable
fun BorderStrokeCard(
    modifier: Modifier = Modifier,
    cornerRadius: Int = 8,
    borderColor: Color = SyleTroTheme.colors.gray9,
    isDisabled: Boolean = false,
    content: @Composable () -> Unit,
) {
    // One shape serves both clip and border so the border follows the clipped corners;
    // cornerRadius is read as dp, e.g. the default 8 gives 8.dp corners.
    val shape = RoundedCornerShape(cornerRadius.dp)
    // When isDisabled is true the fill is transparent, so only the border and content show;
    // otherwise the Material surface color fills it.
    Surface(
        modifier = modifier
            .clip(shape)
            .border(
                border = BorderStroke(1.dp, borderColor),
                shape = shape,
            ),
        color = if (isDisabled) Color.Transparent else MaterialTheme.colors.surface,
        content = { content() },
    )
}
