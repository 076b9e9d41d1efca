/*
 * Exposes six views of the onboarding header layout as final public fields: two LinearLayouts,
 * three TextViews and an appcompat Toolbar. It creates a binding either by inflating
 * R.layout.view_onboarding_header or by binding to a view already inflated from it. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated ones. Those do
 * the work through ViewDataBinding and cast the result to this type. The constructor assigns each
 * field once, from parameters in alphabetical order by field name.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public abstract class ViewOnboardingHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout error;

  @NonNull
  public final LinearLayout headerTextContainer;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters are matched by position in alphabetical order: error, headerTextContainer, message,
   * status, title, toolbar. The two containers come first, then the three texts, then the Toolbar.
   */
  protected ViewOnboardingHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout error, LinearLayout headerTextContainer, TextView message, TextView status,
      TextView title, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.error = error;
    this.headerTextContainer = headerTextContainer;
    this.message = message;
    this.status = status;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ViewOnboardingHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOnboardingHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates view_onboarding_header and returns the binding for it, attaching the tree to root
    // only when attachToRoot is true.
    return ViewDataBinding.<ViewOnboardingHeaderBinding>inflateInternal(inflater, R.layout.view_onboarding_header, root, attachToRoot, component);
  }

  @NonNull
  public static ViewOnboardingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOnboardingHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent, so the inflated header stays outside any hierarchy until the caller adds it.
    return ViewDataBinding.<ViewOnboardingHeaderBinding>inflateInternal(inflater, R.layout.view_onboarding_header, null, false, component);
  }

  public static ViewOnboardingHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewOnboardingHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an existing view_onboarding_header view and casts the
    // result to this type.
    return (ViewOnboardingHeaderBinding)bind(component, view, R.layout.view_onboarding_header);
  }
}
