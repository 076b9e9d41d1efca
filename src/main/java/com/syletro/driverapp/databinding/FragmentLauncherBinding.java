/*
 * Holds typed references to eight views of the fragment_launcher layout and offers static
 * factories that either inflate that layout or wrap a view that is already inflated. Each factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_launcher.
 * The non-deprecated overloads only add DataBindingUtil.getDefaultComponent() as the component.
 * The fields are final and set once in the constructor, so a binding keeps the same view instances
 * for its whole life.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.syletro.driverapp.R;
import com.syletro.driverapp.ui.flow.view.FlowHeaderView;

public abstract class FragmentLauncherBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView datetimeBox;

  @NonNull
  public final FrameLayout loadingSplash;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final FlowHeaderView onboardingHeader;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final LinearLayout serviceMenu;

  @NonNull
  public final NestedScrollView serviceSplash;

  @NonNull
  public final TextView welcomeText;

  /**
   * Parameters follow the alphabetical order of the field names. The two LinearLayout parameters
   * share a type, so a subclass that swaps them would still compile but would wire the wrong
   * views.
   */
  protected FragmentLauncherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView datetimeBox, FrameLayout loadingSplash, LinearLayout mainContent,
      FlowHeaderView onboardingHeader, ProgressBar progressLoader, LinearLayout serviceMenu,
      NestedScrollView serviceSplash, TextView welcomeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datetimeBox = datetimeBox;
    this.loadingSplash = loadingSplash;
    this.mainContent = mainContent;
    this.onboardingHeader = onboardingHeader;
    this.progressLoader = progressLoader;
    this.serviceMenu = serviceMenu;
    this.serviceSplash = serviceSplash;
    this.welcomeText = welcomeText;
  }

  @NonNull
  public static FragmentLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the inflated layout is added to root;
    // with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_launcher and passes the component through untyped.
    return ViewDataBinding.<FragmentLauncherBinding>inflateInternal(inflater, R.layout.fragment_launcher, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view gets no layout parameters until
    // a container adds it.
    return ViewDataBinding.<FragmentLauncherBinding>inflateInternal(inflater, R.layout.fragment_launcher, null, false, component);
  }

  public static FragmentLauncherBinding bind(@NonNull View view) {
    // Wraps an existing view from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentLauncherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the lookup by layout id returns this layout's binding type.
    return (FragmentLauncherBinding)bind(component, view, R.layout.fragment_launcher);
  }
}
