/*
 * Wraps the service select layout's name and description text views in a typed binding. Callers
 * get one by inflating R.layout.view_service_select, with or without a parent, or by binding a
 * view already inflated from it. All factories delegate to the ViewDataBinding helpers, and the
 * overloads without a component supply DataBindingUtil's default.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public abstract class ViewServiceSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView serviceDescription;

  @NonNull
  public final TextView serviceName;

  /**
   * Description comes before name because the parameters follow alphabetical field order;
   * subclasses must match it.
   */
  protected ViewServiceSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView serviceDescription, TextView serviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.serviceDescription = serviceDescription;
    this.serviceName = serviceName;
  }

  @NonNull
  public static ViewServiceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root joins parent; when false, parent only informs layout
    // parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewServiceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewServiceSelectBinding>inflateInternal(inflater, R.layout.view_service_select, parent, attachToParent, component);
  }

  @NonNull
  public static ViewServiceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached and has no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewServiceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewServiceSelectBinding>inflateInternal(inflater, R.layout.view_service_select, null, false, component);
  }

  public static ViewServiceSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewServiceSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for views from view_service_select; the cast narrows the library's return type.
    return (ViewServiceSelectBinding)bind(component, view, R.layout.view_service_select);
  }
}
