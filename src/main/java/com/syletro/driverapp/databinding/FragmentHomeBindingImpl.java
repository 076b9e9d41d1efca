/*
 * Concrete binding for fragment_home. It resolves the layout's views into fixed slots, keeps a bit
 * set recording which variables changed, and on each binding pass rewrites only the views that
 * depend on those variables. Setting the reservation, vehicle or display data stores the value,
 * sets that variable's bit, sends a property-change notice and requests a rebind. executeBindings
 * later takes and clears the bits under the object's lock, then reads the three variables.
 * Reservation data fills the pickup and drop address and time texts, vehicle data fills the two
 * gauges and the visibility of their rows, and display data fills the label, name, plate and
 * preview image.
 */
package com.syletro.driverapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syletro.driverapp.R;
import com.syletro.driverapp.content.DateFormat;
import com.syletro.driverapp.content.VehicleDisplay;
import com.syletro.driverapp.ui.common.BindUtil;
import com.syletro.sdk.api.model.Location;
import com.syletro.sdk.api.model.Reservation;
import com.syletro.sdk.api.model.UnitsValue;
import com.syletro.sdk.api.model.Vehicle;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    /**
     * No included layouts are resolved, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array, and only slots 15 to 54 are listed. Slots
     * 0 to 14 hold the views that executeBindings writes to, and their tags are cleared in the
     * constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 15);
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.home_progress, 17);
        sViewsWithIds.put(R.id.home_empty, 18);
        sViewsWithIds.put(R.id.empty_info_banner, 19);
        sViewsWithIds.put(R.id.info_panel_icon, 20);
        sViewsWithIds.put(R.id.empty_info_text, 21);
        sViewsWithIds.put(R.id.home_welcome_banner, 22);
        sViewsWithIds.put(R.id.home_welcome_title, 23);
        sViewsWithIds.put(R.id.home_welcome_message, 24);
        sViewsWithIds.put(R.id.new_reservation_button, 25);
        sViewsWithIds.put(R.id.home_error, 26);
        sViewsWithIds.put(R.id.home_reservation_container, 27);
        sViewsWithIds.put(R.id.home_info_container, 28);
        sViewsWithIds.put(R.id.warning_banner, 29);
        sViewsWithIds.put(R.id.banner_content, 30);
        sViewsWithIds.put(R.id.banner_refresh, 31);
        sViewsWithIds.put(R.id.banner_reset, 32);
        sViewsWithIds.put(R.id.banner_support, 33);
        sViewsWithIds.put(R.id.nigh_container, 34);
        sViewsWithIds.put(R.id.uber_sync_banner, 35);
        sViewsWithIds.put(R.id.uber_sync_loading, 36);
        sViewsWithIds.put(R.id.uber_sync_text, 37);
        sViewsWithIds.put(R.id.uber_reload_btn, 38);
        sViewsWithIds.put(R.id.info_status, 39);
        sViewsWithIds.put(R.id.home_telemetry_container, 40);
        sViewsWithIds.put(R.id.fuel_icon, 41);
        sViewsWithIds.put(R.id.charge_level_icon, 42);
        sViewsWithIds.put(R.id.reservationPickupTitle, 43);
        sViewsWithIds.put(R.id.reservationDropTitle, 44);
        sViewsWithIds.put(R.id.reservationDivider, 45);
        sViewsWithIds.put(R.id.home_reservation_buttons, 46);
        sViewsWithIds.put(R.id.lock_button, 47);
        sViewsWithIds.put(R.id.unlock_button, 48);
        sViewsWithIds.put(R.id.connectVehicle, 49);
        sViewsWithIds.put(R.id.stop_scan, 50);
        sViewsWithIds.put(R.id.edit_button, 51);
        sViewsWithIds.put(R.id.startButton, 52);
        sViewsWithIds.put(R.id.checkout_button, 53);
        sViewsWithIds.put(R.id.future_fragment_container, 54);
    }
    /**
     * Root LinearLayout at slot 0. It is kept only so its tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Its visibility follows whether the confirmed vehicle name is non-null, and mboundView4 shows
     * that name.
     */
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final TextView mboundView4;
    /**
     * Its visibility follows whether the confirmed plate is non-null, and mboundView6 shows the
     * plate text.
     */
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final TextView mboundView6;
    /**
     * Its visibility follows whether vehicle.fuelLevel is non-null.
     */
    @NonNull
    private final LinearLayout mboundView7;
    /**
     * Its visibility follows whether vehicle.chargeLevel is non-null.
     */
    @NonNull
    private final LinearLayout mboundView9;

    /**
     * 55 is the slot count: one more than 54, the highest index used in sViewsWithIds and in the
     * casts below. mapBindings fills the array before the private constructor unpacks it.
     */
    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its view type in the order of the parent constructor's parameters.
        // A wrong index here would either fail the cast at runtime or silently give a field the
        // wrong view of the same type. Passing 0 as the local field count means no observable
        // fields are watched.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[15]
            , (android.widget.TextView) bindings[30]
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[32]
            , (android.widget.Button) bindings[33]
            , (com.syletro.driverapp.ui.reservation.components.FuelLevelView) bindings[10]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.TextView) bindings[53]
            , (android.widget.Button) bindings[49]
            , (androidx.appcompat.widget.AppCompatButton) bindings[51]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[41]
            , (com.syletro.driverapp.ui.reservation.components.FuelLevelView) bindings[8]
            , (android.widget.FrameLayout) bindings[54]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[18]
            , (android.widget.TextView) bindings[26]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[28]
            , (android.widget.ProgressBar) bindings[17]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[39]
            , (com.google.android.material.button.MaterialButton) bindings[47]
            , (android.widget.Button) bindings[25]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.ImageView) bindings[1]
            , (com.syletro.driverapp.ui.home.PickupDividerView) bindings[45]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[43]
            , (android.widget.Button) bindings[52]
            , (android.widget.Button) bindings[50]
            , (androidx.appcompat.widget.Toolbar) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[38]
            , (android.widget.RelativeLayout) bindings[35]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (com.google.android.material.button.MaterialButton) bindings[48]
            , (androidx.cardview.widget.CardView) bindings[29]
            );
        // Every slot from 0 to 14 has its tag reset to null once its view has been captured into a
        // field.
        this.chargeLevel.setTag(null);
        this.fuelLevel.setTag(null);
        this.infoName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.previewImage.setTag(null);
        this.reservationDropLocation.setTag(null);
        this.reservationDropTime.setTag(null);
        this.reservationPickupLocation.setTag(null);
        this.reservationPickupTime.setTag(null);
        // Associates the root view with this binding.
        setRootTag(root);
        // The field initializer set every bit of mDirtyFlags. This call narrows it to 0x8 alone,
        // which still matches each of the masks 0x9, 0xa and 0xc in executeBindings, so the first
        // pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because 0x8 stands for all three variables. Any
                // per-variable bits 0x1, 0x2 and 0x4 set before this point would add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means a binding pass is still owed, including the all-ones value the
        // field starts with.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setReservation((Reservation) variable);
        }
        else if (22 == variableId) {
            setVehicle((Vehicle) variable);
        }
        else if (10 == variableId) {
            setDisplayData((VehicleDisplay) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReservation(@Nullable Reservation Reservation) {
        // Stores the value first, then ORs in bit 0x1, so bits that other setters raised since the
        // last pass are kept. The call to requestRebind schedules executeBindings rather than
        // running it here.
        this.mReservation = Reservation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setVehicle(@Nullable Vehicle Vehicle) {
        // Same pattern as setReservation, using bit 0x2 and id 22.
        this.mVehicle = Vehicle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setDisplayData(@Nullable VehicleDisplay DisplayData) {
        // Same pattern as setReservation, using bit 0x4 and id 10.
        this.mDisplayData = DisplayData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared together under the lock. A setter that runs after this
        // point sets a fresh bit and gets its own pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read only after the bits are taken. A value stored just before its bit
        // was set is therefore seen in this pass.
        Reservation reservation = mReservation;
        Vehicle vehicle = mVehicle;
        VehicleDisplay displayData = mDisplayData;
        String reservationEndReservedLocationAddress = null;
        String reservationStartReservedLocationAddress = null;
        java.lang.CharSequence dropTimeDate = null;
        java.lang.CharSequence pickupTimeDate = null;
        java.lang.CharSequence styledReservationDate = null;
        java.lang.CharSequence styledReservationDate1 = null;
        UnitsValue vehicleFuelLevel = null;
        VehicleDisplay.Confirmed pickupVehicle = null;
        java.lang.String pickupVehiclePlate = null;
        java.lang.String pickupVehicleName = null;
        java.lang.String displayDataMainLabelString = null;
        java.lang.String displayDataImageUrlString = null;
        Location reservationEndReservedLocation = null;
        UnitsValue vehicleChargeLevel = null;
        Location reservationStartReservedLocation = null;
        boolean reservationJavaLangObjectNull = false;
        boolean vehicleFuelLevelJavaLangObjectNull = false;
        boolean vehicleChargeLevelJavaLangObjectNull = false;
        boolean pickupVehicleNameJavaLangObjectNull = false;
        boolean pickupVehiclePlateJavaLangObjectNull = false;

        // 0x9 covers the reservation bit (0x1) or a full refresh (0x8). For example, after only
        // setReservation, dirtyFlags is 0x1: 0x1 & 0x9 is nonzero, while 0x1 & 0xa and 0x1 & 0xc
        // are zero, so only the reservation texts are rewritten.
        if ((dirtyFlags & 0x9L) != 0) {

                // read reservation != null
                reservationJavaLangObjectNull = (reservation) != (null);
            if((dirtyFlags & 0x9L) != 0) {
                // The bits above 0x8 exist only in this local copy and steer the rest of this
                // pass. A non-null reservation adds 0x20 and 0x80, which turn on the drop and
                // pickup date formatting below. A null reservation adds 0x10 and 0x40, which no
                // later block tests, so the formatting is skipped.
                if(reservationJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                }
            }

                // A null reservation, or a null location, leaves the matching address null, and
                // that null is then written to the text view.
                if (reservation != null) {
                    // read reservation.startReservedLocation
                    reservationStartReservedLocation = reservation.startReservedLocation;
                    // read reservation.endReservedLocation
                    reservationEndReservedLocation = reservation.endReservedLocation;
                }


                if (reservationStartReservedLocation != null) {
                    // read reservation.startReservedLocation.address
                    reservationStartReservedLocationAddress = reservationStartReservedLocation.address;
                }
                if (reservationEndReservedLocation != null) {
                    // read reservation.endReservedLocation.address
                    reservationEndReservedLocationAddress = reservationEndReservedLocation.address;
                }
        }

        // 0xa covers the vehicle bit (0x2) or a full refresh. With a null vehicle both levels stay
        // null, and both rows get the visibility computed from false.
        if ((dirtyFlags & 0xaL) != 0) {

                if (vehicle != null) {
                    // read vehicle.fuelLevel
                    vehicleFuelLevel = vehicle.fuelLevel;
                    // read vehicle.chargeLevel
                    vehicleChargeLevel = vehicle.chargeLevel;
                }
                // read vehicle.fuelLevel != null
                vehicleFuelLevelJavaLangObjectNull = (vehicleFuelLevel) != (null);
                // read vehicle.chargeLevel != null
                vehicleChargeLevelJavaLangObjectNull = (vehicleChargeLevel) != (null);
        }

        // 0xc covers the display-data bit (0x4) or a full refresh. A missing display object or a
        // missing confirmed entry leaves the label, image URL, name and plate null.
        if ((dirtyFlags & 0xcL) != 0) {

                    if (displayData != null) {
                        // read displayData.imageUrl
                        displayDataImageUrlString = displayData.getImageUrl();
                        // read displayData.mainLabel
                        displayDataMainLabelString = displayData.getMainLabel();
                        // read displayData.confirmed
                        pickupVehicle = displayData.getConfirmed();
                    }


                    if (pickupVehicle != null) {
                        // read displayData.confirmed.name
                        pickupVehicleName = pickupVehicle.getName();
                        // read displayData.confirmed.plate
                        pickupVehiclePlate = pickupVehicle.getPlate();
                    }


                    // read displayData.confirmed.name != null
                    pickupVehicleNameJavaLangObjectNull = (pickupVehicleName) != (null);
                    // read displayData.confirmed.plate != null
                    pickupVehiclePlateJavaLangObjectNull = (pickupVehiclePlate) != (null);
        }

        // Runs only when the reservation was non-null in this pass. startReserved itself may still
        // be null and is passed to the formatter as null.
        if ((dirtyFlags & 0x80L) != 0) {

                // read DateFormat.styledReservationDate(reservation.startReserved, reservationPickupTime.getContext())
                styledReservationDate = DateFormat.styledReservationDate(reservation != null ? reservation.startReserved : null, this.reservationPickupTime.getContext());
        }
        // The drop-time counterpart of the block above, keyed on 0x20 and using endReserved.
        if ((dirtyFlags & 0x20L) != 0) {

                // read DateFormat.styledReservationDate(reservation.endReserved, reservationDropTime.getContext())
                styledReservationDate1 = DateFormat.styledReservationDate(reservation != null ? reservation.endReserved : null, this.reservationDropTime.getContext());
        }

        // With a null reservation the formatted dates were never computed, so both time texts get
        // the empty string instead.
        if ((dirtyFlags & 0x9L) != 0) {

                    // read reservation != null ? DateFormat.styledReservationDate(reservation.startReserved, reservationPickupTime.getContext()) : ""
                    pickupTimeDate = ((reservationJavaLangObjectNull) ? (styledReservationDate) : (""));
                    // read reservation != null ? DateFormat.styledReservationDate(reservation.endReserved, reservationDropTime.getContext()) : ""
                    dropTimeDate = ((reservationJavaLangObjectNull) ? (styledReservationDate1) : (""));
        }

        // Both gauges and both row visibilities are rewritten together, because one bit covers the
        // whole vehicle even when only one level changed.
        if ((dirtyFlags & 0xaL) != 0) {

            BindUtil.setFuelLevel(this.chargeLevel, vehicleChargeLevel);
            BindUtil.setFuelLevel(this.fuelLevel, vehicleFuelLevel);
            this.mboundView7.setVisibility(BindUtil.convertBooleanToVisibility(vehicleFuelLevelJavaLangObjectNull));
            this.mboundView9.setVisibility(BindUtil.convertBooleanToVisibility(vehicleChargeLevelJavaLangObjectNull));
        }
        // The placeholder drawable is resolved again on each pass and handed to loadImageFromURL
        // together with the URL, which may be null.
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.infoName, displayDataMainLabelString);
            this.mboundView3.setVisibility(BindUtil.convertBooleanToVisibility(pickupVehicleNameJavaLangObjectNull));
            TextViewBindingAdapter.setText(this.mboundView4, pickupVehicleName);
            this.mboundView5.setVisibility(BindUtil.convertBooleanToVisibility(pickupVehiclePlateJavaLangObjectNull));
            TextViewBindingAdapter.setText(this.mboundView6, pickupVehiclePlate);
            BindUtil.loadImageFromURL(this.previewImage, displayDataImageUrlString, AppCompatResources.getDrawable(this.previewImage.getContext(), R.drawable.ic_directions_car_placeholder));
        }
        // Addresses and times are written in one step because they all depend only on the
        // reservation, under the same 0x9 mask.
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.reservationDropLocation, reservationEndReservedLocationAddress);
            TextViewBindingAdapter.setText(this.reservationDropTime, dropTimeDate);
            TextViewBindingAdapter.setText(this.reservationPickupLocation, reservationStartReservedLocationAddress);
            TextViewBindingAdapter.setText(this.reservationPickupTime, pickupTimeDate);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
