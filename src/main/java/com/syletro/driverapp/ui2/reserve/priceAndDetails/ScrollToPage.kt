/*
 * Animates a pager to the given page index and must be called from a coroutine, because the scroll
 * suspends.
 */
package com.syletro.driverapp.ui2.reserve.priceAndDetails

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@ExperimentalPagerApi
suspend fun scrollToPage(
    pagerState: PagerState,
    page: Int
) {
    pagerState.animateScrollToPage(page)
}
