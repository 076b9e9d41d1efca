/*
 * Gives typed access to the three text views of the schedule card block layout. It can inflate
 * that layout or attach to a view already built from it. Every inflate and bind entry point ends
 * in the ViewDataBinding helpers with R.layout.view_schedule_card_block, and the overloads without
 * a component argument add DataBindingUtil's default component.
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

/**
 * Fields are final, so the three views handed to the constructor stay fixed for the binding's
 * lifetime.
 */
public abstract class ViewScheduleCardBlockBinding extends ViewDataBinding {
  @NonNull
  public final TextView datetime;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView scheduleType;

  protected ViewScheduleCardBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView datetime, TextView location, TextView scheduleType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datetime = datetime;
    this.location = location;
    this.scheduleType = scheduleType;
  }

  @NonNull
  public static ViewScheduleCardBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the inflated root is added to parent; with false, parent only
    // supplies layout parameters, and it may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewScheduleCardBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewScheduleCardBlockBinding>inflateInternal(inflater, R.layout.view_schedule_card_block, parent, attachToParent, component);
  }

  @NonNull
  public static ViewScheduleCardBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewScheduleCardBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewScheduleCardBlockBinding>inflateInternal(inflater, R.layout.view_schedule_card_block, null, false, component);
  }

  public static ViewScheduleCardBlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewScheduleCardBlockBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from view_schedule_card_block; the cast narrows the library's general
    // result to this type.
    return (ViewScheduleCardBlockBinding)bind(component, view, R.layout.view_schedule_card_block);
  }
}
