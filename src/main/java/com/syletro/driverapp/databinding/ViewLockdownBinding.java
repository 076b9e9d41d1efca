/*
 * Exposes nine views of the lockdown layout as final public fields: four containers, four buttons
 * and a status TextView. It creates a binding either by inflating R.layout.view_lockdown or by
 * binding to a view already inflated from it. The overloads without a component fetch
 * DataBindingUtil's default component and forward to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the result. The constructor
 * receives the views in alphabetical order of field name and assigns each to its field once. The
 * subclass that locates the views must match that order exactly.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public abstract class ViewLockdownBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionButtonContainer;

  @NonNull
  public final LinearLayout checkboxContainer;

  @NonNull
  public final LinearLayout debugBlock;

  @NonNull
  public final Button endButton;

  @NonNull
  public final LinearLayout endReady;

  @NonNull
  public final Button forceEndButton;

  @NonNull
  public final Button lockButton;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final TextView statusMessage;

  /**
   * Parameters run alphabetically, from actionButtonContainer to statusMessage, and are matched by
   * position. A caller passing them in another order would end up with buttons and containers
   * under the wrong names.
   */
  protected ViewLockdownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionButtonContainer, LinearLayout checkboxContainer, LinearLayout debugBlock,
      Button endButton, LinearLayout endReady, Button forceEndButton, Button lockButton,
      Button refreshButton, TextView statusMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtonContainer = actionButtonContainer;
    this.checkboxContainer = checkboxContainer;
    this.debugBlock = debugBlock;
    this.endButton = endButton;
    this.endReady = endReady;
    this.forceEndButton = forceEndButton;
    this.lockButton = lockButton;
    this.refreshButton = refreshButton;
    this.statusMessage = statusMessage;
  }

  @NonNull
  public static ViewLockdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLockdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates view_lockdown through ViewDataBinding and returns the binding for the new tree,
    // attached to root only when attachToRoot is true.
    return ViewDataBinding.<ViewLockdownBinding>inflateInternal(inflater, R.layout.view_lockdown, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLockdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLockdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the binding's root view itself.
    return ViewDataBinding.<ViewLockdownBinding>inflateInternal(inflater, R.layout.view_lockdown, null, false, component);
  }

  public static ViewLockdownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLockdownBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view_lockdown view, then casts it to this type.
    return (ViewLockdownBinding)bind(component, view, R.layout.view_lockdown);
  }
}
