/*
 * Gives typed access to the four views of the failure dialog layout: an error text, two text-style
 * buttons and a retry Button. Callers get an instance from one of the static inflate or bind
 * methods. Each of these ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * same layout resource, and uses the default binding component when none is given. The layout has
 * no bindable variables, so the binding only exposes views.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public abstract class DialogUberFailBinding extends ViewDataBinding {
  // views
  public final TextView uberBrokerError;
  public final TextView uberBtnContinue;
  public final Button uberBtnRetry;
  public final TextView uberBtnSupport;

  /**
   * The view fields are final and set once here, so they always refer to the hierarchy this
   * binding was built for.
   */
  @SuppressWarnings("deprecation")
  protected DialogUberFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView uberBrokerError, TextView uberBtnContinue, Button uberBtnRetry,
      TextView uberBtnSupport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.uberBrokerError = uberBrokerError;
    this.uberBtnContinue = uberBtnContinue;
    this.uberBtnRetry = uberBtnRetry;
    this.uberBtnSupport = uberBtnSupport;
  }

  /**
   * The parent supplies layout parameters; attachToRoot decides whether the inflated view is also
   * added to it.
   */
  public static DialogUberFailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated @SuppressWarnings("unchecked")
  public static DialogUberFailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return (DialogUberFailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_uber_fail,
        root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no parent layout
   * parameters.
   */
  public static DialogUberFailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated @SuppressWarnings("unchecked")
  public static DialogUberFailBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return (DialogUberFailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_uber_fail, null, false,
        bindingComponent);
  }

  /**
   * Binds a view that is already inflated; the cast assumes root came from this same layout.
   */
  public static DialogUberFailBinding bind(View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static DialogUberFailBinding bind(View root, Object bindingComponent) {
    return (DialogUberFailBinding) bind(bindingComponent, root, R.layout.dialog_uber_fail);
  }
}
