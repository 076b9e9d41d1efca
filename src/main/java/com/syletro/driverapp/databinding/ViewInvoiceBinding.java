/*
 * Exposes the two LinearLayout containers of the invoice layout, invoiceItems and summaryItems, as
 * final public fields. It provides static factories that inflate the layout or bind to an existing
 * view of it. The plain overloads supply DataBindingUtil's default component and delegate to the
 * deprecated ones that take a component. Those deprecated overloads call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.view_invoice. Both
 * containers are non-null once constructed.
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

public abstract class ViewInvoiceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout invoiceItems;

  @NonNull
  public final LinearLayout summaryItems;

  protected ViewInvoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout invoiceItems, LinearLayout summaryItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invoiceItems = invoiceItems;
    this.summaryItems = summaryItems;
  }

  @NonNull
  public static ViewInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The binding is created by ViewDataBinding for R.layout.view_invoice, and the new tree goes
    // under root only if attachToRoot is true.
    return ViewDataBinding.<ViewInvoiceBinding>inflateInternal(inflater, R.layout.view_invoice, root, attachToRoot, component);
  }

  @NonNull
  public static ViewInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given here, so the tree is inflated unattached and its layout parameters are
    // not resolved against any container.
    return ViewDataBinding.<ViewInvoiceBinding>inflateInternal(inflater, R.layout.view_invoice, null, false, component);
  }

  public static ViewInvoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewInvoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view already inflated from view_invoice, then casts it to this
    // type.
    return (ViewInvoiceBinding)bind(component, view, R.layout.view_invoice);
  }
}
