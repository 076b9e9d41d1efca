/*
 * Exposes the schedule selector layout's views as typed fields: a title plus a card of date and
 * time text views. The binding comes either from inflating R.layout.view_schedule_selector or from
 * binding a view already built from that layout. Each static factory ends in the ViewDataBinding
 * helpers with that layout id. The overloads without a component pass DataBindingUtil's default
 * one.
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

import com.google.android.material.card.MaterialCardView;
import com.syletro.driverapp.R;

public abstract class ViewScheduleSelectorBinding extends ViewDataBinding {
  /**
   * The one field not typed TextView; as a MaterialCardView its card-specific setters are
   * reachable without a cast.
   */
  @NonNull
  public final MaterialCardView datetimeBox;

  @NonNull
  public final TextView dayOfMonth;

  @NonNull
  public final TextView dayOfWeek;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Parameters are in alphabetical field order, not layout order, and implementations must pass
   * the views in exactly this order.
   */
  protected ViewScheduleSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView datetimeBox, TextView dayOfMonth, TextView dayOfWeek, TextView month,
      TextView time, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datetimeBox = datetimeBox;
    this.dayOfMonth = dayOfMonth;
    this.dayOfWeek = dayOfWeek;
    this.month = month;
    this.time = time;
    this.title = title;
  }

  @NonNull
  public static ViewScheduleSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the root to parent; false uses parent, which may be null, only for
    // layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewScheduleSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewScheduleSelectorBinding>inflateInternal(inflater, R.layout.view_schedule_selector, parent, attachToParent, component);
  }

  @NonNull
  public static ViewScheduleSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewScheduleSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewScheduleSelectorBinding>inflateInternal(inflater, R.layout.view_schedule_selector, null, false, component);
  }

  public static ViewScheduleSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewScheduleSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from view_schedule_selector; the cast narrows the library's
    // general return type.
    return (ViewScheduleSelectorBinding)bind(component, view, R.layout.view_schedule_selector);
  }
}
