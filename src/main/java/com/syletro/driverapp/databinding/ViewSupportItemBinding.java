/*
 * Holds typed references to the label and link text views of the support item layout. The binding
 * is obtained by inflating R.layout.view_support_item or by binding an existing view from it. Each
 * factory routes to the ViewDataBinding helpers, and the overloads without a component substitute
 * DataBindingUtil's default component.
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

public abstract class ViewSupportItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView supportLabel;

  @NonNull
  public final TextView supportLink;

  /**
   * Views must be passed label first, then link, matching the final fields they fill.
   */
  protected ViewSupportItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView supportLabel, TextView supportLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.supportLabel = supportLabel;
    this.supportLink = supportLink;
  }

  @NonNull
  public static ViewSupportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // true attaches the root to parent; false leaves it unattached, with parent only shaping
    // layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSupportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewSupportItemBinding>inflateInternal(inflater, R.layout.view_support_item, parent, attachToParent, component);
  }

  @NonNull
  public static ViewSupportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSupportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewSupportItemBinding>inflateInternal(inflater, R.layout.view_support_item, null, false, component);
  }

  public static ViewSupportItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSupportItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general result; the view must come from view_support_item.
    return (ViewSupportItemBinding)bind(component, view, R.layout.view_support_item);
  }
}
