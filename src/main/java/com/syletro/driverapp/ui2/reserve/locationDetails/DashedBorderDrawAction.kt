/*
 * Draws a dashed border along a component's bottom edge, and also along its right edge when the
 * type list contains "right".
 */
package com.syletro.driverapp.ui2.reserve.locationDetails

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope

class DashedBorderDrawAction(private val strokeWidth: Float,
                             private val type: List<String>,
                             private val color: Color) :
    (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // The lines are set back by the full stroke width from the right and bottom edges. For
        // example, with a width of 100 and a stroke of 4, the right line is centred at x = 96.
        val width = drawScope.size.width - strokeWidth
        val height = drawScope.size.height - strokeWidth

        // The intervals are 0 on, 10 off, 10 on and 0 off, so each 20 px period is a 10 px gap
        // followed by a 10 px dash. Every line therefore starts with a gap.
        val pathEffect =
            PathEffect.dashPathEffect(floatArrayOf(0f, 10f, 10f, 0f), 0f)

        //draw right border
        if(type.contains("right")){
            // Only the exact entry "right" is checked. The bottom line below is drawn whatever the
            // list holds, even when it is empty.
            drawScope.drawLine(
                color = color,
                start = Offset(x = width, y = 0f),
                end = Offset(x = width, y = height),
                strokeWidth = strokeWidth,
                pathEffect = pathEffect
            )
        }

        //draw bottom border
        drawScope.drawLine(
            color = color,
            start = Offset(x = 0f, y = height),
            end = Offset(x = width, y = height),
            strokeWidth = strokeWidth,
            pathEffect = pathEffect
        )
    }
}
