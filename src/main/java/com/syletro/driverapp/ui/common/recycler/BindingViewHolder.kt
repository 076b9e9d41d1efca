/*
 * Recycler view holder that keeps its data binding and uses the binding's root as the item view.
 */
package com.syletro.driverapp.ui.common.recycler

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder<T : ViewDataBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root)
