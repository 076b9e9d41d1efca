/*
 * Holds the schedule card layout's named child views and the inputs that drive them. The public
 * final view fields are filled once by the constructor. The protected bindable fields store the
 * card's inputs: the availability flag, availability result and distance, exact-match flag,
 * reservation, vehicle and display data. Each input has an abstract setter and a getter that only
 * returns the stored field, so a subclass decides how a new value reaches the screen. The static
 * inflate and bind methods produce an instance tied to R.layout.view_schedule_card; callers create
 * one through them, then call the setters.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;
import com.syletro.driverapp.content.VehicleDisplay;
import com.syletro.sdk.api.model.AvailableResult;
import com.syletro.sdk.api.model.Reservation;
import com.syletro.sdk.api.model.Vehicle;

public abstract class ViewScheduleCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView availablePrice;

  @NonNull
  public final TextView availableVehicle;

  @NonNull
  public final RelativeLayout bhrContainer;

  @NonNull
  public final Button checkBhrButton;

  @NonNull
  public final RelativeLayout headerChips;

  @NonNull
  public final TextView reservationAmountPayed;

  @NonNull
  public final TextView reservationIdText;

  @NonNull
  public final TextView reservationPaidText;

  @NonNull
  public final TextView reservationPickupTime;

  @NonNull
  public final LinearLayout scheduleOpenContainer;

  @NonNull
  public final TextView scheduledDrop;

  @NonNull
  public final ImageView scheduledDropIcon;

  @NonNull
  public final TextView scheduledDropTime;

  @NonNull
  public final TextView scheduledLicense;

  @NonNull
  public final TextView scheduledNumber;

  @NonNull
  public final TextView scheduledPickUp;

  @NonNull
  public final ImageView scheduledPickupIcon;

  @NonNull
  public final TextView scheduledVehicle;

  /**
   * Inputs are protected so subclass setters can assign them directly; until a setter runs, the
   * object fields read null and the two booleans read false through their getters.
   */
  @Bindable
  protected boolean mIsAvailabilty;

  @Bindable
  protected AvailableResult mAvailable;

  @Bindable
  protected String mAvailabilityDistance;

  @Bindable
  protected boolean mIsExactMatch;

  @Bindable
  protected Reservation mReservation;

  @Bindable
  protected Vehicle mVehicle;

  @Bindable
  protected VehicleDisplay mDisplayData;

  /**
   * Each view argument is stored in the field of the same name, and no field is reassigned later,
   * so a view reference stays valid for the lifetime of this binding; _localFieldCount goes to the
   * parent unchanged.
   */
  protected ViewScheduleCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView availablePrice, TextView availableVehicle, RelativeLayout bhrContainer,
      Button checkBhrButton, RelativeLayout headerChips, TextView reservationAmountPayed,
      TextView reservationIdText, TextView reservationPaidText, TextView reservationPickupTime,
      LinearLayout scheduleOpenContainer, TextView scheduledDrop, ImageView scheduledDropIcon,
      TextView scheduledDropTime, TextView scheduledLicense, TextView scheduledNumber,
      TextView scheduledPickUp, ImageView scheduledPickupIcon, TextView scheduledVehicle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availablePrice = availablePrice;
    this.availableVehicle = availableVehicle;
    this.bhrContainer = bhrContainer;
    this.checkBhrButton = checkBhrButton;
    this.headerChips = headerChips;
    this.reservationAmountPayed = reservationAmountPayed;
    this.reservationIdText = reservationIdText;
    this.reservationPaidText = reservationPaidText;
    this.reservationPickupTime = reservationPickupTime;
    this.scheduleOpenContainer = scheduleOpenContainer;
    this.scheduledDrop = scheduledDrop;
    this.scheduledDropIcon = scheduledDropIcon;
    this.scheduledDropTime = scheduledDropTime;
    this.scheduledLicense = scheduledLicense;
    this.scheduledNumber = scheduledNumber;
    this.scheduledPickUp = scheduledPickUp;
    this.scheduledPickupIcon = scheduledPickupIcon;
    this.scheduledVehicle = scheduledVehicle;
  }

  /**
   * Setters are abstract while getters are concrete, so storing a value and scheduling a redraw
   * are both left to the subclass; reading a getter never triggers work.
   */
  public abstract void setIsAvailabilty(boolean isAvailabilty);

  public boolean getIsAvailabilty() {
    return mIsAvailabilty;
  }

  public abstract void setAvailable(AvailableResult available);

  public AvailableResult getAvailable() {
    return mAvailable;
  }

  public abstract void setAvailabilityDistance(String availabilityDistance);

  public String getAvailabilityDistance() {
    return mAvailabilityDistance;
  }

  public abstract void setIsExactMatch(boolean isExactMatch);

  public boolean getIsExactMatch() {
    return mIsExactMatch;
  }

  public abstract void setReservation(Reservation reservation);

  public Reservation getReservation() {
    return mReservation;
  }

  public abstract void setVehicle(Vehicle vehicle);

  public Vehicle getVehicle() {
    return mVehicle;
  }

  public abstract void setDisplayData(VehicleDisplay displayData);

  public VehicleDisplay getDisplayData() {
    return mDisplayData;
  }

  @NonNull
  public static ViewScheduleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers need not pass one; the result matches calling
    // the four-argument form with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewScheduleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.view_schedule_card; as with LayoutInflater, root supplies layout
    // parameters and attachToRoot decides whether the new view is added to it.
    return ViewDataBinding.<ViewScheduleCardBinding>inflateInternal(inflater, R.layout.view_schedule_card, root, attachToRoot, component);
  }

  @NonNull
  public static ViewScheduleCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the card is neither attached nor sized by a parent's layout
    // parameters until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewScheduleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false matches LayoutInflater inflating without a parent, so any
    // layout parameters on the card's root come only from the layout itself.
    return ViewDataBinding.<ViewScheduleCardBinding>inflateInternal(inflater, R.layout.view_schedule_card, null, false, component);
  }

  public static ViewScheduleCardBinding bind(@NonNull View view) {
    // Wraps an already inflated view, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewScheduleCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view is expected to be the root of
    // R.layout.view_schedule_card rather than any other layout.
    return (ViewScheduleCardBinding)bind(component, view, R.layout.view_schedule_card);
  }
}
