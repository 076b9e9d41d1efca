/*
 * Wraps the loading-more layout, which has no child views exposed by ID, so the binding carries
 * only its root view from the base class. It offers the same inflate and bind factories as the
 * other layouts. The plain overloads supply DataBindingUtil's default component and delegate to
 * the deprecated ones, which call ViewDataBinding with R.layout.view_loading_more.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public abstract class ViewLoadingMoreBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, since no child of this layout has a mapped ID.
   */
  protected ViewLoadingMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewLoadingMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLoadingMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates view_loading_more through ViewDataBinding, attaching it to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ViewLoadingMoreBinding>inflateInternal(inflater, R.layout.view_loading_more, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLoadingMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLoadingMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, leaving the returned tree detached.
    return ViewDataBinding.<ViewLoadingMoreBinding>inflateInternal(inflater, R.layout.view_loading_more, null, false, component);
  }

  public static ViewLoadingMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLoadingMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view_loading_more view and casts it to this type.
    return (ViewLoadingMoreBinding)bind(component, view, R.layout.view_loading_more);
  }
}
