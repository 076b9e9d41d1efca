/*
 * Gives typed access to the view_account_link layout, whose single view is the TextView
 * linkButton. The inflate overloads lead into inflateInternal with this layout's id, and bind
 * casts the base lookup. Overloads without a component use DataBindingUtil's default one, so both
 * paths give back the same type.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public abstract class ViewAccountLinkBinding extends ViewDataBinding {
  /**
   * The field is typed TextView, so only TextView methods are reachable without a cast.
   */
  @NonNull
  public final TextView linkButton;

  protected ViewAccountLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView linkButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linkButton = linkButton;
  }

  @NonNull
  public static ViewAccountLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAccountLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false gives the view that parent's layout params without
    // adding it. With true, the view is added to root.
    return ViewDataBinding.<ViewAccountLinkBinding>inflateInternal(inflater, R.layout.view_account_link, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAccountLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAccountLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewAccountLinkBinding>inflateInternal(inflater, R.layout.view_account_link, null, false, component);
  }

  /**
   * This convenience form binds with the default component.
   */
  public static ViewAccountLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAccountLinkBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewAccountLinkBinding)bind(component, view, R.layout.view_account_link);
  }
}
