/*
 * Binds one item index to an index-taking click handler, yielding a no-argument callback.
 */
package com.syletro.driverapp.ui2.reserve.priceAndDetails

private class IndicatorItemClick(
    private val onClick: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() = onClick(index)
}
