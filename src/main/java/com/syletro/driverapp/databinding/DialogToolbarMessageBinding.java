/*
 * Exposes the message TextView and the Toolbar of dialog_toolbar_message as final fields, set once
 * by the subclass constructor. The static inflate overloads create the view tree and its binding,
 * with or without a parent. The bind overloads attach a binding to a tree already inflated, and
 * the overloads without a component pass DataBindingUtil's default component.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public abstract class DialogToolbarMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called by the implementing subclass with views already found in the inflated tree.
   */
  protected DialogToolbarMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView message, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.toolbar = toolbar;
  }

  @NonNull
  public static DialogToolbarMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogToolbarMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params to the new root; with true
    // the tree is also added to it.
    return ViewDataBinding.<DialogToolbarMessageBinding>inflateInternal(inflater, R.layout.dialog_toolbar_message, root, attachToRoot, component);
  }

  @NonNull
  public static DialogToolbarMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogToolbarMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root element's layout params are not resolved against any container.
    return ViewDataBinding.<DialogToolbarMessageBinding>inflateInternal(inflater, R.layout.dialog_toolbar_message, null, false, component);
  }

  public static DialogToolbarMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogToolbarMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of dialog_toolbar_message; the result is cast to this type.
    return (DialogToolbarMessageBinding)bind(component, view, R.layout.dialog_toolbar_message);
  }
}
