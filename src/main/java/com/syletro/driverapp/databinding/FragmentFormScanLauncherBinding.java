/*
 * Exposes the header and scan button of fragment_form_scan_launcher as final fields, set once by
 * the subclass constructor. The inflate overloads create the view tree and its binding, and the
 * bind overloads wrap a tree already inflated. All route to ViewDataBinding with this layout's id,
 * and those without a component argument pass DataBindingUtil's default.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;
import com.syletro.driverapp.ui.flow.view.FlowHeaderView;

public abstract class FragmentFormScanLauncherBinding extends ViewDataBinding {
  @NonNull
  public final FlowHeaderView onboardingHeader;

  @NonNull
  public final Button scanButton;

  /**
   * Views arrive already found in the tree; this constructor only stores them.
   */
  protected FragmentFormScanLauncherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowHeaderView onboardingHeader, Button scanButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onboardingHeader = onboardingHeader;
    this.scanButton = scanButton;
  }

  @NonNull
  public static FragmentFormScanLauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; otherwise root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormScanLauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFormScanLauncherBinding>inflateInternal(inflater, R.layout.fragment_form_scan_launcher, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFormScanLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormScanLauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false, so the root's layout params are not resolved against a
    // container.
    return ViewDataBinding.<FragmentFormScanLauncherBinding>inflateInternal(inflater, R.layout.fragment_form_scan_launcher, null, false, component);
  }

  public static FragmentFormScanLauncherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFormScanLauncherBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of fragment_form_scan_launcher.
    return (FragmentFormScanLauncherBinding)bind(component, view, R.layout.fragment_form_scan_launcher);
  }
}
