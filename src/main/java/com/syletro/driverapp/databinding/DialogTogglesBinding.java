/*
 * Typed handle for dialog_toggles, exposing four SwitchCompat toggles, a message TextView, a
 * LinearLayout container and two buttons as final public fields. The binding only holds the views;
 * nothing here reads switch state or handles clicks. Instances come from the inflate overloads,
 * all of which end in inflateInternal with the dialog_toggles id, or from bind on a tree that is
 * already inflated.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public abstract class DialogTogglesBinding extends ViewDataBinding {
  @NonNull
  public final Button dismissButton;

  @NonNull
  public final LinearLayout internalTestToggles;

  @NonNull
  public final Button relaunchButton;

  @NonNull
  public final SwitchCompat toggleCarDetails;

  @NonNull
  public final SwitchCompat toggleLocationPlaceholder;

  @NonNull
  public final TextView toggleMessage;

  @NonNull
  public final SwitchCompat toggleNga;

  @NonNull
  public final SwitchCompat toggleVehicleAuthFail;

  /**
   * The parameters are in alphabetical order of the field names, and a subclass must match this
   * list exactly.
   */
  protected DialogTogglesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button dismissButton, LinearLayout internalTestToggles, Button relaunchButton,
      SwitchCompat toggleCarDetails, SwitchCompat toggleLocationPlaceholder,
      TextView toggleMessage, SwitchCompat toggleNga, SwitchCompat toggleVehicleAuthFail) {
    // Each view is assigned once, and because the fields are final none can be swapped after
    // construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.dismissButton = dismissButton;
    this.internalTestToggles = internalTestToggles;
    this.relaunchButton = relaunchButton;
    this.toggleCarDetails = toggleCarDetails;
    this.toggleLocationPlaceholder = toggleLocationPlaceholder;
    this.toggleMessage = toggleMessage;
    this.toggleNga = toggleNga;
    this.toggleVehicleAuthFail = toggleVehicleAuthFail;
  }

  @NonNull
  public static DialogTogglesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTogglesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters and
    // allows a null root.
    return ViewDataBinding.<DialogTogglesBinding>inflateInternal(inflater, R.layout.dialog_toggles, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTogglesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTogglesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns a detached tree.
    return ViewDataBinding.<DialogTogglesBinding>inflateInternal(inflater, R.layout.dialog_toggles, null, false, component);
  }

  public static DialogTogglesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTogglesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_toggles.
    return (DialogTogglesBinding)bind(component, view, R.layout.dialog_toggles);
  }
}
