/*
 * Exposes one child of the invoice card layout, an InvoiceView, as the final field invoice. It
 * provides inflate and bind factories for R.layout.view_invoice_card. The overloads without a
 * component use DataBindingUtil's default component and forward to the deprecated ones. Those in
 * turn call ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the result to this
 * type.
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
import com.syletro.driverapp.ui.invoice.InvoiceView;

public abstract class ViewInvoiceCardBinding extends ViewDataBinding {
  @NonNull
  public final InvoiceView invoice;

  protected ViewInvoiceCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InvoiceView invoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invoice = invoice;
  }

  @NonNull
  public static ViewInvoiceCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewInvoiceCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates view_invoice_card through ViewDataBinding, attaching it to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ViewInvoiceCardBinding>inflateInternal(inflater, R.layout.view_invoice_card, root, attachToRoot, component);
  }

  @NonNull
  public static ViewInvoiceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewInvoiceCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the returned binding's root is not in any hierarchy yet.
    return ViewDataBinding.<ViewInvoiceCardBinding>inflateInternal(inflater, R.layout.view_invoice_card, null, false, component);
  }

  public static ViewInvoiceCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewInvoiceCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an existing view of the view_invoice_card layout.
    return (ViewInvoiceCardBinding)bind(component, view, R.layout.view_invoice_card);
  }
}
