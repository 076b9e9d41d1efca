/*
 * Exposes the single LinearLayout of the availability list layout and the static ways to obtain
 * it. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_reserve_availability_list. bind casts the binding for an existing view.
 * Overloads without a component use DataBindingUtil's default one, and the forms without a parent
 * pass null and false.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public abstract class FragmentReserveAvailabilityListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout availabilityList;

  /**
   * The subclass passes the LinearLayout it mapped to slot 1; _localFieldCount is handed to the
   * base class.
   */
  protected FragmentReserveAvailabilityListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout availabilityList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availabilityList = availabilityList;
  }

  @NonNull
  public static FragmentReserveAvailabilityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReserveAvailabilityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the tree is returned
    // unattached.
    return ViewDataBinding.<FragmentReserveAvailabilityListBinding>inflateInternal(inflater, R.layout.fragment_reserve_availability_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReserveAvailabilityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReserveAvailabilityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and false give a detached tree with no parent layout parameters.
    return ViewDataBinding.<FragmentReserveAvailabilityListBinding>inflateInternal(inflater, R.layout.fragment_reserve_availability_list, null, false, component);
  }

  public static FragmentReserveAvailabilityListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReserveAvailabilityListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; the result is cast to this type.
    return (FragmentReserveAvailabilityListBinding)bind(component, view, R.layout.fragment_reserve_availability_list);
  }
}
