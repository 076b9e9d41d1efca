/*
 * Animates a pager one page back from its current page, for example from page 3 to page 2, and
 * must run in a coroutine.
 */
package com.syletro.driverapp.ui2.reserve.priceAndDetails

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@ExperimentalPagerApi
suspend fun scrollToPreviousPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage - 1)
}
