/*
 * This abstract binding for the activity_flow layout exposes its loading indicator, error
 * container, error text, and reload and logout buttons as fields. Every static inflate and bind
 * method funnels into the ViewDataBinding helpers with R.layout.activity_flow. The overloads
 * without a component pass the default component from DataBindingUtil. The views are resolved once
 * at construction, so the fields stay fixed for the binding's life.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public abstract class ActivityFlowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorDetails;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final Button reloadButton;

  /**
   * Receives views the subclass has already located. The local field count tells the base class
   * how many observable fields it may track.
   */
  protected ActivityFlowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout errorContainer, TextView errorDetails, ProgressBar loadingIndicator,
      Button logoutButton, Button reloadButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorContainer = errorContainer;
    this.errorDetails = errorDetails;
    this.loadingIndicator = loadingIndicator;
    this.logoutButton = logoutButton;
    this.reloadButton = reloadButton;
  }

  @NonNull
  public static ActivityFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true, the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFlowBinding>inflateInternal(inflater, R.layout.activity_flow, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters are applied and the root stays
    // detached.
    return ViewDataBinding.<ActivityFlowBinding>inflateInternal(inflater, R.layout.activity_flow, null, false, component);
  }

  public static ActivityFlowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFlowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an activity_flow layout, since bind looks
    // up the binding by that layout id.
    return (ActivityFlowBinding)bind(component, view, R.layout.activity_flow);
  }
}
