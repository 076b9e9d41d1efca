/*
 * Exposes the header, pending text, qualifications container and refresh button of
 * fragment_form_review_user as final fields assigned once in the constructor. Instances come from
 * the inflate overloads, which build the view tree, or the bind overloads, which wrap a tree
 * already inflated. Each resolves to ViewDataBinding with this layout's id, and the variants
 * without a component use DataBindingUtil's default.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;
import com.syletro.driverapp.ui.flow.view.FlowHeaderView;

public abstract class FragmentFormReviewUserBinding extends ViewDataBinding {
  @NonNull
  public final FlowHeaderView onboardingHeader;

  @NonNull
  public final TextView pendingText;

  @NonNull
  public final LinearLayout qualifications;

  @NonNull
  public final Button refreshButton;

  /**
   * The subclass passes views in this exact order, matched by slot from its id table.
   */
  protected FragmentFormReviewUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlowHeaderView onboardingHeader, TextView pendingText,
      LinearLayout qualifications, Button refreshButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onboardingHeader = onboardingHeader;
    this.pendingText = pendingText;
    this.qualifications = qualifications;
    this.refreshButton = refreshButton;
  }

  @NonNull
  public static FragmentFormReviewUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root or root only supplies its layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormReviewUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFormReviewUserBinding>inflateInternal(inflater, R.layout.fragment_form_review_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFormReviewUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormReviewUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFormReviewUserBinding>inflateInternal(inflater, R.layout.fragment_form_review_user, null, false, component);
  }

  public static FragmentFormReviewUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFormReviewUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of fragment_form_review_user.
    return (FragmentFormReviewUserBinding)bind(component, view, R.layout.fragment_form_review_user);
  }
}
