/*
 * Binding contract for dialog_detecting_location, holding a ProgressBar view plus three bindable
 * values: a title, a message and an AlertDialog reference. The setters are abstract, so a concrete
 * subclass decides how each value reaches the views, while the getters here return the stored
 * field. Instances come from the inflate or bind factories, which all pass the
 * dialog_detecting_location id.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public abstract class DialogDetectingLocationBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @Bindable
  protected String mTitle;

  @Bindable
  protected AlertDialog mDialog;

  @Bindable
  protected String mMessage;

  protected DialogDetectingLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setDialog(@Nullable AlertDialog dialog);

  @Nullable
  public AlertDialog getDialog() {
    return mDialog;
  }

  public abstract void setMessage(@Nullable String message);

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  @NonNull
  public static DialogDetectingLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDetectingLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every factory uses the same layout id, so any inflate path yields the same view tree and
    // binding type.
    return ViewDataBinding.<DialogDetectingLocationBinding>inflateInternal(inflater, R.layout.dialog_detecting_location, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDetectingLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDetectingLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogDetectingLocationBinding>inflateInternal(inflater, R.layout.dialog_detecting_location, null, false, component);
  }

  public static DialogDetectingLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDetectingLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_detecting_location.
    return (DialogDetectingLocationBinding)bind(component, view, R.layout.dialog_detecting_location);
  }
}
