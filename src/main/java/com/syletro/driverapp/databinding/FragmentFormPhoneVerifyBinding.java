/*
 * Exposes the six views of fragment_form_phone_verify as final fields set once by the subclass
 * constructor: the header, code field, verify, resend and next buttons, and the verified message.
 * Callers get an instance from an inflate overload, which builds the tree, or a bind overload,
 * which wraps a tree already inflated. Both route to ViewDataBinding with this layout's id, and
 * the overloads without a component pass DataBindingUtil's default.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;
import com.syletro.driverapp.ui.flow.view.FlowHeaderView;

public abstract class FragmentFormPhoneVerifyBinding extends ViewDataBinding {
  @NonNull
  public final Button nextButton;

  @NonNull
  public final FlowHeaderView onboardingHeader;

  @NonNull
  public final Button resendButton;

  @NonNull
  public final TextView verifiedMessage;

  @NonNull
  public final Button verifyButton;

  @NonNull
  public final EditText verifyCode;

  /**
   * Parameters are in alphabetical order of the field names, and the subclass must follow that
   * order when it passes views by slot.
   */
  protected FragmentFormPhoneVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button nextButton, FlowHeaderView onboardingHeader, Button resendButton, TextView verifiedMessage, Button verifyButton, EditText verifyCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.onboardingHeader = onboardingHeader;
    this.resendButton = resendButton;
    this.verifiedMessage = verifiedMessage;
    this.verifyButton = verifyButton;
    this.verifyCode = verifyCode;
  }

  @NonNull
  public static FragmentFormPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing a parent with attachToRoot false lets the root's layout params be read without
    // adding the view to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFormPhoneVerifyBinding>inflateInternal(inflater, R.layout.fragment_form_phone_verify, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFormPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to inflating with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentFormPhoneVerifyBinding>inflateInternal(inflater, R.layout.fragment_form_phone_verify, null, false, component);
  }

  public static FragmentFormPhoneVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFormPhoneVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of fragment_form_phone_verify.
    return (FragmentFormPhoneVerifyBinding)bind(component, view, R.layout.fragment_form_phone_verify);
  }
}
