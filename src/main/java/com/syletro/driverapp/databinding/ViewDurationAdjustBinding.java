/*
 * Gives typed access to the view_duration_adjust layout, with decrement and increment buttons and
 * a status TextView as final fields. The constructor stores them once. Every inflate overload ends
 * in inflateInternal with this layout's id, and bind casts the base lookup. The default component
 * from DataBindingUtil is used when none is passed.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public abstract class ViewDurationAdjustBinding extends ViewDataBinding {
  @NonNull
  public final Button decrement;

  @NonNull
  public final Button increment;

  @NonNull
  public final TextView status;

  /**
   * The views arrive in name order, decrement, increment, status, whatever their place in the
   * layout.
   */
  protected ViewDurationAdjustBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button decrement, Button increment, TextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.decrement = decrement;
    this.increment = increment;
    this.status = status;
  }

  @NonNull
  public static ViewDurationAdjustBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDurationAdjustBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false supplies layout params only. With true, the view is
    // added to root.
    return ViewDataBinding.<ViewDurationAdjustBinding>inflateInternal(inflater, R.layout.view_duration_adjust, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDurationAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDurationAdjustBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewDurationAdjustBinding>inflateInternal(inflater, R.layout.view_duration_adjust, null, false, component);
  }

  public static ViewDurationAdjustBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDurationAdjustBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base result to this binding.
    return (ViewDurationAdjustBinding)bind(component, view, R.layout.view_duration_adjust);
  }
}
