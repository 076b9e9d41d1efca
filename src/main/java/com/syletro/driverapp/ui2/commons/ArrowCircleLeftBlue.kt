/*
 * Builds a 24 dp icon as an extension on the filled icon set: a blue disc of radius 10 with a
 * white left arrow drawn over it. The vector is built on the first read and kept in a file-level
 * cache, so later reads return the same instance.
 */
package com.syletro.driverapp.ui2.commons

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.ui2.theme.Colors

/**
 * Back arrow in a blue disc. It carries its own colours, so draw it with an unspecified tint.
 */
val Icons.Filled.ArrowCircleLeftBlue: ImageVector
    get() = arrowCircleLeftBlue ?: ImageVector.Builder(
        name = "Filled.ArrowCircleLeftBlue",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    ).apply {
        path(fill = SolidColor(Colors.blue4)) {
            moveTo(12f, 2f)
            // Two arcs, from the top (12,2) to the bottom (12,22) and back, close a full circle
            // centred at (12,12); one arc cannot start and end at the same point.
            arcTo(10f, 10f, 0f, true, true, 12f, 22f)
            arcTo(10f, 10f, 0f, true, true, 12f, 2f)
            close()
        }
        path(fill = SolidColor(Color.White)) {
            // The path runs from the shaft's right end at (17,11) to the tip at (6,12) and back to
            // (17,13).
            moveTo(17f, 11f)
            horizontalLineTo(9.83f)
            lineToRelative(2.58f, -2.59f)
            lineTo(11f, 7f)
            lineToRelative(-5f, 5f)
            lineToRelative(5f, 5f)
            lineToRelative(1.41f, -1.41f)
            lineTo(9.83f, 13f)
            horizontalLineTo(17f)
            close()
        }
    }.build().also { arrowCircleLeftBlue = it }

/**
 * Null until the first read builds the icon.
 */
private var arrowCircleLeftBlue: ImageVector? = null
