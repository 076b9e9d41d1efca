/*
 * Holds typed references to the ten views of the fragment_reserve_location_select layout: the time
 * labels, the location row, the error text and the action buttons. It also offers static factories
 * that either inflate that layout or attach to a view already inflated from it. Every factory ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id, so the
 * object returned is the concrete subclass whose constructor fills these final fields. The
 * overloads that take no component pass DataBindingUtil.getDefaultComponent().
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public abstract class FragmentReserveLocationSelectBinding extends ViewDataBinding {
  @NonNull
  public final Button editTimes;

  @NonNull
  public final TextView emptyLocationError;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final Button launchMap;

  @NonNull
  public final Button openResults;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final LinearLayout selectedLocation;

  @NonNull
  public final ImageButton selectedLocationClose;

  @NonNull
  public final TextView selectedLocationName;

  @NonNull
  public final TextView startTime;

  /**
   * Subclasses pass in the views they found in the inflated tree, and each final field is assigned
   * exactly once here; _localFieldCount goes straight to ViewDataBinding.
   */
  protected FragmentReserveLocationSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button editTimes, TextView emptyLocationError, TextView endTime,
      Button launchMap, Button openResults, Button refreshButton, LinearLayout selectedLocation,
      ImageButton selectedLocationClose, TextView selectedLocationName, TextView startTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTimes = editTimes;
    this.emptyLocationError = emptyLocationError;
    this.endTime = endTime;
    this.launchMap = launchMap;
    this.openResults = openResults;
    this.refreshButton = refreshButton;
    this.selectedLocation = selectedLocation;
    this.selectedLocationClose = selectedLocationClose;
    this.selectedLocationName = selectedLocationName;
    this.startTime = startTime;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters, and the caller must add the
   * returned root view to a parent.
   */
  @NonNull
  public static FragmentReserveLocationSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReserveLocationSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, cast to this
    // type.
    return ViewDataBinding.<FragmentReserveLocationSelectBinding>inflateInternal(inflater, R.layout.fragment_reserve_location_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReserveLocationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReserveLocationSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the result is a detached view tree that the
    // caller has to place somewhere.
    return ViewDataBinding.<FragmentReserveLocationSelectBinding>inflateInternal(inflater, R.layout.fragment_reserve_location_select, null, false, component);
  }

  /**
   * Use this for a view that already came from this layout, for example one inflated elsewhere,
   * instead of inflating a second copy.
   */
  public static FragmentReserveLocationSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReserveLocationSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of fragment_reserve_location_select, because the layout id
    // passed here decides which binding class is built.
    return (FragmentReserveLocationSelectBinding)bind(component, view, R.layout.fragment_reserve_location_select);
  }
}
