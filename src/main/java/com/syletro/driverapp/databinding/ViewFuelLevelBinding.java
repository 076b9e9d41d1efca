/*
 * Gives typed access to the view_fuel_level layout, holding a LinearLayout fuelBars, a TextView
 * fuelText and a FrameLayout fuelTextContainer as final fields set once. Every inflate overload
 * ends in inflateInternal with this layout's id, and bind casts the base lookup to this type.
 * DataBindingUtil's default component is used when none is passed.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public abstract class ViewFuelLevelBinding extends ViewDataBinding {
  /**
   * Typed as LinearLayout, so ViewGroup child methods are available without a cast.
   */
  @NonNull
  public final LinearLayout fuelBars;

  @NonNull
  public final TextView fuelText;

  @NonNull
  public final FrameLayout fuelTextContainer;

  /**
   * The views arrive in name order: fuelBars, fuelText, then fuelTextContainer.
   */
  protected ViewFuelLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout fuelBars, TextView fuelText, FrameLayout fuelTextContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fuelBars = fuelBars;
    this.fuelText = fuelText;
    this.fuelTextContainer = fuelTextContainer;
  }

  @NonNull
  public static ViewFuelLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFuelLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFuelLevelBinding>inflateInternal(inflater, R.layout.view_fuel_level, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFuelLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFuelLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is returned detached and without parent layout params.
    return ViewDataBinding.<ViewFuelLevelBinding>inflateInternal(inflater, R.layout.view_fuel_level, null, false, component);
  }

  public static ViewFuelLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFuelLevelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general base result to this type.
    return (ViewFuelLevelBinding)bind(component, view, R.layout.view_fuel_level);
  }
}
