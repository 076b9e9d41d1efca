/*
 * Declares typed handles for the terms screen's button, checkbox, header and two text views, plus
 * static ways to obtain them. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_form_terms, and bind attaches to a view inflated earlier. Overloads without a
 * component use DataBindingUtil's default one, and the forms without a parent inflate with no root
 * and attachToRoot false. The concrete subclass maps the views and passes them into the
 * constructor.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;
import com.syletro.driverapp.ui.flow.view.FlowHeaderView;

public abstract class FragmentFormTermsBinding extends ViewDataBinding {
  @NonNull
  public final Button acceptButton;

  @NonNull
  public final CheckBox acceptCheckbox;

  @NonNull
  public final FlowHeaderView onboardingHeader;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final TextView termsUrl;

  /**
   * Stores the five views in the order the subclass passes them; _localFieldCount tells the base
   * class how many observed fields to track.
   */
  protected FragmentFormTermsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button acceptButton, CheckBox acceptCheckbox, FlowHeaderView onboardingHeader,
      TextView termsText, TextView termsUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.acceptCheckbox = acceptCheckbox;
    this.onboardingHeader = onboardingHeader;
    this.termsText = termsText;
    this.termsUrl = termsUrl;
  }

  @NonNull
  public static FragmentFormTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentFormTermsBinding>inflateInternal(inflater, R.layout.fragment_form_terms, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFormTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and false give a detached tree built without parent layout parameters.
    return ViewDataBinding.<FragmentFormTermsBinding>inflateInternal(inflater, R.layout.fragment_form_terms, null, false, component);
  }

  public static FragmentFormTermsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFormTermsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_form_terms layout; the result is cast down to this
    // type.
    return (FragmentFormTermsBinding)bind(component, view, R.layout.fragment_form_terms);
  }
}
