/*
 * The adapter reports zero items, so RecyclerView has no position to bind. The create method still
 * returns a holder around a bare View, which keeps the adapter contract.
 */
package com.syletro.driverapp.ui.common.recycler

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Shows nothing; set until the real adapter has data. */
class EmptyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(View(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    override fun getItemCount() = 0
}
