/*
 * Content-drawing hook that draws a composable's content with its bottom 4-pixel strip left
 * undrawn.
 */
package com.syletro.driverapp.ui2.reserve.results

import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal object RemoveDownBorder : (ContentDrawScope.() -> Unit) {
    override fun invoke(drawScope: ContentDrawScope) {
        with(drawScope) {
            // Offsets are in pixels. With a height of 100, the excluded band runs from y 96 to y
            // 100.
            val topOffset = size.height - 4
            val bottomOffset = size.height

            // Draw the content with its bottom 4px strip clipped out.
            val context = drawContext
            val sc = context.size
            // Saving first lets restore drop the difference clip, so drawing after this hook is
            // not clipped.
            context.canvas.save()
            context.transform.clipRect(
                0f,
                topOffset,
                size.width,
                bottomOffset,
                clipOp = ClipOp.Difference
            )
            drawContent()
            context.canvas.restore()
            // The draw context size is captured before clipping and written back at the end.
            context.size = sc
        }
    }
}
