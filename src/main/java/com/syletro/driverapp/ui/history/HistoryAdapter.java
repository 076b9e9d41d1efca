/*
 * RecyclerView adapter for reservation cards that uses a null entry at the end of the list as a
 * loading-more row. getItemViewType picks the row kind from whether the entry is null,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills only card rows.
 * toggleLoadingIndicator adds or removes the trailing null and appendReservations adds a page of
 * items. The list passed to the constructor is changed in place, so the caller shares it.
 */
package com.syletro.driverapp.ui.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syletro.driverapp.content.VehicleDisplay;
import com.syletro.driverapp.databinding.ViewLoadingMoreBinding;
import com.syletro.driverapp.databinding.ViewScheduleCardBinding;
import com.syletro.driverapp.ui.common.recycler.BindingClickListener;
import com.syletro.driverapp.ui.common.recycler.BindingViewHolder;
import com.syletro.sdk.api.model.Reservation;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<BindingViewHolder> {

    /**
     * View type codes, returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int TYPE_RESERVATION = 0;
    private final int TYPE_LOADING = 1;

    /**
     * May end with one null entry, which marks the loading row.
     */
    private final ArrayList<Reservation> reservations;
    private final BindingClickListener<Reservation> listener;

    public HistoryAdapter(
            ArrayList<Reservation> reservations, BindingClickListener<Reservation> listener) {
        this.reservations = reservations;
        this.listener = listener;
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        ViewDataBinding binding;

        if (type == TYPE_RESERVATION) {
            binding =
                    ViewScheduleCardBinding.inflate(
                            LayoutInflater.from(parent.getContext()), parent, false);
            ViewScheduleCardBinding cardBinding = (ViewScheduleCardBinding) binding;

            // The reservation is read from the binding at click time, so a recycled holder reports
            // whatever it was last bound to.
            binding.getRoot()
                    .setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    listener.onItemClicked(cardBinding.getReservation());
                                }
                            });
        } else {
            binding =
                    ViewLoadingMoreBinding.inflate(
                            LayoutInflater.from(parent.getContext()), parent, false);
        }

        return new BindingViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(
            @NonNull BindingViewHolder holder, int position) {

        // Loading rows have nothing to bind.
        if (holder.getBinding() instanceof ViewScheduleCardBinding) {
            Reservation reservation = reservations.get(position);
            VehicleDisplay display = new VehicleDisplay(reservation);

            ((ViewScheduleCardBinding) holder.getBinding()).setReservation(reservation);
            ((ViewScheduleCardBinding) holder.getBinding()).setVehicle(reservation.vehicle);
            ((ViewScheduleCardBinding) holder.getBinding()).setDisplayData(display);
        }
    }

    @Override
    public int getItemCount() {
        return reservations.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (reservations.get(position) == null) ? TYPE_LOADING : TYPE_RESERVATION;
    }

    public void toggleLoadingIndicator(boolean shouldBeVisible) {

        if (shouldBeVisible) {

            // The marker is added only when the last entry is not already null, so repeated calls
            // never stack markers.
            if (reservations.isEmpty() || reservations.get(reservations.size() - 1) != null) {
                reservations.add(null);
                notifyItemInserted(reservations.size() - 1);
            }
        } else {
            if (reservations.size() > 0 && reservations.get(reservations.size() - 1) == null) {
                reservations.remove(reservations.size() - 1);
                // After removal the size equals the old marker index: with the marker at index 5
                // in 6 entries, 5 remain and position 5 is reported.
                notifyItemRemoved(reservations.size());
            }
        }
    }

    /**
     * The loading marker is not touched, so call toggleLoadingIndicator(false) first or it stays
     * between the old and new items.
     */
    public void appendReservations(List<Reservation> reservations) {
        if (reservations != null && !reservations.isEmpty()) {
            this.reservations.addAll(reservations);
            // With 10 existing and 5 new items the size becomes 15, so the range starts at 10 with
            // a count of 5.
            notifyItemRangeInserted(this.reservations.size() - reservations.size(), reservations.size());
        }
    }
}
