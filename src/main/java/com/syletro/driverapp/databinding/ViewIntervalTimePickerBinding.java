/*
 * Gives typed access to the three NumberPicker views of the interval time picker layout. It builds
 * a binding either by inflating that layout or by attaching to a view already inflated from it.
 * Each inflate and bind overload without a component argument fetches the default component from
 * DataBindingUtil. It then forwards to the deprecated overload that takes one, and that overload
 * does the work through ViewDataBinding. The picker fields are final and are set once, in the
 * constructor, by the subclass that located the views.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public abstract class ViewIntervalTimePickerBinding extends ViewDataBinding {
  @NonNull
  public final NumberPicker amPm;

  @NonNull
  public final NumberPicker hour;

  @NonNull
  public final NumberPicker minute;

  protected ViewIntervalTimePickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NumberPicker amPm, NumberPicker hour, NumberPicker minute) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amPm = amPm;
    this.hour = hour;
    this.minute = minute;
  }

  @NonNull
  public static ViewIntervalTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewIntervalTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.view_interval_time_picker into root, attaching it there
    // only when attachToRoot is true, and returns the binding made for the new view tree.
    return ViewDataBinding.<ViewIntervalTimePickerBinding>inflateInternal(inflater, R.layout.view_interval_time_picker, root, attachToRoot, component);
  }

  @NonNull
  public static ViewIntervalTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewIntervalTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent with attachToRoot false leaves the inflated tree detached, so the
    // caller must add the binding's root view to a hierarchy itself.
    return ViewDataBinding.<ViewIntervalTimePickerBinding>inflateInternal(inflater, R.layout.view_interval_time_picker, null, false, component);
  }

  public static ViewIntervalTimePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewIntervalTimePickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind matches the view against the view_interval_time_picker layout ID, and its
    // result is cast to this type.
    return (ViewIntervalTimePickerBinding)bind(component, view, R.layout.view_interval_time_picker);
  }
}
