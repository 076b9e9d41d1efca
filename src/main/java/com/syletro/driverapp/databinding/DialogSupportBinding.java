/*
 * Typed handle for dialog_support, exposing a single LinearLayout container as a final public
 * field. Every inflate overload reaches inflateInternal with the dialog_support id, and bind wraps
 * a tree that is already inflated.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public abstract class DialogSupportBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor; the binding itself adds nothing to it.
   */
  @NonNull
  public final LinearLayout supportItemContainer;

  protected DialogSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout supportItemContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.supportItemContainer = supportItemContainer;
  }

  @NonNull
  public static DialogSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSupportBinding>inflateInternal(inflater, R.layout.dialog_support, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree whose root has no parent
    // layout parameters.
    return ViewDataBinding.<DialogSupportBinding>inflateInternal(inflater, R.layout.dialog_support, null, false, component);
  }

  public static DialogSupportBinding bind(@NonNull View view) {
    // Uses the same default-component delegation as inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSupportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from dialog_support.
    return (DialogSupportBinding)bind(component, view, R.layout.dialog_support);
  }
}
