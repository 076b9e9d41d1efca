/*
 * Holds typed references to eleven views of the fragment_otp layout, including six PasteEditText
 * fields numbered 1 to 6, and offers static factories that inflate that layout or wrap an existing
 * view. Each inflate or bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_otp. The non-deprecated overloads supply
 * DataBindingUtil.getDefaultComponent(). No bindable variables are declared, so callers work
 * through the fields directly.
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
import com.syletro.driverapp.ui.common.PasteEditText;
import com.syletro.driverapp.ui.flow.view.FlowHeaderView;

public abstract class FragmentOtpBinding extends ViewDataBinding {
  @NonNull
  public final Button nextButton;

  @NonNull
  public final FlowHeaderView onboardingHeader;

  @NonNull
  public final TextView resendCode;

  @NonNull
  public final TextView verifiedMessage;

  /**
   * verifyCode1 to verifyCode6 are separate fields rather than an array, so code that handles all
   * six has to name each one.
   */
  @NonNull
  public final PasteEditText verifyCode1;

  @NonNull
  public final PasteEditText verifyCode2;

  @NonNull
  public final PasteEditText verifyCode3;

  @NonNull
  public final PasteEditText verifyCode4;

  @NonNull
  public final PasteEditText verifyCode5;

  @NonNull
  public final PasteEditText verifyCode6;

  @NonNull
  public final LinearLayout verifyContainer;

  /**
   * Parameters follow the alphabetical order of the field names. The six PasteEditText parameters
   * share one type, as do the two TextViews, so a subclass that passes them out of order would
   * compile but wire the wrong views.
   */
  protected FragmentOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button nextButton, FlowHeaderView onboardingHeader, TextView resendCode,
      TextView verifiedMessage, PasteEditText verifyCode1, PasteEditText verifyCode2,
      PasteEditText verifyCode3, PasteEditText verifyCode4, PasteEditText verifyCode5,
      PasteEditText verifyCode6, LinearLayout verifyContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.onboardingHeader = onboardingHeader;
    this.resendCode = resendCode;
    this.verifiedMessage = verifiedMessage;
    this.verifyCode1 = verifyCode1;
    this.verifyCode2 = verifyCode2;
    this.verifyCode3 = verifyCode3;
    this.verifyCode4 = verifyCode4;
    this.verifyCode5 = verifyCode5;
    this.verifyCode6 = verifyCode6;
    this.verifyContainer = verifyContainer;
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the layout is added to root; with false,
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_otp and passes the component through untyped.
    return ViewDataBinding.<FragmentOtpBinding>inflateInternal(inflater, R.layout.fragment_otp, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout parameters until a container adds it.
    return ViewDataBinding.<FragmentOtpBinding>inflateInternal(inflater, R.layout.fragment_otp, null, false, component);
  }

  public static FragmentOtpBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentOtpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the lookup by layout id yields this layout's binding type.
    return (FragmentOtpBinding)bind(component, view, R.layout.fragment_otp);
  }
}
