/*
 * Gives typed access to the views of the reservation card layout. The static inflate and bind
 * methods pass the layout resource to the data binding library, which builds the concrete
 * subclass. That subclass hands each view to the protected constructor, which stores it in a
 * public final field. The overloads without a component use the default binding component from
 * DataBindingUtil, and the overloads without a parent inflate the layout detached, with a null
 * root and attachToRoot false.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;
import com.syletro.driverapp.ui.reservation.components.FuelLevelView;

public abstract class ViewReservationCardBinding extends ViewDataBinding {
  public final CardView cardView;

  public final TextView distanceChip;

  public final FuelLevelView fuelLevel;

  public final TextView infoId;

  public final TextView infoName;

  public final TextView infoPlate;

  public final ImageView previewImage;

  public final RelativeLayout telemetryContainer;

  /**
   * The views arrive already located in the inflated tree, so the constructor only stores them;
   * _localFieldCount is the number of observable fields the subclass watches and goes straight to
   * ViewDataBinding.
   */
  protected ViewReservationCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView distanceChip, FuelLevelView fuelLevel, TextView infoId,
      TextView infoName, TextView infoPlate, ImageView previewImage,
      RelativeLayout telemetryContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.distanceChip = distanceChip;
    this.fuelLevel = fuelLevel;
    this.infoId = infoId;
    this.infoName = infoName;
    this.infoPlate = infoPlate;
    this.previewImage = previewImage;
    this.telemetryContainer = telemetryContainer;
  }

  @NonNull
  public static ViewReservationCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned binding's
    // root view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewReservationCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.view_reservation_card and returns the binding object the
    // library registered for that layout, typed here as this class.
    return ViewDataBinding.<ViewReservationCardBinding>inflateInternal(inflater, R.layout.view_reservation_card, root, attachToRoot, component);
  }

  @NonNull
  public static ViewReservationCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewReservationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewReservationCardBinding>inflateInternal(inflater, R.layout.view_reservation_card, null, false, component);
  }

  public static ViewReservationCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewReservationCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a view_reservation_card layout, because the
    // library picks the binding class from the layout id passed here.
    return (ViewReservationCardBinding)bind(component, view, R.layout.view_reservation_card);
  }
}
