/*
 * Gives typed access to the view_bhr_item layout, holding the two TextViews dayName and dayHours.
 * The constructor stores them once. The inflate overloads pass this layout's id into
 * inflateInternal, with or without a parent and attach flag, and bind casts the base lookup to
 * this type. Overloads without a component use DataBindingUtil's default component.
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

public abstract class ViewBhrItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView dayHours;

  @NonNull
  public final TextView dayName;

  /**
   * The parameters are in name order, dayHours before dayName, so subclasses must pass the views
   * in that order.
   */
  protected ViewBhrItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dayHours, TextView dayName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayHours = dayHours;
    this.dayName = dayName;
  }

  @NonNull
  public static ViewBhrItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBhrItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBhrItemBinding>inflateInternal(inflater, R.layout.view_bhr_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBhrItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBhrItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached view, and the caller must add it to a parent.
    return ViewDataBinding.<ViewBhrItemBinding>inflateInternal(inflater, R.layout.view_bhr_item, null, false, component);
  }

  public static ViewBhrItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBhrItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base result to this binding.
    return (ViewBhrItemBinding)bind(component, view, R.layout.view_bhr_item);
  }
}
