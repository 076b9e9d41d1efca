/*
 * Entry points for getting a binding of the activity_technician_reserve layout, which exposes no
 * view fields or variables. Every inflate overload ends in inflateInternal with this layout id,
 * and bind attaches to a view tree that is already inflated. The overloads without a component
 * argument pass DataBindingUtil's default component.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public abstract class ActivityTechnicianReserveBinding extends ViewDataBinding {
  /**
   * The local field count is passed through unchanged; it sizes the superclass's tracking of
   * observable fields.
   */
  protected ActivityTechnicianReserveBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityTechnicianReserveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTechnicianReserveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<ActivityTechnicianReserveBinding>inflateInternal(inflater, R.layout.activity_technician_reserve, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTechnicianReserveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTechnicianReserveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityTechnicianReserveBinding>inflateInternal(inflater, R.layout.activity_technician_reserve, null, false, component);
  }

  public static ActivityTechnicianReserveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTechnicianReserveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_technician_reserve.
    return (ActivityTechnicianReserveBinding)bind(component, view, R.layout.activity_technician_reserve);
  }
}
