/*
 * Exposes the four TextViews of one invoice line: description, lineTotal, type and units. It
 * creates a binding either by inflating R.layout.view_invoice_item or by binding to a view already
 * inflated from it. The overloads without a component use DataBindingUtil's default component and
 * forward to the deprecated ones, which call ViewDataBinding. The fields are final and set once,
 * in the constructor, in alphabetical parameter order.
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

public abstract class ViewInvoiceItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView lineTotal;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView units;

  protected ViewInvoiceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, TextView lineTotal, TextView type, TextView units) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.lineTotal = lineTotal;
    this.type = type;
    this.units = units;
  }

  @NonNull
  public static ViewInvoiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewInvoiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates view_invoice_item and returns its binding. With attachToRoot false, root is used
    // only to work out layout parameters.
    return ViewDataBinding.<ViewInvoiceItemBinding>inflateInternal(inflater, R.layout.view_invoice_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewInvoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewInvoiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false leave the tree detached, which suits callers that add
    // each line to a container themselves.
    return ViewDataBinding.<ViewInvoiceItemBinding>inflateInternal(inflater, R.layout.view_invoice_item, null, false, component);
  }

  public static ViewInvoiceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewInvoiceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view_invoice_item view and casts it to this type.
    return (ViewInvoiceItemBinding)bind(component, view, R.layout.view_invoice_item);
  }
}
