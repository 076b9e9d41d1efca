/*
 * Exposes the welcome dialog's subscribe button and icon, plus three bindable variables: a title,
 * a message and the AlertDialog that shows the layout. Getters read the protected fields directly.
 * Setters are abstract, so the implementing class can record a dirty bit and request a rebind when
 * a value changes. Instances come from the static inflate and bind overloads, which all resolve
 * the dialog_welcome layout through ViewDataBinding and use the default binding component unless
 * one is passed.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public abstract class DialogWelcomeBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected String mMessage;
  @Bindable
  protected String mTitle;
  @Bindable
  protected AlertDialog mDialog;
  // views
  public final Button subscribeButton;
  /**
   * The icon is reached through an id mapping. The subscribe button also gets a click listener in
   * the implementation.
   */
  public final ImageView welcomeIcon;

  @SuppressWarnings("deprecation")
  protected DialogWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button subscribeButton, ImageView welcomeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subscribeButton = subscribeButton;
    this.welcomeIcon = welcomeIcon;
  }
  /**
   * Null is allowed; the implementation treats a null message like an empty one and hides the
   * message view.
   */
  public abstract void setMessage(@Nullable String message);
  @Nullable
  public String getMessage() {
    return mMessage;
  }
  public abstract void setTitle(@Nullable String title);
  @Nullable
  public String getTitle() {
    return mTitle;
  }
  /**
   * The dialog is kept so the subscribe click can dismiss it; when it is null, the click does
   * nothing.
   */
  public abstract void setDialog(@Nullable AlertDialog dialog);
  @Nullable
  public AlertDialog getDialog() {
    return mDialog;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters to the inflated view.
   */
  public static DialogWelcomeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated @SuppressWarnings("unchecked")
  public static DialogWelcomeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return (DialogWelcomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_welcome, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the dialog code attaches the returned root itself.
   */
  public static DialogWelcomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated @SuppressWarnings("unchecked")
  public static DialogWelcomeBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return (DialogWelcomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_welcome, null, false, bindingComponent);
  }

  /**
   * The cast assumes root was inflated from dialog_welcome.
   */
  public static DialogWelcomeBinding bind(View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static DialogWelcomeBinding bind(View root, Object bindingComponent) {
    return (DialogWelcomeBinding) bind(bindingComponent, root, R.layout.dialog_welcome);
  }
}
