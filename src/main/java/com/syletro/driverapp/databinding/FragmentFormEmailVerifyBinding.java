/*
 * Declares the typed view fields for the email verification form layout and the static factories
 * that produce this binding. A subclass supplies the views through the constructor. Each factory
 * either inflates R.layout.fragment_form_email_verify or wraps a view already inflated from it,
 * and casts the result to this type.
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
import com.syletro.driverapp.ui.flow.view.QualificationView;

public abstract class FragmentFormEmailVerifyBinding extends ViewDataBinding {
  @NonNull
  public final Button checkButton;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView emailVerifyMessagePending;

  @NonNull
  public final TextView emailVerifyMessageSuccess;

  @NonNull
  public final LinearLayout mainSection;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final FlowHeaderView onboardingHeader;

  @NonNull
  public final QualificationView qualificationStatus;

  @NonNull
  public final Button sendButton;

  /**
   * The subclass passes the views it located in the layout, in this parameter order.
   * _localFieldCount is the number of observed fields the base class tracks.
   */
  protected FragmentFormEmailVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button checkButton, TextView email, TextView emailVerifyMessagePending,
      TextView emailVerifyMessageSuccess, LinearLayout mainSection, Button nextButton,
      FlowHeaderView onboardingHeader, QualificationView qualificationStatus, Button sendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkButton = checkButton;
    this.email = email;
    this.emailVerifyMessagePending = emailVerifyMessagePending;
    this.emailVerifyMessageSuccess = emailVerifyMessageSuccess;
    this.mainSection = mainSection;
    this.nextButton = nextButton;
    this.onboardingHeader = onboardingHeader;
    this.qualificationStatus = qualificationStatus;
    this.sendButton = sendButton;
  }

  /**
   * Uses the app-wide default component; with attachToRoot false, the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentFormEmailVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @SuppressWarnings("deprecation")
  @NonNull
  @Deprecated
  public static FragmentFormEmailVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if this layout id maps to this binding type.
    return (FragmentFormEmailVerifyBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_form_email_verify, root, attachToRoot, component);
  }

  /**
   * With no parent, the root view gets no layout parameters from one and is not attached anywhere.
   */
  @NonNull
  public static FragmentFormEmailVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @SuppressWarnings("deprecation")
  @NonNull
  @Deprecated
  public static FragmentFormEmailVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentFormEmailVerifyBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_form_email_verify, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static FragmentFormEmailVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @SuppressWarnings("deprecation")
  @NonNull
  @Deprecated
  public static FragmentFormEmailVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The same cast rule as the inflate factories applies here.
    return (FragmentFormEmailVerifyBinding)bind(component, view, R.layout.fragment_form_email_verify);
  }
}
