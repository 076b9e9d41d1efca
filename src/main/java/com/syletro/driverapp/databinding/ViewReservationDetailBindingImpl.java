/*
 * Binds a reservation detail view from six bindable inputs: reservation, listener, vehicle, time
 * difference, display data and a compact-timers flag. Each setter except setListener stores its
 * value, ORs its own bit into mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits, recomputes only the groups whose bits are set, and pushes texts, images and
 * visibilities into the views. Last, it runs the four included reservation-time bindings, which
 * are also invalidated, lifecycle-linked and polled for pending work along with this one. A change
 * reported by any of them sets one of the low four dirty bits, and setters and executeBindings
 * touch mDirtyFlags only inside synchronized(this).
 */
package com.syletro.driverapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.syletro.driverapp.R;
import com.syletro.driverapp.content.DateFormat;
import com.syletro.driverapp.content.VehicleDisplay;
import com.syletro.driverapp.ui.common.BindUtil;
import com.syletro.driverapp.ui.detail.ButtonListener;
import com.syletro.sdk.api.model.Location;
import com.syletro.sdk.api.model.Reservation;
import com.syletro.sdk.api.model.UnitsValue;
import com.syletro.sdk.api.model.User;
import com.syletro.sdk.api.model.Vehicle;
import com.syletro.sdk.api.model.constants.ReservationStatus;

import java.util.Date;

