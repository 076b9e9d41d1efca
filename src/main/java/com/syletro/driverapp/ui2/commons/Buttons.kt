/*
 * Wraps Material 3 buttons in the app theme's colors, typography and pill shapes so screens get
 * matching buttons with few arguments. Each function forwards clicks to its onClick lambda and
 * applies the caller's modifier to the outer button. No state is shared, and theme defaults are
 * read from SyleTroTheme at composition time.
 */
package com.syletro.driverapp.ui2.commons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.syletro.driverapp.ui2.theme.SyleTroTheme

/**
 * Filled pill button showing one line of text by default. RoundedCornerShape(50) is a percentage,
 * so the corner radius is half the button's height and the ends stay round at any size.
 */
@Composable
fun BigPrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    maxLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Visible,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = SyleTroTheme.colors.primary,
    ),
    enabled: Boolean = true,
    textStyle: TextStyle = SyleTroTheme.typography.title4.copy(color = Color.White),
    shape: RoundedCornerShape = RoundedCornerShape(50),
    onClick: () -> Unit,
) {
    Button(
        modifier = modifier,
        onClick = onClick,
        shape = shape,
        colors = colors,
        enabled = enabled,
    ) {
        // With softWrap false the label never wraps, so with the default Visible overflow a long
        // label draws past the button edge; pass TextOverflow.Ellipsis to cut it short instead.
        Text(
            maxLines = maxLines,
            overflow = overflow,
            softWrap = false,
            text = text,
            style = textStyle,
        )
    }
}

/**
 * Outlined pill button with a 1 dp border in borderColor and an optional trailing icon; the label
 * uses title4 with the content color from colors.
 */
@Composable
fun BigPrimaryBorderButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String,
    icon: ImageVector? = null,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(
        contentColor = Color.Black,
    ),
    borderColor: Color = SyleTroTheme.colors.gray2,
    onClick: () -> Unit,
) {
    val stroke = BorderStroke(1.dp, borderColor)
    OutlinedButton(
        modifier = modifier,
        shape = RoundedCornerShape(50),
        colors = colors,
        border = stroke,
        onClick = onClick,
        enabled = enabled,
    ) {
        // SpaceEvenly splits spare width into equal gaps around the text and icon, so in a wide
        // button the two spread apart rather than sitting side by side.
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            Text(
                text = text,
                style = SyleTroTheme.typography.title4,
            )

            // The icon is drawn only when one is given. Because padding follows size, the 2 dp gap
            // falls inside the 20 dp box.
            icon?.let {
                Icon(
                    modifier = Modifier
                        .size(20.dp)
                        .padding(start = 2.dp),
                    imageVector = it,
                    contentDescription = null,
                )
            }


        }
    }
}

/**
 * Pill button with a fixed "Filters" label and a down-arrow; the added 4 dp padding acts as an
 * outer margin.
 */
@Composable
fun FilterButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Button(
        modifier = modifier
            .padding(4.dp),

        enabled = true,
        shape = RoundedCornerShape(50.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = SyleTroTheme.colors.primary,
            contentColor = Color.White
        ),
        onClick = { onClick() },
        content = {
            Icon(
                modifier = Modifier
                    .size(16.dp),
                imageVector = Icons.Filled.KeyboardArrowDown,
                contentDescription = ""
            )

            Text(
                text = "Filters",
            )

        })
}
