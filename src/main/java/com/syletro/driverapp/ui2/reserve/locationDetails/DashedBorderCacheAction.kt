/*
 * Wraps a stroke width, side list and colour into a cache-draw callback that registers
 * DashedBorderDrawAction to draw behind the content. Each time the cache block runs it builds a
 * new draw action, which is then reused for every draw until the block runs again.
 */
package com.syletro.driverapp.ui2.reserve.locationDetails

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Color

class DashedBorderCacheAction(private val strokeWidth: Float,
                              private val type: List<String>,
                              private val color: Color) :
    (CacheDrawScope) -> DrawResult {
        override fun invoke(dwc: CacheDrawScope): DrawResult =
            dwc.onDrawBehind(DashedBorderDrawAction(
                strokeWidth = strokeWidth,
                type = type,
                color = color
            ))
    }
