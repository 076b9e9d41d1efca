/*
 * Abstract binding for the qualification block layout. It exposes the colour bar view and the
 * label and status text views as final fields, and offers static inflate and bind factories. Every
 * factory ends in ViewDataBinding.inflateInternal or bind with R.layout.view_qualification_block,
 * so the concrete instance comes from the data binding mapper registered for that layout id.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public abstract class ViewQualificationBlockBinding extends ViewDataBinding {
  @NonNull
  public final View qualificationColorBar;

  @NonNull
  public final TextView qualificationLabel;

  @NonNull
  public final TextView qualificationStatus;

  protected ViewQualificationBlockBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View qualificationColorBar, TextView qualificationLabel,
      TextView qualificationStatus) {
    // The subclass passes 0 as the local field count, so this binding tracks no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.qualificationColorBar = qualificationColorBar;
    this.qualificationLabel = qualificationLabel;
    this.qualificationStatus = qualificationStatus;
  }

  @NonNull
  public static ViewQualificationBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component. The deprecated overload lets a caller supply
    // its own component instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewQualificationBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewQualificationBlockBinding>inflateInternal(inflater, R.layout.view_qualification_block, root, attachToRoot, component);
  }

  @NonNull
  public static ViewQualificationBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewQualificationBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so no parent layout params are applied and the
    // view is left detached.
    return ViewDataBinding.<ViewQualificationBlockBinding>inflateInternal(inflater, R.layout.view_qualification_block, null, false, component);
  }

  public static ViewQualificationBlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewQualificationBlockBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a view_qualification_block inflation.
    return (ViewQualificationBlockBinding)bind(component, view, R.layout.view_qualification_block);
  }
}
