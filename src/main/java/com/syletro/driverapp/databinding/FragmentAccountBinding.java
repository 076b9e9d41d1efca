/*
 * Gives typed access to the account screen's header, link rows, buttons and text views. Two
 * included card layouts, a wallet card and a credits card, are exposed as their own binding
 * objects rather than as raw views, so callers reach their inner views through those bindings.
 * Instances come from the static inflate and bind overloads, which end in
 * ViewDataBinding.inflateInternal or bind with the fragment_account layout and the default
 * component when none is supplied. The shown implementation passes 2 as the local field count, one
 * for each nested binding it observes.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public abstract class FragmentAccountBinding extends ViewDataBinding {
  // views
  public final LinearLayout AccountHeaderContainer;
  public final LinearLayout accountCards;
  /**
   * A nested binding for an included layout; the implementation forwards invalidation, pending
   * checks and the lifecycle owner to it.
   */
  public final ViewAccountCardBinding accountCredits;
  public final TextView accountEditButton;
  public final LinearLayout accountLinks;
  public final TextView firstName;
  public final TextView helpButton;
  public final TextView logOutButton;
  public final TextView noticesButton;
  public final TextView statusMessage;
  public final TextView version;
  public final ViewAccountCardWalletBinding walletCard;

  /**
   * Parameters follow field-name order rather than layout position, so the subclass must pass its
   * array slots in exactly this order.
   */
  @SuppressWarnings("deprecation")
  protected FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout AccountHeaderContainer, LinearLayout accountCards,
      ViewAccountCardBinding accountCredits, TextView accountEditButton,
      LinearLayout accountLinks, TextView firstName, TextView helpButton, TextView logOutButton,
      TextView noticesButton, TextView statusMessage, TextView version,
      ViewAccountCardWalletBinding walletCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.AccountHeaderContainer = AccountHeaderContainer;
    this.accountCards = accountCards;
    this.accountCredits = accountCredits;
    this.accountEditButton = accountEditButton;
    this.accountLinks = accountLinks;
    this.firstName = firstName;
    this.helpButton = helpButton;
    this.logOutButton = logOutButton;
    this.noticesButton = noticesButton;
    this.statusMessage = statusMessage;
    this.version = version;
    this.walletCard = walletCard;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters.
   */
  public static FragmentAccountBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated @SuppressWarnings("unchecked")
  public static FragmentAccountBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return (FragmentAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account,
        root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, leaving the caller to attach the returned root.
   */
  public static FragmentAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated @SuppressWarnings("unchecked")
  public static FragmentAccountBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return (FragmentAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account, null, false,
        bindingComponent);
  }

  /**
   * Binds an existing view; the cast assumes it was inflated from fragment_account.
   */
  public static FragmentAccountBinding bind(View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentAccountBinding bind(View root, Object bindingComponent) {
    // The bindingComponent is passed to ViewDataBinding.bind together with the layout id, which
    // selects the binding class.
    return (FragmentAccountBinding) bind(bindingComponent, root, R.layout.fragment_account);
  }
}
