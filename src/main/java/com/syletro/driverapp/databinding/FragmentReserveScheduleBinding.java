/*
 * Exposes the schedule layout's views, which include a dropdown, two buttons, a DurationAdjustView
 * and two included selector layouts. The included layouts appear as nested
 * ViewScheduleSelectorBinding objects, not plain views. startSelector and endSelector are child
 * bindings, so their own fields reach into the included layouts. The same inflate and bind
 * factories as the other bindings are keyed to fragment_reserve_schedule, and those without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;
import com.syletro.driverapp.ui.reservation.components.DurationAdjustView;

public abstract class FragmentReserveScheduleBinding extends ViewDataBinding {
  /**
   * This is the binding of an included layout; reach its views through its own fields rather than
   * through this class.
   */
  @NonNull
  public final ViewScheduleSelectorBinding endSelector;

  @NonNull
  public final DurationAdjustView endTimeAdjust;

  @NonNull
  public final Button openLocationSelect;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final ViewScheduleSelectorBinding startSelector;

  @NonNull
  public final Spinner vgDropdown;

  @NonNull
  public final LinearLayout vgDropdownBox;

  /**
   * Assigns each final field once from the views and child bindings the subclass resolved.
   */
  protected FragmentReserveScheduleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewScheduleSelectorBinding endSelector,
      DurationAdjustView endTimeAdjust, Button openLocationSelect, Button refreshButton,
      ViewScheduleSelectorBinding startSelector, Spinner vgDropdown, LinearLayout vgDropdownBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endSelector = endSelector;
    this.endTimeAdjust = endTimeAdjust;
    this.openLocationSelect = openLocationSelect;
    this.refreshButton = refreshButton;
    this.startSelector = startSelector;
    this.vgDropdown = vgDropdown;
    this.vgDropdownBox = vgDropdownBox;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters for the inflated tree.
   */
  @NonNull
  public static FragmentReserveScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReserveScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_reserve_schedule and returns the binding created for it.
    return ViewDataBinding.<FragmentReserveScheduleBinding>inflateInternal(inflater, R.layout.fragment_reserve_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReserveScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReserveScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentReserveScheduleBinding>inflateInternal(inflater, R.layout.fragment_reserve_schedule, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_reserve_schedule.
   */
  public static FragmentReserveScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReserveScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (FragmentReserveScheduleBinding)bind(component, view, R.layout.fragment_reserve_schedule);
  }
}
