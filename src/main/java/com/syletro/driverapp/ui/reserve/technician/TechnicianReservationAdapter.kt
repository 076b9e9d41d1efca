/*
 * Shows reservation rows in a RecyclerView, with a null entry in the list acting as a trailing
 * loading-more row. getItemViewType picks a layout per position from whether its entry is null,
 * and onCreateViewHolder inflates the matching binding. A caller pages data in through
 * appendReservations and shows or hides the loader through toggleLoadingIndicator; both change the
 * shared reservations list and then send the matching notify call. Appended items go after
 * whatever is currently last, so the loader has to be removed first if it is to stay at the end.
 */
package com.syletro.driverapp.ui.reserve.technician

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.syletro.driverapp.databinding.ViewLoadingMoreBinding
import com.syletro.driverapp.databinding.ViewTechnicianReservationBinding
import com.syletro.driverapp.ui.common.recycler.BindingClickListener
import com.syletro.driverapp.ui.common.recycler.BindingViewHolder
import com.syletro.driverapp.ui.reserve.technician.viewmodel.Result
import com.syletro.sdk.api.model.AvailableNowResult

/**
 * The list is held directly and changed in place by the methods below, and appendReservations can
 * swap it for another list.
 */
class TechnicianReservationAdapter(
        private var reservations: ArrayList<AvailableNowResult?>,
        private val listener: BindingClickListener<AvailableNowResult>)
    : RecyclerView.Adapter<BindingViewHolder<*>>() {

    private companion object {

        private const val TYPE_RESERVATION = 0

        private const val TYPE_LOADING = 1

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {

        val binding: ViewDataBinding = if (viewType == TYPE_RESERVATION) {

            ViewTechnicianReservationBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                    .also {
                        // The inner lambda names its own parameter v, so it still means the
                        // binding, and a click sends whatever reservation is bound to this row at
                        // that moment.
                        it.root.setOnClickListener {
                            v -> listener.onItemClicked(it.reservation)
                        }
                    }

        } else {

            ViewLoadingMoreBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)

        }

        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        if (holder.binding is ViewTechnicianReservationBinding) {
            val reservation: AvailableNowResult? = reservations[position]
            holder.binding.reservation = reservation
            // This reads the list at the position given when the row was bound, not at the time of
            // the click.
            holder.binding.createButton.setOnClickListener {
                listener.onItemClicked(reservations[position])
            }

            // A null reservation or a null or false flag all hide the status group; only true
            // shows it.
            if (reservation?.isInProgress == true) {
                holder.binding.statusGroup.visibility = View.VISIBLE
            } else {
                holder.binding.statusGroup.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int = reservations.size

    // A null entry stands for the loading-more row.
    override fun getItemViewType(position: Int): Int {

        return if (reservations[position] == null) {
            TYPE_LOADING
        } else TYPE_RESERVATION
    }

    fun toggleLoadingIndicator(show: Boolean) {

        if (show) {

            // A loader is added only when the list is empty or does not already end in null, so
            // the list never ends in two loaders.
            if (reservations.isEmpty() || reservations[reservations.size - 1] != null) {
                reservations.add(null)
                notifyItemInserted(reservations.size - 1)
            }

        } else {

            if (reservations.size > 0
                    && reservations[reservations.size - 1] == null) {

                reservations.removeAt(reservations.size - 1)
                // After the removal, the size equals the loader's old index; with 5 entries the
                // loader sits at index 4, removing it leaves a size of 4, and item 4 is reported
                // as removed.
                notifyItemRemoved(reservations.size)

            }

        }

    }

    fun appendReservations(result: Result) {

        if (result.replace) {

            // This swaps in the result's list as a new reference instead of copying into the
            // current one, so nothing more precise than a full refresh can be reported.
            reservations = result.list as ArrayList<AvailableNowResult?>
            notifyDataSetChanged()
            return
        }

        result.list?.let {

            if (it.isNotEmpty()) {

                reservations.addAll(it)

                // The new items start at the new size minus the count added; 10 entries plus 5
                // gives a size of 15, so the range is reported from 10 for 5 items.
                notifyItemRangeInserted(
                        reservations.size - it.size,
                        it.size
                )

            }

        }

    }

    fun isEmpty() = reservations.isEmpty()

}
