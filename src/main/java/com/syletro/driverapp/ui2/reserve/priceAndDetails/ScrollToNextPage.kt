/*
 * Animates a pager one page forward from its current page, for example from page 2 to page 3, and
 * must run in a coroutine.
 */
package com.syletro.driverapp.ui2.reserve.priceAndDetails

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@ExperimentalPagerApi
suspend fun scrollToNextPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
