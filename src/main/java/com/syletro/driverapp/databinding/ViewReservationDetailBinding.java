/*
 * Declares typed access to the reservation detail layout and to six bindable values that feed it:
 * a reservation, a vehicle, its display data, a button listener, a time-difference string and a
 * compact-timers flag. Each value has a concrete getter that reads the protected field and an
 * abstract setter that the concrete subclass implements. Four of the time blocks are nested
 * ViewReservationTimeBinding objects rather than plain views, so their own views are reached
 * through those bindings. Inflate and bind pass the view_reservation_detail resource through the
 * data binding library in the same way as the card binding does for its own layout.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;
import com.syletro.driverapp.content.VehicleDisplay;
import com.syletro.driverapp.ui.detail.ButtonListener;
import com.syletro.driverapp.ui.home.PickupDividerView;
import com.syletro.driverapp.ui.reservation.components.FuelLevelView;
import com.syletro.sdk.api.model.Reservation;
import com.syletro.sdk.api.model.Vehicle;

public abstract class ViewReservationDetailBinding extends ViewDataBinding {
  /**
   * Nested binding for an included time layout; its views are reached through this object, not as
   * fields of this class.
   */
  @NonNull
  public final ViewReservationTimeBinding actualEndTimeContainer;

  @NonNull
  public final ViewReservationTimeBinding actualStartTimeContainer;

  @NonNull
  public final LinearLayout actualTimesContainer;

  @NonNull
  public final LinearLayout allTimesContainer;

  /**
   * chargeLevel and fuelLevel are both FuelLevelView instances, and each has its own icon view,
   * chargeLevelIcon and fuelIcon.
   */
  @NonNull
  public final FuelLevelView chargeLevel;

  @NonNull
  public final ImageView chargeLevelIcon;

  @NonNull
  public final ViewReservationTimeBinding endTimeContainer;

  @NonNull
  public final ImageView fuelIcon;

  @NonNull
  public final FuelLevelView fuelLevel;

  @NonNull
  public final TextView infoName;

  @NonNull
  public final TextView infoStatus;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final LinearLayout reservationDetailTelemetryContainer;

  @NonNull
  public final PickupDividerView reservationDivider;

  @NonNull
  public final TextView reservationDropLocation;

  @NonNull
  public final TextView reservationDropTime;

  @NonNull
  public final TextView reservationDropTitle;

  @NonNull
  public final TextView reservationPickupLocation;

  @NonNull
  public final TextView reservationPickupTime;

  @NonNull
  public final TextView reservationPickupTitle;

  @NonNull
  public final LinearLayout reservationTelemetryContainer;

  @NonNull
  public final ViewReservationTimeBinding startTimeContainer;

  @Bindable
  protected boolean mCompactTimers;

  @Bindable
  protected VehicleDisplay mDisplayData;

  @Bindable
  protected ButtonListener mListener;

  @Bindable
  protected Reservation mReservation;

  /**
   * Held as a ready-made string; this class does no time arithmetic on it.
   */
  @Bindable
  protected String mTimeDiff;

  @Bindable
  protected Vehicle mVehicle;

  /**
   * The view parameters are in the same order as the fields and must match the order in which the
   * subclass passes them. Swapping two parameters of the same type, such as two TextViews, would
   * still compile but would bind the wrong view.
   */
  protected ViewReservationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewReservationTimeBinding actualEndTimeContainer,
      ViewReservationTimeBinding actualStartTimeContainer, LinearLayout actualTimesContainer,
      LinearLayout allTimesContainer, FuelLevelView chargeLevel, ImageView chargeLevelIcon,
      ViewReservationTimeBinding endTimeContainer, ImageView fuelIcon, FuelLevelView fuelLevel,
      TextView infoName, TextView infoStatus, ImageView previewImage,
      LinearLayout reservationDetailTelemetryContainer, PickupDividerView reservationDivider,
      TextView reservationDropLocation, TextView reservationDropTime, TextView reservationDropTitle,
      TextView reservationPickupLocation, TextView reservationPickupTime,
      TextView reservationPickupTitle, LinearLayout reservationTelemetryContainer,
      ViewReservationTimeBinding startTimeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actualEndTimeContainer = actualEndTimeContainer;
    this.actualStartTimeContainer = actualStartTimeContainer;
    this.actualTimesContainer = actualTimesContainer;
    this.allTimesContainer = allTimesContainer;
    this.chargeLevel = chargeLevel;
    this.chargeLevelIcon = chargeLevelIcon;
    this.endTimeContainer = endTimeContainer;
    this.fuelIcon = fuelIcon;
    this.fuelLevel = fuelLevel;
    this.infoName = infoName;
    this.infoStatus = infoStatus;
    this.previewImage = previewImage;
    this.reservationDetailTelemetryContainer = reservationDetailTelemetryContainer;
    this.reservationDivider = reservationDivider;
    this.reservationDropLocation = reservationDropLocation;
    this.reservationDropTime = reservationDropTime;
    this.reservationDropTitle = reservationDropTitle;
    this.reservationPickupLocation = reservationPickupLocation;
    this.reservationPickupTime = reservationPickupTime;
    this.reservationPickupTitle = reservationPickupTitle;
    this.reservationTelemetryContainer = reservationTelemetryContainer;
    this.startTimeContainer = startTimeContainer;
  }

  /**
   * The setter is abstract so the concrete binding can record the new value along with its own
   * change tracking; the getter below only reads the stored field.
   */
  public abstract void setCompactTimers(boolean compactTimers);

  /**
   * Returns false until setCompactTimers has run, because false is the default for a boolean
   * field.
   */
  public boolean getCompactTimers() {
    return mCompactTimers;
  }

  public abstract void setDisplayData(@Nullable VehicleDisplay displayData);

  /**
   * This getter and the other reference getters return null until the matching setter has stored a
   * value.
   */
  public VehicleDisplay getDisplayData() {
    return mDisplayData;
  }

  public abstract void setListener(@Nullable ButtonListener listener);

  public ButtonListener getListener() {
    return mListener;
  }

  public abstract void setReservation(@Nullable Reservation reservation);

  public Reservation getReservation() {
    return mReservation;
  }

  public abstract void setTimeDiff(@Nullable String timeDiff);

  public String getTimeDiff() {
    return mTimeDiff;
  }

  public abstract void setVehicle(@Nullable Vehicle vehicle);

  public Vehicle getVehicle() {
    return mVehicle;
  }

  @NonNull
  public static ViewReservationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewReservationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.view_reservation_detail and returns the subclass the
    // library registered for that layout, typed here as this class.
    return ViewDataBinding.<ViewReservationDetailBinding>inflateInternal(inflater, R.layout.view_reservation_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ViewReservationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewReservationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the layout detached, with no parent and attachToRoot false; the caller adds
    // binding.getRoot() to a parent itself.
    return ViewDataBinding.<ViewReservationDetailBinding>inflateInternal(inflater, R.layout.view_reservation_detail, null, false, component);
  }

  public static ViewReservationDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewReservationDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a view_reservation_detail layout, because the
    // library chooses the binding class from this layout id.
    return (ViewReservationDetailBinding)bind(component, view, R.layout.view_reservation_detail);
  }
}
