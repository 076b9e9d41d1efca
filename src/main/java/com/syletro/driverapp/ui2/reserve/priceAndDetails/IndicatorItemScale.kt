/*
 * Sets a pager indicator dot's graphics-layer scale from its selection and edge flags.
 */
package com.syletro.driverapp.ui2.reserve.priceAndDetails

import androidx.compose.ui.graphics.GraphicsLayerScope

private class IndicatorItemScale(
    private val isSelected: Boolean,
    private val isLeftEdgeItem: Boolean,
    private val isRightEdgeItem: Boolean
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // Selected dot is full size, edge dots are shrunk the most
        val scale =
            if (isSelected) 1.0f
            else {
                // Selection wins over edge position, so an unselected left-edge dot gets 0.5 and
                // an unselected middle dot gets 0.8.
                if (isLeftEdgeItem || isRightEdgeItem) .5f
                else 0.8f
            }
        graphicsLayer.scaleX = scale
        graphicsLayer.scaleY = scale
    }
}
