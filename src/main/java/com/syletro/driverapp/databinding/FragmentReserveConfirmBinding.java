/*
 * Declares handles for the reservation confirmation screen: a ProgressBar, a Button, two
 * text-bearing views and a nested ViewInvoiceCardBinding for an included layout. Every inflate
 * overload ends in inflateInternal with R.layout.fragment_reserve_confirm. bind casts the binding
 * for a view inflated earlier. Overloads without a component use DataBindingUtil's default one.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public abstract class FragmentReserveConfirmBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar buttonProgressBar;

  @NonNull
  public final Button createButton;

  /**
   * A nested binding rather than a View; its own views are reached through it.
   */
  @NonNull
  public final ViewInvoiceCardBinding invoiceCard;

  @NonNull
  public final TextView terms;

  @Nullable
  public final CheckBox termsCheckbox;

  /**
   * The subclass passes the included card's binding as invoiceCard and a local field count of 1 so
   * the base class can observe it.
   */
  protected FragmentReserveConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar buttonProgressBar, Button createButton,
      ViewInvoiceCardBinding invoiceCard, TextView terms, CheckBox termsCheckbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonProgressBar = buttonProgressBar;
    this.createButton = createButton;
    this.invoiceCard = invoiceCard;
    this.terms = terms;
    this.termsCheckbox = termsCheckbox;
  }

  @NonNull
  public static FragmentReserveConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReserveConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the tree is returned
    // unattached.
    return ViewDataBinding.<FragmentReserveConfirmBinding>inflateInternal(inflater, R.layout.fragment_reserve_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReserveConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReserveConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and false give a detached tree with no parent layout parameters.
    return ViewDataBinding.<FragmentReserveConfirmBinding>inflateInternal(inflater, R.layout.fragment_reserve_confirm, null, false, component);
  }

  public static FragmentReserveConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReserveConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; the result is cast to this type.
    return (FragmentReserveConfirmBinding)bind(component, view, R.layout.fragment_reserve_confirm);
  }
}
