/*
 * Exposes the single ProgressBar of the availability map layout and the static ways to obtain it.
 * Every inflate overload ends in inflateInternal with R.layout.fragment_reserve_availability_map.
 * bind casts the binding for a view inflated earlier. Overloads without a component use
 * DataBindingUtil's default one, and the forms without a parent pass null and false.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public abstract class FragmentReserveAvailabilityMapBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar mapLoadingIndicator;

  /**
   * The subclass passes the ProgressBar it mapped to slot 1; _localFieldCount goes to the base
   * class.
   */
  protected FragmentReserveAvailabilityMapBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar mapLoadingIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapLoadingIndicator = mapLoadingIndicator;
  }

  @NonNull
  public static FragmentReserveAvailabilityMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReserveAvailabilityMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree comes back
    // unattached.
    return ViewDataBinding.<FragmentReserveAvailabilityMapBinding>inflateInternal(inflater, R.layout.fragment_reserve_availability_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReserveAvailabilityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReserveAvailabilityMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and false yield a detached tree without parent layout parameters.
    return ViewDataBinding.<FragmentReserveAvailabilityMapBinding>inflateInternal(inflater, R.layout.fragment_reserve_availability_map, null, false, component);
  }

  public static FragmentReserveAvailabilityMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReserveAvailabilityMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; the result is cast down to this type.
    return (FragmentReserveAvailabilityMapBinding)bind(component, view, R.layout.fragment_reserve_availability_map);
  }
}