public class ViewReservationDetailBindingImpl extends ViewReservationDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // mapBindings fills a 32-slot array. The container at slot 17 holds two
        // view_reservation_time layouts stored in slots 20 and 21, and the container at slot 19
        // holds two more in slots 22 and 23.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(17, 
            new String[] {"view_reservation_time", "view_reservation_time"},
            new int[] {20, 21},
            new int[] {R.layout.view_reservation_time, R.layout.view_reservation_time});
        sIncludes.setIncludes(19, 
            new String[] {"view_reservation_time", "view_reservation_time"},
            new int[] {22, 23},
            new int[] {R.layout.view_reservation_time, R.layout.view_reservation_time});
        // These views carry an id but no binding expression; mapBindings places each in the given
        // slot (24 to 31) so the superclass constructor can receive them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reservation_telemetry_container, 24);
        sViewsWithIds.put(R.id.reservation_detail_telemetry_container, 25);
        sViewsWithIds.put(R.id.fuel_icon, 26);
        sViewsWithIds.put(R.id.charge_level_icon, 27);
        sViewsWithIds.put(R.id.all_times_container, 28);
        sViewsWithIds.put(R.id.reservationPickupTitle, 29);
        sViewsWithIds.put(R.id.reservationDropTitle, 30);
        sViewsWithIds.put(R.id.reservationDivider, 31);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Its visibility follows whether the vehicle has a non-null charge level.
     */
    @NonNull
    private final LinearLayout mboundView10;
    /**
     * Its visibility follows compactTimers directly.
     */
    @NonNull
    private final RelativeLayout mboundView12;
    /**
     * The container that includes the time layouts in slots 20 and 21; its visibility follows the
     * inverse of compactTimers, opposite to mboundView12.
     */
    @NonNull
    private final LinearLayout mboundView17;
    /**
     * Shows the time difference formatted through the reservation_edit_time_lenght string
     * resource.
     */
    @NonNull
    private final TextView mboundView18;
    /**
     * Shows the main label of the display data.
     */
    @NonNull
    private final TextView mboundView4;
    /**
     * Shows the reservation user's first and last name joined by one space.
     */
    @NonNull
    private final TextView mboundView5;
    /**
     * Its visibility follows whether the confirmed plate is non-null.
     */
    @NonNull
    private final LinearLayout mboundView6;
    /**
     * Shows the confirmed plate text.
     */
    @NonNull
    private final TextView mboundView7;
    /**
     * Its visibility follows whether the vehicle has a non-null fuel level.
     */
    @NonNull
    private final LinearLayout mboundView8;

    /**
     * Walks the inflated tree once through mapBindings, producing the 32-entry slot array that the
     * private constructor unpacks.
     */
    public ViewReservationDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ViewReservationDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed local fields, which are the four included time bindings
        // whose ids 0 to 3 onFieldChange dispatches on. Each cast relies on the layout placing
        // that view type at that slot.
        super(bindingComponent, root, 4
            , (com.syletro.driverapp.databinding.ViewReservationTimeBinding) bindings[23]
            , (com.syletro.driverapp.databinding.ViewReservationTimeBinding) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[28]
            , (com.syletro.driverapp.ui.reservation.components.FuelLevelView) bindings[11]
            , (android.widget.ImageView) bindings[27]
            , (com.syletro.driverapp.databinding.ViewReservationTimeBinding) bindings[21]
            , (android.widget.ImageView) bindings[26]
            , (com.syletro.driverapp.ui.reservation.components.FuelLevelView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[25]
            , (com.syletro.driverapp.ui.home.PickupDividerView) bindings[31]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[24]
            , (com.syletro.driverapp.databinding.ViewReservationTimeBinding) bindings[20]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings locates bound views by their tags, so each stored bound view has its tag
        // cleared here and below.
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.RelativeLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        // Registers each included binding as a child of this one, so its rebinds run through this
        // binding's pass.
        setContainedBinding(this.actualEndTimeContainer);
        setContainedBinding(this.actualStartTimeContainer);
        this.actualTimesContainer.setTag(null);
        this.chargeLevel.setTag(null);
        setContainedBinding(this.endTimeContainer);
        this.fuelLevel.setTag(null);
        this.infoName.setTag(null);
        this.infoStatus.setTag(null);
        this.previewImage.setTag(null);
        this.reservationDropLocation.setTag(null);
        this.reservationDropTime.setTag(null);
        this.reservationPickupLocation.setTag(null);
        this.reservationPickupTime.setTag(null);
        setContainedBinding(this.startTimeContainer);
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs 0x400, the bit contained in every group mask below (0x410,
        // 0x440, 0x480, 0x500, 0x600), so the next pass recomputes each group. The children keep
        // separate flags, so they are invalidated individually.
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        startTimeContainer.invalidateAll();
        endTimeContainer.invalidateAll();
        actualStartTimeContainer.invalidateAll();
        actualEndTimeContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding has any bit set or if any of the four included bindings
        // has pending work; the children are checked in the same order they are executed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (startTimeContainer.hasPendingBindings()) {
            return true;
        }
        if (endTimeContainer.hasPendingBindings()) {
            return true;
        }
        if (actualStartTimeContainer.hasPendingBindings()) {
            return true;
        }
        if (actualEndTimeContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its typed setter: 19 reservation, 17 listener, 22 vehicle, 20
        // time difference, 10 display data, 7 compact timers. Any other id returns false to tell
        // the caller it was not handled, and a null variable for id 7 throws when it is unboxed.
        boolean variableSet = true;
        if (19 == variableId) {
            setReservation((Reservation) variable);
        }
        else if (17 == variableId) {
            setListener((ButtonListener) variable);
        }
        else if (22 == variableId) {
            setVehicle((Vehicle) variable);
        }
        else if (20 == variableId) {
            setTimeDiff((String) variable);
        }
        else if (10 == variableId) {
            setDisplayData((VehicleDisplay) variable);
        }
        else if (7 == variableId) {
            setCompactTimers((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value and sets bit 0x10, which selects the status, name, address and date group.
     * notifyPropertyChanged(19) informs property listeners, and requestRebind schedules the pass.
     */
    public void setReservation(@Nullable Reservation Reservation) {
        this.mReservation = Reservation;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setListener(@Nullable ButtonListener Listener) {
        this.mListener = Listener;
    }
    /**
     * Bit 0x40 selects only the fuel and charge group.
     */
    public void setVehicle(@Nullable Vehicle Vehicle) {
        this.mVehicle = Vehicle;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Bit 0x80 selects only the formatted time difference text.
     */
    public void setTimeDiff(@Nullable String TimeDiff) {
        this.mTimeDiff = TimeDiff;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Bit 0x100 selects the image, name, label and plate group.
     */
    public void setDisplayData(@Nullable VehicleDisplay DisplayData) {
        this.mDisplayData = DisplayData;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Bit 0x200 selects only the two timer-container visibilities.
     */
    public void setCompactTimers(boolean CompactTimers) {
        this.mCompactTimers = CompactTimers;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on to each included binding so all five observe under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        startTimeContainer.setLifecycleOwner(lifecycleOwner);
        endTimeContainer.setLifecycleOwner(lifecycleOwner);
        actualStartTimeContainer.setLifecycleOwner(lifecycleOwner);
        actualEndTimeContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id fixed at registration names the observed child: 0 start, 1 actual
        // end, 2 actual start, 3 end. Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeStartTimeContainer((com.syletro.driverapp.databinding.ViewReservationTimeBinding) object, fieldId);
            case 1 :
                return onChangeActualEndTimeContainer((com.syletro.driverapp.databinding.ViewReservationTimeBinding) object, fieldId);
            case 2 :
                return onChangeActualStartTimeContainer((com.syletro.driverapp.databinding.ViewReservationTimeBinding) object, fieldId);
            case 3 :
                return onChangeEndTimeContainer((com.syletro.driverapp.databinding.ViewReservationTimeBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts, and it sets bit 0x1 (the other three handlers use 0x2, 0x4 and 0x8).
     * No mask in executeBindings tests these bits, so they only make hasPendingBindings true and
     * bring on a pass in which the children are executed.
     */
    private boolean onChangeStartTimeContainer(com.syletro.driverapp.databinding.ViewReservationTimeBinding StartTimeContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActualEndTimeContainer(com.syletro.driverapp.databinding.ViewReservationTimeBinding ActualEndTimeContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActualStartTimeContainer(com.syletro.driverapp.databinding.ViewReservationTimeBinding ActualStartTimeContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEndTimeContainer(com.syletro.driverapp.databinding.ViewReservationTimeBinding EndTimeContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a setter that runs during this pass
        // marks bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read into a local once, so every group in this pass works on the same
        // values.
        Reservation reservation = mReservation;
        Vehicle vehicle = mVehicle;
        String timeDiff = mTimeDiff;
        VehicleDisplay displayData = mDisplayData;
        boolean compactTimers = mCompactTimers;
        ReservationStatus reservationStatus = null;
        boolean reservationNonNull = false;
        String stringValueReservationStartReservedLocationAddress = null;
        String stringValueReservationEndReservedLocationAddress = null;
        String stringValueReservationUserFirstSpaceStringValueReservationUserLastName = null;
        UnitsValue vehicleFuelLevel = null;
        UnitsValue vehicleChargeLevel = null;
        boolean vehicleFuelLevelNonNull = false;
        boolean vehicleChargeLevelNonNull = false;
        String timeDiffAndroidStringReservationEditTimeLenght = null;
        String displayDataImageUrl = null;
        String displayDataMainLabel = null;
        String displayDataConfirmedCompoundModel = null;
        String displayDataConfirmedPlate = null;
        boolean displayDataConfirmedCompoundModelNonNull = false;
        boolean displayDataConfirmedPlateNonNull = false;
        boolean compactTimersBoolean = false;
        CharSequence reservationPickupTimeText = null;
        CharSequence reservationDropTimeText = null;

        // Runs when the reservation changed or everything was invalidated. Nested null checks
        // leave each derived value null, so a missing location yields a null address.
        if ((dirtyFlags & 0x410L) != 0) {
            User reservationUser = null;
            Location reservationStartReservedLocation = null;
            Location reservationEndReservedLocation = null;
            if (reservation != null) {
                reservationStatus = reservation.status;
                reservationUser = reservation.user;
                reservationStartReservedLocation = reservation.startReservedLocation;
                reservationEndReservedLocation = reservation.endReservedLocation;
            }
            reservationNonNull = (reservation) != (null);
            // the reserved dates are only formatted when a reservation is present
            if (reservationNonNull) {
                // These bits exist only in the local copy: 0x1000 selects the drop date and 0x4000
                // the pickup date further down.
                dirtyFlags |= 0x1000L;
                dirtyFlags |= 0x4000L;
            }
            else {
                dirtyFlags |= 0x800L;
                dirtyFlags |= 0x2000L;
            }

            String stringValueReservationUserFirstName = null;
            String stringValueReservationUserLastName = null;
            if (reservationUser != null) {
                stringValueReservationUserLastName = reservationUser.lastName;
                stringValueReservationUserFirstName = reservationUser.firstName;
            }

            if (reservationStartReservedLocation != null) {
                stringValueReservationStartReservedLocationAddress = reservationStartReservedLocation.address;
            }

            if (reservationEndReservedLocation != null) {
                stringValueReservationEndReservedLocationAddress = reservationEndReservedLocation.address;
            }

            stringValueReservationUserFirstSpaceStringValueReservationUserLastName = stringValueReservationUserFirstName + " " + stringValueReservationUserLastName;
        }
        // Runs for 0x40 or 0x400. The non-null results choose the visibility of the fuel and
        // charge rows, while the levels themselves go to the level views.
        if ((dirtyFlags & 0x440L) != 0) {
            if (vehicle != null) {
                vehicleFuelLevel = vehicle.fuelLevel;
                vehicleChargeLevel = vehicle.chargeLevel;
            }
            vehicleFuelLevelNonNull = (vehicleFuelLevel) != (null);
            vehicleChargeLevelNonNull = (vehicleChargeLevel) != (null);
        }
        // Runs for 0x80 or 0x400. timeDiff is the single format argument, resolved with the
        // resources of mboundView18.
        if ((dirtyFlags & 0x480L) != 0) {
                timeDiffAndroidStringReservationEditTimeLenght = mboundView18.getResources().getString(R.string.reservation_edit_time_lenght, timeDiff);
        }
        // Runs for 0x100 or 0x400. Model and plate stay null when either the display data or its
        // confirmed part is missing, and their non-null flags then drive the visibility of their
        // views.
        if ((dirtyFlags & 0x500L) != 0) {
            VehicleDisplay.Confirmed displayDataConfirmed = null;
            if (displayData != null) {
                displayDataImageUrl = displayData.getImageUrl();
                displayDataMainLabel = displayData.getMainLabel();
                displayDataConfirmed = displayData.getConfirmed();
            }
            if (displayDataConfirmed != null) {
                displayDataConfirmedCompoundModel = displayDataConfirmed.getCompoundModel();
                displayDataConfirmedPlate = displayDataConfirmed.getPlate();
            }
            displayDataConfirmedCompoundModelNonNull = (displayDataConfirmedCompoundModel) != (null);
            displayDataConfirmedPlateNonNull = (displayDataConfirmedPlate) != (null);
        }
        // The inverse is computed so that mboundView17 receives the opposite value from
        // mboundView12.
        if ((dirtyFlags & 0x600L) != 0) {
                compactTimersBoolean = !compactTimers;
        }
        // Example: setReservation with a non-null reservation gives flags 0x10, the block above
        // adds 0x4000 and 0x1000, so the pickup and drop dates are each formatted with their own
        // view's context.
        if ((dirtyFlags & 0x4000L) != 0) {
            Date reservationStartReserved = reservation != null ? reservation.startReserved : null;
            reservationPickupTimeText = DateFormat.styledReservationDate(reservationStartReserved, reservationPickupTime.getContext());
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            Date reservationEndReserved = reservation != null ? reservation.endReserved : null;
            reservationDropTimeText = DateFormat.styledReservationDate(reservationEndReserved, reservationDropTime.getContext());
        }
        // With a null reservation both date texts become empty strings. When the reservation group
        // is not dirty the texts are reset to null, but they are only applied inside a 0x410
        // block, so the views keep their current text.
        if ((dirtyFlags & 0x410L) != 0) {
            if (!reservationNonNull) {
                reservationDropTimeText = "";
                reservationPickupTimeText = "";
            }
        }
        else {
            reservationDropTimeText = null;
            reservationPickupTimeText = null;
        }
        if ((dirtyFlags & 0x440L) != 0) {
            // Each level is passed on even when it is null, and the row visibility is set
            // separately from the non-null flags.
            BindUtil.setFuelLevel(this.chargeLevel, vehicleChargeLevel);
            BindUtil.setFuelLevel(this.fuelLevel, vehicleFuelLevel);

            this.mboundView10.setVisibility(BindUtil.convertBooleanToVisibility(vehicleChargeLevelNonNull));

            this.mboundView8.setVisibility(BindUtil.convertBooleanToVisibility(vehicleFuelLevelNonNull));
        }
        if ((dirtyFlags & 0x500L) != 0) {
            // The placeholder drawable, resolved from the preview image's context, is handed over
            // together with the possibly null URL.
            BindUtil.loadImageFromURL(this.previewImage, displayDataImageUrl, AppCompatResources.getDrawable(previewImage.getContext(), R.drawable.ic_directions_car_placeholder));

            TextViewBindingAdapter.setText(this.infoName, displayDataConfirmedCompoundModel);

            this.infoName.setVisibility(BindUtil.convertBooleanToVisibility(displayDataConfirmedCompoundModelNonNull));

            TextViewBindingAdapter.setText(this.mboundView4, displayDataMainLabel);

            this.mboundView6.setVisibility(BindUtil.convertBooleanToVisibility(displayDataConfirmedPlateNonNull));

            TextViewBindingAdapter.setText(this.mboundView7, displayDataConfirmedPlate);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            // The whole reservation group is applied together, including the empty or formatted
            // date texts chosen above.
            BindUtil.setReservationStatus(this.infoStatus, reservationStatus, false, null);

            TextViewBindingAdapter.setText(this.mboundView5, stringValueReservationUserFirstSpaceStringValueReservationUserLastName);

            TextViewBindingAdapter.setText(this.reservationDropLocation, stringValueReservationEndReservedLocationAddress);

            TextViewBindingAdapter.setText(this.reservationDropTime, reservationDropTimeText);

            TextViewBindingAdapter.setText(this.reservationPickupLocation, stringValueReservationStartReservedLocationAddress);

            TextViewBindingAdapter.setText(this.reservationPickupTime, reservationPickupTimeText);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // For example, setCompactTimers(true) sets 0x200, so mboundView12 gets true and
            // mboundView17 gets false.
            this.mboundView12.setVisibility(BindUtil.convertBooleanToVisibility(compactTimers));

            this.mboundView17.setVisibility(BindUtil.convertBooleanToVisibility(compactTimersBoolean));
        }
        if ((dirtyFlags & 0x480L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView18, timeDiffAndroidStringReservationEditTimeLenght);
        }
        // The included bindings run after this binding's own views on every pass, whichever bits
        // were dirty.
        executeBindingsOn(startTimeContainer);
        executeBindingsOn(endTimeContainer);
        executeBindingsOn(actualStartTimeContainer);
        executeBindingsOn(actualEndTimeContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
