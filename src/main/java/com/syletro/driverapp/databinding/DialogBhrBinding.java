/*
 * Typed handle for the dialog_bhr layout, exposing two TextViews and a LinearLayout as final
 * fields assigned once in the constructor. Callers get an instance through the inflate overloads,
 * which all reach inflateInternal with the dialog_bhr id, or through bind for a tree inflated
 * elsewhere.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public abstract class DialogBhrBinding extends ViewDataBinding {
  /**
   * These fields are public and final, so callers read the views directly instead of calling
   * findViewById.
   */
  @NonNull
  public final LinearLayout bhrTimes;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final TextView vehicleLabel;

  /**
   * Subclasses pass the views in this parameter order, and because the fields are final they
   * cannot be replaced after construction.
   */
  protected DialogBhrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bhrTimes, TextView locationName, TextView vehicleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bhrTimes = bhrTimes;
    this.locationName = locationName;
    this.vehicleLabel = vehicleLabel;
  }

  @NonNull
  public static DialogBhrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBhrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBhrBinding>inflateInternal(inflater, R.layout.dialog_bhr, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBhrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBhrBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent and false returns a detached root that carries no parent layout
    // parameters.
    return ViewDataBinding.<DialogBhrBinding>inflateInternal(inflater, R.layout.dialog_bhr, null, false, component);
  }

  public static DialogBhrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBhrBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogBhrBinding)bind(component, view, R.layout.dialog_bhr);
  }
}
