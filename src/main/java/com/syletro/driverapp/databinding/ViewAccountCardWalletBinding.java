/*
 * Gives typed access to the view_account_card_wallet layout, exposing its button and amount text
 * as final fields that the constructor fills once. Every inflate and bind overload ends in the
 * base class's inflateInternal or bind with this layout's id. The overloads without a component
 * argument pass DataBindingUtil's default component.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public abstract class ViewAccountCardWalletBinding extends ViewDataBinding {
  @NonNull
  public final Button accountProcessButton;

  @NonNull
  public final TextView walletAmount;

  /**
   * The views passed in must already be located in the inflated tree. _localFieldCount goes to the
   * base constructor unchanged.
   */
  protected ViewAccountCardWalletBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button accountProcessButton, TextView walletAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountProcessButton = accountProcessButton;
    this.walletAmount = walletAmount;
  }

  @NonNull
  public static ViewAccountCardWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAccountCardWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root. With false, root only
    // supplies layout params.
    return ViewDataBinding.<ViewAccountCardWalletBinding>inflateInternal(inflater, R.layout.view_account_card_wallet, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAccountCardWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAccountCardWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view comes back detached and without parent layout params.
    return ViewDataBinding.<ViewAccountCardWalletBinding>inflateInternal(inflater, R.layout.view_account_card_wallet, null, false, component);
  }

  public static ViewAccountCardWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAccountCardWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // The base method returns a general binding, and this cast narrows it to this type.
    return (ViewAccountCardWalletBinding)bind(component, view, R.layout.view_account_card_wallet);
  }
}
