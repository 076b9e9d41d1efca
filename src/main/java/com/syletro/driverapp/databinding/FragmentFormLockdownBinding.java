/*
 * Declares the lockdown form's two typed views, a flow header and a lockdown view. It also
 * provides static factories that inflate R.layout.fragment_form_lockdown or bind a view already
 * inflated from it. Each factory without a component argument forwards to the deprecated one with
 * the default component; that one does the work and casts the result to this type.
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
import com.syletro.driverapp.ui.dialog.LockdownView;
import com.syletro.driverapp.ui.flow.view.FlowHeaderView;

public abstract class FragmentFormLockdownBinding extends ViewDataBinding {
  @NonNull
  public final FlowHeaderView flowHeader;

  @NonNull
  public final LockdownView lockdownView;

  /**
   * The subclass supplies both views in this order after locating them.
   */
  protected FragmentFormLockdownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowHeaderView flowHeader, LockdownView lockdownView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowHeader = flowHeader;
    this.lockdownView = lockdownView;
  }

  /**
   * attachToRoot decides whether the new view is added to root or root only lends layout
   * parameters.
   */
  @NonNull
  public static FragmentFormLockdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @SuppressWarnings("deprecation")
  @NonNull
  @Deprecated
  public static FragmentFormLockdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentFormLockdownBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_form_lockdown, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static FragmentFormLockdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @SuppressWarnings("deprecation")
  @NonNull
  @Deprecated
  public static FragmentFormLockdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentFormLockdownBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_form_lockdown, null, false, component);
  }

  /**
   * Works on a view already inflated from this layout, so no inflation happens.
   */
  @NonNull
  public static FragmentFormLockdownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @SuppressWarnings("deprecation")
  @NonNull
  @Deprecated
  public static FragmentFormLockdownBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFormLockdownBinding)bind(component, view, R.layout.fragment_form_lockdown);
  }
}
