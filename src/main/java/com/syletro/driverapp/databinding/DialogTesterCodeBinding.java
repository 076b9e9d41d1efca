/*
 * Typed handle for dialog_tester_code, exposing six EditText fields numbered 1 to 6 plus a confirm
 * button. The views are assigned once in the constructor and never replaced. Instances come from
 * the inflate overloads, all ending in inflateInternal with the dialog_tester_code id, or from
 * bind on an inflated tree.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public abstract class DialogTesterCodeBinding extends ViewDataBinding {
  /**
   * The fields are public and final so callers read the views directly; nothing here reads their
   * text or wires up the button.
   */
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final EditText verifyCode1;

  @NonNull
  public final EditText verifyCode2;

  @NonNull
  public final EditText verifyCode3;

  @NonNull
  public final EditText verifyCode4;

  @NonNull
  public final EditText verifyCode5;

  @NonNull
  public final EditText verifyCode6;

  /**
   * The parameter order is the button first, then entries 1 through 6, and a subclass must pass
   * the views in exactly this order.
   */
  protected DialogTesterCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, EditText verifyCode1, EditText verifyCode2, EditText verifyCode3,
      EditText verifyCode4, EditText verifyCode5, EditText verifyCode6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.verifyCode1 = verifyCode1;
    this.verifyCode2 = verifyCode2;
    this.verifyCode3 = verifyCode3;
    this.verifyCode4 = verifyCode4;
    this.verifyCode5 = verifyCode5;
    this.verifyCode6 = verifyCode6;
  }

  @NonNull
  public static DialogTesterCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTesterCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root at once; false uses root only for layout parameters.
    return ViewDataBinding.<DialogTesterCodeBinding>inflateInternal(inflater, R.layout.dialog_tester_code, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTesterCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTesterCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent gives a detached tree.
    return ViewDataBinding.<DialogTesterCodeBinding>inflateInternal(inflater, R.layout.dialog_tester_code, null, false, component);
  }

  public static DialogTesterCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTesterCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_tester_code.
    return (DialogTesterCodeBinding)bind(component, view, R.layout.dialog_tester_code);
  }
}
