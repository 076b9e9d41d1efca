/*
 * Binds one AvailableNowResult to a card layout, filling six text views with distance, licence
 * plate, location name, vehicle id, vehicle name and VIN. A static table gives each id-only view
 * its slot in the bindings array, and the constructor casts those slots into the superclass
 * fields. setReservation and invalidateAll set bits in mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits under the object lock, reads the model
 * null-safely and writes every text view in one pass. No observable fields are watched, so only
 * these two calls cause a rebind.
 */
package com.syletro.driverapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public class ViewTechnicianReservationBindingImpl extends ViewTechnicianReservationBinding {

    /**
     * No included layouts are mapped, so mapBindings is given null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids, values are slots in the bindings array: slots 7 to 22 hold views that
        // only have an id, while slots 0 to 6 are the root card and the six bound text views,
        // found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_group, 7);
        sViewsWithIds.put(R.id.status_label, 8);
        sViewsWithIds.put(R.id.status, 9);
        sViewsWithIds.put(R.id.divider_status, 10);
        sViewsWithIds.put(R.id.vehicle_name_label, 11);
        sViewsWithIds.put(R.id.divider_0, 12);
        sViewsWithIds.put(R.id.vehicle_id_label, 13);
        sViewsWithIds.put(R.id.divider_1, 14);
        sViewsWithIds.put(R.id.license_plate_label, 15);
        sViewsWithIds.put(R.id.divider_2, 16);
        sViewsWithIds.put(R.id.vin_label, 17);
        sViewsWithIds.put(R.id.divider_3, 18);
        sViewsWithIds.put(R.id.location_label, 19);
        sViewsWithIds.put(R.id.divider_4, 20);
        sViewsWithIds.put(R.id.distance_label, 21);
        sViewsWithIds.put(R.id.create_button, 22);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ViewTechnicianReservationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the slot count, one more than the highest slot used (22).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ViewTechnicianReservationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding listens to, which is why
        // onFieldChange never has work to do.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            );
        // The bound views carried binding tags so mapBindings could find them; the tags are
        // cleared once each view is stored in a field.
        this.distance.setTag(null);
        this.licensePlate.setTag(null);
        this.location.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.vehicleId.setTag(null);
        this.vehicleName.setTag(null);
        this.vin.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules a first bind even before any reservation is set, so every text view is written
        // once with a null model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, replacing the all-ones start value with just the
                // invalidate-all bit; the 0x3 mask in executeBindings still covers it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit set by setReservation or invalidateAll has not yet been
            // taken by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 19 so the caller can tell that this layout has no
        // such variable.
        boolean variableSet = true;
        // 19 is the binding id of the "reservation" variable
        if (19 == variableId) {
            // The cast means a value of another type throws ClassCastException here.
            setReservation((com.syletro.sdk.api.model.AvailableNowResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReservation(@Nullable com.syletro.sdk.api.model.AvailableNowResult Reservation) {
        // The field is stored before the dirty bit is set, so a bind that sees the bit also sees
        // the new model.
        this.mReservation = Reservation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that variable 19 changed, then schedules the rebind.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, a field change can never make this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setReservation arriving during the
        // bind sets a fresh bit and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syletro.sdk.api.model.AvailableNowResult reservation = mReservation;
        com.syletro.sdk.api.model.UnitsValue reservationDistance = null;
        java.lang.String reservationDistanceToAuthorizedUnit = null;
        com.syletro.sdk.api.model.Vehicle reservationVehicle = null;
        java.lang.String reservationLocationName = null;
        java.lang.Long reservationVehicleId = null;
        java.lang.String vehicleIdToString = null;
        java.lang.String reservationVehicleName = null;
        java.lang.String reservationVehicleVin = null;
        java.lang.String reservationVehicleLicensePlate = null;
        com.syletro.sdk.api.model.Location reservationLocation = null;

        // 0x3 is the reservation bit (0x1) together with the invalidate-all bit (0x2), so either
        // one recomputes every value.
        if ((dirtyFlags & 0x3L) != 0) {

                if (reservation != null) {
                    // read reservation.distance
                    reservationDistance = reservation.distance;
                    // read reservation.vehicle
                    reservationVehicle = reservation.vehicle;
                    // read reservation.location
                    reservationLocation = reservation.location;
                }

                // read FormatUtil.formatRawUnits(reservation.distance)
                reservationDistanceToAuthorizedUnit = com.syletro.driverapp.content.FormatUtil.formatRawUnits(reservationDistance);

                if (reservationVehicle != null) {
                    // read reservation.vehicle.id
                    reservationVehicleId = reservationVehicle.id;
                    // read reservation.vehicle.vin
                    reservationVehicleVin = reservationVehicle.vin;
                    // read reservation.vehicle.licensePlate
                    reservationVehicleLicensePlate = reservationVehicle.licensePlate;
                    // read reservation.vehicle.name
                    reservationVehicleName = reservationVehicle.name;
                }
                if (reservationLocation != null) {
                    // read reservation.location.name
                    reservationLocationName = reservationLocation.name;
                }

                // read Long.toString(safeUnbox(reservation.vehicle.id))
                vehicleIdToString = Long.toString(androidx.databinding.ViewDataBinding.safeUnbox(reservationVehicleId));
        }
        // The same mask as above; null strings from a missing reservation, vehicle or location are
        // passed on as they are.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distance, reservationDistanceToAuthorizedUnit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.licensePlate, reservationVehicleLicensePlate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.location, reservationLocationName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleId, vehicleIdToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleName, reservationVehicleName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vin, reservationVehicleVin);
        }
    }
    /**
     * Starts with every bit set so the binding counts as pending from the start; the constructor's
     * invalidateAll then replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reservation
        flag 1 (0x2L): null
    flag mapping end*/
}
