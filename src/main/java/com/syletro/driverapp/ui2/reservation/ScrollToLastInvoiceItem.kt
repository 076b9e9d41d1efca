/*
 * When the invoice is expanded, animates the list so that the item currently last on screen moves
 * to the top.
 */
package com.syletro.driverapp.ui2.reservation

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

suspend fun scrollToLastInvoiceItem(
    isInvoiceExpanded: MutableState<Boolean>,
    listState: LazyListState,
) {
    if (isInvoiceExpanded.value == true) {
        val index = listState.layoutInfo.visibleItemsInfo.last().index
        listState.animateScrollToItem(index)
    }
}
