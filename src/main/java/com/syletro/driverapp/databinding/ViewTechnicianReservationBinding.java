/*
 * Binding for the technician reservation layout. It holds typed fields for a create button, label
 * and value text pairs, divider views and a constraint Group, plus one bindable variable of type
 * AvailableNowResult. The variable lives in mReservation and is read through getReservation.
 * setReservation is abstract, so a concrete subclass decides how assigning it updates the views.
 * Every static factory ends in the ViewDataBinding helpers with
 * R.layout.view_technician_reservation, and the overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;
import com.syletro.sdk.api.model.AvailableNowResult;

public abstract class ViewTechnicianReservationBinding extends ViewDataBinding {
  /**
   * Only the button field is typed Button, so click and text setters apply to it directly.
   */
  @NonNull
  public final Button createButton;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView distanceLabel;

  /**
   * Dividers are held as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider0;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View dividerStatus;

  @NonNull
  public final TextView licensePlate;

  @NonNull
  public final TextView licensePlateLabel;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final TextView status;

  /**
   * A ConstraintLayout Group: changing its visibility or elevation applies to every view the
   * layout lists as its members.
   */
  @NonNull
  public final Group statusGroup;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView vehicleId;

  @NonNull
  public final TextView vehicleIdLabel;

  @NonNull
  public final TextView vehicleName;

  @NonNull
  public final TextView vehicleNameLabel;

  @NonNull
  public final TextView vin;

  @NonNull
  public final TextView vinLabel;

  @Bindable
  protected AvailableNowResult mReservation;

  /**
   * The 22 view parameters come in alphabetical field order (createButton, distance,
   * distanceLabel, divider0 and so on). Implementations must pass views in exactly this order,
   * because neighbouring parameters share types and a swap would still compile.
   */
  protected ViewTechnicianReservationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button createButton, TextView distance, TextView distanceLabel,
      View divider0, View divider1, View divider2, View divider3, View divider4,
      View dividerStatus, TextView licensePlate, TextView licensePlateLabel, TextView location,
      TextView locationLabel, TextView status, Group statusGroup, TextView statusLabel,
      TextView vehicleId, TextView vehicleIdLabel, TextView vehicleName, TextView vehicleNameLabel,
      TextView vin, TextView vinLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createButton = createButton;
    this.distance = distance;
    this.distanceLabel = distanceLabel;
    this.divider0 = divider0;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.dividerStatus = dividerStatus;
    this.licensePlate = licensePlate;
    this.licensePlateLabel = licensePlateLabel;
    this.location = location;
    this.locationLabel = locationLabel;
    this.status = status;
    this.statusGroup = statusGroup;
    this.statusLabel = statusLabel;
    this.vehicleId = vehicleId;
    this.vehicleIdLabel = vehicleIdLabel;
    this.vehicleName = vehicleName;
    this.vehicleNameLabel = vehicleNameLabel;
    this.vin = vin;
    this.vinLabel = vinLabel;
  }

  /**
   * Accepts null; how the views react to a new value is left to the implementing subclass.
   */
  public abstract void setReservation(@Nullable AvailableNowResult reservation);

  @Nullable
  public AvailableNowResult getReservation() {
    // Returns the last value stored in mReservation, or null if none has been set.
    return mReservation;
  }

  @NonNull
  public static ViewTechnicianReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent; with false, parent is only used for
    // layout parameters and may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTechnicianReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewTechnicianReservationBinding>inflateInternal(inflater, R.layout.view_technician_reservation, parent, attachToParent, component);
  }

  @NonNull
  public static ViewTechnicianReservationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and without container layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTechnicianReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewTechnicianReservationBinding>inflateInternal(inflater, R.layout.view_technician_reservation, null, false, component);
  }

  public static ViewTechnicianReservationBinding bind(@NonNull View view) {
    // Uses the default binding component; the view must already be inflated from
    // view_technician_reservation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTechnicianReservationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the library's general ViewDataBinding result to this type.
    return (ViewTechnicianReservationBinding)bind(component, view, R.layout.view_technician_reservation);
  }
}
