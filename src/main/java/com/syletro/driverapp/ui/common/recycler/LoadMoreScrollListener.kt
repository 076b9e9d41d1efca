package com.syletro.driverapp.ui.common.recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for more once the last visible item is within [min] of the end; no further call until
 * [setLoaded].
 */
class LoadMoreScrollListener(
    private val min: Int,
    private val listener: OnLoadMoreListener,
    private val layoutManager: RecyclerView.LayoutManager
) : RecyclerView.OnScrollListener() {
    interface OnLoadMoreListener {
        fun loadMore()
    }

    private var loading = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val last = (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: return
        if (!loading && dy > 0 && last + min >= layoutManager.itemCount - 1) {
            loading = true
            listener.loadMore()
        }
    }

    fun setLoaded() {
        loading = false
    }
}
