/*
 * Connects the schedule card's views to its inputs and redraws only what changed. The constructor
 * maps the view tree into 30 slots, hands the named views to the parent and keeps the rest as
 * private fields, then requests a full first pass. Each setter stores its value, ORs one bit into
 * mDirtyFlags (0x1 reservation, 0x4 available, 0x8 distance, 0x10 exact match, 0x20 display data,
 * 0x40 availability flag), notifies its property id and requests a rebind. executeBindings takes
 * and clears those bits under the lock, computes only the values their masks select, adds bits
 * recording which side of a condition was taken, and finally writes the views.
 */
package com.syletro.driverapp.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.syletro.driverapp.R;
import com.syletro.driverapp.content.DateFormat;
import com.syletro.driverapp.content.VehicleDisplay;
import com.syletro.driverapp.ui.common.BindUtil;
import com.syletro.sdk.api.model.AvailableResult;
import com.syletro.sdk.api.model.Location;
import com.syletro.sdk.api.model.Reservation;
import com.syletro.sdk.api.model.constants.ReservationStatus;

import java.util.Date;

public class ViewScheduleCardBindingImpl extends ViewScheduleCardBinding  {

    /**
     * No other layouts are included in this card, so mapBindings needs no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 23 to 29 hold views that carry only an id and no binding expression; mapBindings
        // finds them by id and puts them at these indexes, after the tagged views in slots 0 to
        // 22.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scheduled_pickup_icon, 23);
        sViewsWithIds.put(R.id.scheduled_pick_up, 24);
        sViewsWithIds.put(R.id.scheduled_drop_icon, 25);
        sViewsWithIds.put(R.id.scheduled_drop, 26);
        sViewsWithIds.put(R.id.schedule_open_container, 27);
        sViewsWithIds.put(R.id.bhr_container, 28);
        sViewsWithIds.put(R.id.check_bhr_button, 29);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.RelativeLayout mboundView18;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.widget.RelativeLayout mboundView8;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewScheduleCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirty slots cover indexes 0 through 29, the highest being the button registered in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ViewScheduleCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The index on each cast ties a parent field to its layout position, and the order must
        // match the parent constructor's parameters; a local field count of 0 means no observable
        // objects are watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.Button) bindings[29]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[9]
            );
        // Tags are cleared on each view mapBindings located by tag; the id-only views in slots 23
        // to 29 keep theirs.
        this.availablePrice.setTag(null);
        this.availableVehicle.setTag(null);
        this.headerChips.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.RelativeLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.reservationAmountPayed.setTag(null);
        this.reservationIdText.setTag(null);
        this.reservationPaidText.setTag(null);
        this.reservationPickupTime.setTag(null);
        this.scheduledDropTime.setTag(null);
        this.scheduledLicense.setTag(null);
        this.scheduledNumber.setTag(null);
        this.scheduledVehicle.setTag(null);
        // The root is tagged with this binding so a later bind on the same view can find it, and
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing is enough because 0x80 appears in every input mask
                // used by executeBindings (0x81, 0x84, 0x88, 0x90, 0xa0, 0xc0, 0xc1), so every
                // block runs regardless of earlier bits.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any outstanding bit, including the full-refresh bit set at construction, means a
            // pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable by its numeric property id and returns false for any id this layout
        // does not use, leaving the caller to try elsewhere. The ids match those passed to
        // notifyPropertyChanged in the setters. For ids 14 and 13 the Boolean is unboxed into a
        // boolean setter, so variable must be non-null there.
        boolean variableSet = true;
        if (19 == variableId) {
            setReservation((com.syletro.sdk.api.model.Reservation) variable);
        }
        else if (22 == variableId) {
            setVehicle((com.syletro.sdk.api.model.Vehicle) variable);
        }
        else if (3 == variableId) {
            setAvailable((com.syletro.sdk.api.model.AvailableResult) variable);
        }
        else if (2 == variableId) {
            setAvailabilityDistance((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setIsExactMatch((java.lang.Boolean) variable);
        }
        else if (10 == variableId) {
            setDisplayData((com.syletro.driverapp.content.VehicleDisplay) variable);
        }
        else if (13 == variableId) {
            setIsAvailabilty((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReservation(@Nullable com.syletro.sdk.api.model.Reservation Reservation) {
        // The value is stored before the bit is set and the rebind requested, so the scheduled
        // pass reads the new reservation; the same order holds in every flagging setter below.
        this.mReservation = Reservation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setVehicle(@Nullable com.syletro.sdk.api.model.Vehicle Vehicle) {
        this.mVehicle = Vehicle;
    }
    public void setAvailable(@Nullable com.syletro.sdk.api.model.AvailableResult Available) {
        this.mAvailable = Available;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setAvailabilityDistance(@Nullable java.lang.String AvailabilityDistance) {
        this.mAvailabilityDistance = AvailabilityDistance;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setIsExactMatch(boolean IsExactMatch) {
        this.mIsExactMatch = IsExactMatch;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setDisplayData(@Nullable com.syletro.driverapp.content.VehicleDisplay DisplayData) {
        this.mDisplayData = DisplayData;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setIsAvailabilty(boolean IsAvailabilty) {
        this.mIsAvailabilty = IsAvailabilty;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a setter called during this pass
        // sets fresh bits for the next pass instead of having them wiped here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Inputs are copied to locals once so every computation in this pass sees the same values
        // even if a setter runs concurrently.
        Reservation reservation = mReservation;
        AvailableResult available = mAvailable;
        java.lang.String availabilityDistance = mAvailabilityDistance;
        boolean isExactMatch = mIsExactMatch;
        VehicleDisplay displayData = mDisplayData;
        boolean isAvailabilty = mIsAvailabilty;

        // reservation != null
        boolean reservationJavaLangObjectNull = false;
        // reservationIdText.getResources().getString(R.string.reservation_id, reservation.id)
        java.lang.String reservationIdTextResourcesGetStringReservation_id = null;
        // reservation.status
        ReservationStatus reservationStatus = null;
        // reservation.startReservedLocation.name
        java.lang.String reservationStartReservedLocationName = null;
        // reservation.endReservedLocation.name
        java.lang.String reservationEndReservedLocationName = null;
        // reservation.startReservedLocation.name == null
        boolean isReservationLocationNull = false;
        // available.match.withinArea ? R.color.scheduled_card_info_light : R.color.scheduled_card_suggested_bg
        int scheduledColor = 0;
        // isExactMatch ? R.drawable.bg_card_exact : R.drawable.bg_card_times_suggested
        Drawable exactMatchDrawable = null;
        // isExactMatch ? R.string.scheduled_card_exact_match : R.string.scheduled_card_suggested
        java.lang.String exactMatchLabel = null;
        // displayData.imageUrl
        java.lang.String displayDataImageUrl = null;
        // displayData.mainLabel
        java.lang.String displayDataMainLabel = null;
        // displayData.modelLabel
        java.lang.String displayDataModelLabel = null;
        // displayData.confirmed != null
        boolean isConfirmed = false;
        // displayData.confirmed.name
        java.lang.String displayDataConfirmedName = null;
        // displayData.confirmed.plate
        java.lang.String displayDataConfirmedPlate = null;
        // !isAvailabilty
        boolean isAvailabiltyFalse = false;
        // reservation.startReservedLocation.name == null ? "?" : reservation.startReservedLocation.name
        java.lang.String startLocationText = null;
        // !isAvailabilty && reservation != null
        boolean isAvailabiltyFalseReservationNotNull = false;
        // !reservation.status.equals(ReservationStatus.RESERVED)
        boolean notReserved = false;
        // DateFormat.styledReservationDate(reservation.startReserved, ...)
        java.lang.CharSequence pickUpText = null;
        // DateFormat.styledReservationDate(reservation.endReserved, ...)
        java.lang.CharSequence dropOffText = null;
        // reservation != null ? pickUpText : ""
        java.lang.CharSequence pickUpTextOrEmpty = null;
        // reservation != null ? dropOffText : ""
        java.lang.CharSequence dropOffTextOrEmpty = null;
        // !isAvailabilty && reservation != null && !reservation.status.equals(ReservationStatus.RESERVED)
        boolean showNotReserved = false;

        // Runs when the reservation changed or on a full refresh; with a null reservation every
        // field read below stays null.
        if ((dirtyFlags & 0x81L) != 0) {
            java.lang.Long reservationId = null;
            Location reservationStartReservedLocation = null;
            Location reservationEndReservedLocation = null;

                if (reservation != null) {
                    // read reservation.status
                    reservationStatus = reservation.status;
                    // read reservation.id
                    reservationId = reservation.id;
                    // read reservation.startReservedLocation
                    reservationStartReservedLocation = reservation.startReservedLocation;
                    // read reservation.endReservedLocation
                    reservationEndReservedLocation = reservation.endReservedLocation;
                }

                // read reservation != null
                reservationJavaLangObjectNull = (reservation) != (null);
            // Records which side of the null test applies: a present reservation sets 0x2000 and
            // 0x200000, which later enable formatting the drop and pick-up dates; a null one sets
            // 0x1000 and 0x100000 instead, so no date is formatted.
            if((dirtyFlags & 0x81L) != 0) {
                if(reservationJavaLangObjectNull) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x100000L;
                }
            }

                // read reservationIdText.getResources().getString(R.string.reservation_id, reservationId)
                reservationIdTextResourcesGetStringReservation_id = reservationIdText.getResources().getString(R.string.reservation_id, reservationId);

                // Each location is checked separately, so a reservation with a start location but
                // no end location yields a start name and a null end name.
                if (reservationStartReservedLocation != null) {
                    // read reservation.startReservedLocation.name
                    reservationStartReservedLocationName = reservationStartReservedLocation.name;
                }
                if (reservationEndReservedLocation != null) {
                    // read reservation.endReservedLocation.name
                    reservationEndReservedLocationName = reservationEndReservedLocation.name;
                }

                // read reservationStartReservedLocationName == null
                isReservationLocationNull = (reservationStartReservedLocationName) == (null);
            if((dirtyFlags & 0x81L) != 0) {
                if(isReservationLocationNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // A null result or match makes safeUnbox see null and return false, choosing
        // scheduled_card_suggested_bg; only withinArea equal to true chooses
        // scheduled_card_info_light.
        if((dirtyFlags & 0x84L) != 0) {
            AvailableResult.Match availableMatch = null;

                if (available != null) {
                    // read available.match
                    availableMatch = available.match;
                }

                // read ViewDataBinding.safeUnbox(available.match.withinArea)
                boolean availableMatchWithinArea = ViewDataBinding.safeUnbox(availableMatch != null ? availableMatch.withinArea : null);
            if((dirtyFlags & 0x84L) != 0) {
                if(availableMatchWithinArea) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                // read available.match.withinArea ? R.color.scheduled_card_info_light : R.color.scheduled_card_suggested_bg
                scheduledColor = getColorFromResource(mboundView3, availableMatchWithinArea ? R.color.scheduled_card_info_light : R.color.scheduled_card_suggested_bg);
        }

        // Background and label are chosen from the same flag, so the card's chip always pairs the
        // exact drawable with the exact-match string, or the suggested drawable with the suggested
        // string.
        if((dirtyFlags & 0x90L) != 0) {
            if((dirtyFlags & 0x90L) != 0) {
                if(isExactMatch) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000L;
                }
            }

                // read isExactMatch ? R.drawable.bg_card_exact : R.drawable.bg_card_times_suggested
                if (isExactMatch) {
                    exactMatchDrawable = AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.bg_card_exact);
                }
                else {
                    exactMatchDrawable = AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.bg_card_times_suggested);
                }
                // read isExactMatch ? R.string.scheduled_card_exact_match : R.string.scheduled_card_suggested
                exactMatchLabel = mboundView2.getResources().getString(isExactMatch ? R.string.scheduled_card_exact_match : R.string.scheduled_card_suggested);
        }

        // With null display data every label and the image URL stay null and isConfirmed is false,
        // which hides the confirmed name, plate and their captions below.
        if((dirtyFlags & 0xa0L) != 0) {
            VehicleDisplay.Confirmed displayDataConfirmed = null;

                    if (displayData != null) {
                        // read displayData.imageUrl
                        displayDataImageUrl = displayData.getImageUrl();
                        // read displayData.mainLabel
                        displayDataMainLabel = displayData.getMainLabel();
                        // read displayData.confirmed
                        displayDataConfirmed = displayData.getConfirmed();
                        // read displayData.modelLabel
                        displayDataModelLabel = displayData.getModelLabel();
                    }

                    // read displayData.confirmed != null
                    isConfirmed = (displayDataConfirmed) != (null);

                    if (displayDataConfirmed != null) {
                        // read displayData.confirmed.name
                        displayDataConfirmedName = displayDataConfirmed.getName();
                        // read displayData.confirmed.plate
                        displayDataConfirmedPlate = displayDataConfirmed.getPlate();
                    }
        }

        // Depends on the reservation bit as well as the availability bit because the combined
        // conditions built from it also need the reservation's null state.
        if((dirtyFlags & 0xc1L) != 0) {

                // read !isAvailabilty
                isAvailabiltyFalse = !isAvailabilty;
            if((dirtyFlags & 0xc1L) != 0) {
                // 0x20000 is set only outside availability mode and is what lets the next block
                // recompute the reservation null test when only the availability bit is dirty.
                if(isAvailabiltyFalse) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        // Needed because the reservation block at the top is skipped when only 0x40 is dirty.
        // Example: setIsAvailabilty(false) alone gives dirtyFlags 0x40, so
        // reservationJavaLangObjectNull would stay at its default false; this block reads it from
        // the current reservation instead.
        if((dirtyFlags & 0x20000L) != 0) {

                // read reservation != null
                reservationJavaLangObjectNull = (reservation) != (null);
            // Date branch bits are only added when the reservation bit or full refresh is also
            // dirty, since the date text is written only under that mask.
            if((dirtyFlags & 0x81L) != 0) {
                if(reservationJavaLangObjectNull) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x100000L;
                }
            }
        }

        // A null reservation, a null start location or a null start name each produce "?" here,
        // while the end name is shown as is.
        if((dirtyFlags & 0x81L) != 0) {
                // read isReservationLocationNull ? "?" : reservationStartReservedLocationName
                startLocationText = isReservationLocationNull ? "?" : reservationStartReservedLocationName;
        }

        // Outside availability mode this is the reservation null test; in availability mode it is
        // false regardless of the reservation.
        if((dirtyFlags & 0xc1L) != 0) {

                // read !isAvailabilty ? reservation != null : false
                isAvailabiltyFalseReservationNotNull = isAvailabiltyFalse ? reservationJavaLangObjectNull : false;
            if((dirtyFlags & 0xc1L) != 0) {
                // 0x800 is set only when the combined flag is true, and it is the bit that enables
                // the status check below.
                if(isAvailabiltyFalseReservationNotNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }

        // 0x202800 combines the status-check bit 0x800 with the two date bits 0x2000 and 0x200000,
        // so this block runs if any of the three is needed.
        if((dirtyFlags & 0x202800L) != 0) {

                // A null status makes the equals test false, so notReserved becomes true; only a
                // status equal to RESERVED yields false.
                if((dirtyFlags & 0x800L) != 0) {
                    if (reservation != null) {
                        // read reservation.status
                        reservationStatus = reservation.status;
                    }

                    // read !reservation.status.equals(ReservationStatus.RESERVED)
                    notReserved = !(reservationStatus != null ? reservationStatus.equals(ReservationStatus.RESERVED) : false);
                }
                // The pick-up date is read and styled only for a non-null reservation, using the
                // pick-up view's context.
                if((dirtyFlags & 0x200000L) != 0) {
                    Date reservationStartReserved = null;
                    if (reservation != null) {
                        // read reservation.startReserved
                        reservationStartReserved = reservation.startReserved;
                    }

                    // read DateFormat.styledReservationDate(reservation.startReserved, reservationPickupTime.getContext())
                    pickUpText = DateFormat.styledReservationDate(reservationStartReserved, reservationPickupTime.getContext());
                }
                // The drop date is read and styled only for a non-null reservation, using the drop
                // view's context.
                if((dirtyFlags & 0x2000L) != 0) {
                    Date reservationEndReserved = null;
                    if (reservation != null) {
                        // read reservation.endReserved
                        reservationEndReserved = reservation.endReserved;
                    }

                    // read DateFormat.styledReservationDate(reservation.endReserved, scheduledDropTime.getContext())
                    dropOffText = DateFormat.styledReservationDate(reservationEndReserved, scheduledDropTime.getContext());
                }
        }

        // True only when not in availability mode, a reservation is present and its status is
        // anything other than RESERVED, including null.
        if((dirtyFlags & 0xc1L) != 0) {
                // read isAvailabiltyFalseReservationNotNull ? notReserved : false
                showNotReserved = isAvailabiltyFalseReservationNotNull ? notReserved : false;
        }

        // Without a reservation both date views get an empty string, so the formatted texts, which
        // were never computed in that case, are not used.
        if((dirtyFlags & 0x81L) != 0) {
                // read reservation != null ? dropOffText : ""
                dropOffTextOrEmpty = reservationJavaLangObjectNull ? dropOffText : "";
                // read reservation != null ? pickUpText : ""
                pickUpTextOrEmpty = reservationJavaLangObjectNull ? pickUpText : "";
        }
        // batch finished
        if((dirtyFlags & 0x84L) != 0) {
            // The price view and the distance view's colour share the available mask; the distance
            // view's text is written separately under the distance bit.
            BindUtil.setAvailableVehicleQuote(this.availablePrice, available);
            this.mboundView3.setTextColor(scheduledColor);
        }
        if((dirtyFlags & 0xa0L) != 0) {
            // Name and plate, their views' visibility and the scheduledLicense and scheduledNumber
            // views all follow isConfirmed, so they appear and disappear together.
            TextViewBindingAdapter.setText(this.availableVehicle, displayDataMainLabel);
            TextViewBindingAdapter.setText(this.mboundView11, displayDataConfirmedName);
            this.mboundView11.setVisibility(BindUtil.convertBooleanToVisibility(isConfirmed));
            TextViewBindingAdapter.setText(this.mboundView13, displayDataConfirmedPlate);
            this.mboundView13.setVisibility(BindUtil.convertBooleanToVisibility(isConfirmed));
            // A placeholder drawable is passed with every call, including when the image URL is
            // null.
            BindUtil.loadImageFromURL(this.mboundView4, displayDataImageUrl, AppCompatResources.getDrawable(this.mboundView4.getContext(), R.drawable.ic_directions_car_placeholder));
            this.scheduledLicense.setVisibility(BindUtil.convertBooleanToVisibility(isConfirmed));
            this.scheduledNumber.setVisibility(BindUtil.convertBooleanToVisibility(isConfirmed));
            TextViewBindingAdapter.setText(this.scheduledVehicle, displayDataModelLabel);
        }
        if((dirtyFlags & 0xc0L) != 0) {
            // headerChips and mboundView5 show in availability mode and mboundView8 shows outside
            // it, so at most one group is visible; isAvailabiltyFalse is current because its mask
            // 0xc1 covers this one.
            this.headerChips.setVisibility(BindUtil.convertBooleanToVisibility(isAvailabilty));
            this.mboundView5.setVisibility(BindUtil.convertBooleanToVisibility(isAvailabilty));
            this.mboundView8.setVisibility(BindUtil.convertBooleanToVisibility(isAvailabiltyFalse));
        }
        if((dirtyFlags & 0x81L) != 0) {
            // Start uses the "?" fallback while end can be null, and both date views, the status,
            // amount and id views all refresh together whenever the reservation changes.
            TextViewBindingAdapter.setText(this.mboundView15, startLocationText);
            TextViewBindingAdapter.setText(this.mboundView17, reservationEndReservedLocationName);
            BindUtil.setReservationStatus(this.mboundView20, reservationStatus, true, null);
            BindUtil.setVehicleStatus(this.reservationAmountPayed, reservation);
            TextViewBindingAdapter.setText(this.reservationIdText, reservationIdTextResourcesGetStringReservation_id);
            BindUtil.setAmountLabel(this.reservationPaidText, reservation);
            TextViewBindingAdapter.setText(this.reservationPickupTime, pickUpTextOrEmpty);
            TextViewBindingAdapter.setText(this.scheduledDropTime, dropOffTextOrEmpty);
        }
        if((dirtyFlags & 0xc1L) != 0) {
            // Uses the same 0xc1 mask as showNotReserved, so a change to either the reservation or
            // the availability flag updates this view.
            this.mboundView18.setVisibility(BindUtil.convertBooleanToVisibility(showNotReserved));
        }
        if((dirtyFlags & 0x90L) != 0) {
            // Background and text are written together so the chip never mixes the exact-match
            // style with the suggested label.
            ViewBindingAdapter.setBackground(this.mboundView2, exactMatchDrawable);
            TextViewBindingAdapter.setText(this.mboundView2, exactMatchLabel);
        }
        if((dirtyFlags & 0x88L) != 0) {
            // Distance text depends only on its own bit or a full refresh, so changing available
            // alone leaves this text as it was and updates only its colour.
            TextViewBindingAdapter.setText(this.mboundView3, availabilityDistance);
        }
    }
}
