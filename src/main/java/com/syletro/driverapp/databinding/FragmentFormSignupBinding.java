/*
 * Exposes eleven views of fragment_form_signup as final fields set once by the subclass
 * constructor. They are the email, confirmation, password and invite code fields, the register
 * button and its fine print, the header, and a bastion section made of two containers, a Spinner
 * and a TextView. The inflate overloads build the view tree and its binding, and the bind
 * overloads wrap a tree already inflated. All route to ViewDataBinding with this layout's id, and
 * those without a component pass DataBindingUtil's default.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;
import com.syletro.driverapp.ui.flow.view.FlowHeaderView;

public abstract class FragmentFormSignupBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bastionContainer;

  @NonNull
  public final Spinner bastionDropdown;

  @NonNull
  public final LinearLayout bastionDropdownContainer;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText emailConfirm;

  @NonNull
  public final EditText inviteCode;

  @NonNull
  public final FlowHeaderView onboardingHeader;

  @NonNull
  public final EditText password;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final TextView registerFinePrint;

  @NonNull
  public final TextView selectedBastion;

  /**
   * Eleven views in alphabetical field order. The subclass must pass them in exactly this order,
   * because several share a type and a swap would still compile.
   */
  protected FragmentFormSignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bastionContainer, Spinner bastionDropdown,
      LinearLayout bastionDropdownContainer, EditText email, EditText emailConfirm,
      EditText inviteCode, FlowHeaderView onboardingHeader, EditText password,
      Button registerButton, TextView registerFinePrint, TextView selectedBastion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bastionContainer = bastionContainer;
    this.bastionDropdown = bastionDropdown;
    this.bastionDropdownContainer = bastionDropdownContainer;
    this.email = email;
    this.emailConfirm = emailConfirm;
    this.inviteCode = inviteCode;
    this.onboardingHeader = onboardingHeader;
    this.password = password;
    this.registerButton = registerButton;
    this.registerFinePrint = registerFinePrint;
    this.selectedBastion = selectedBastion;
  }

  @NonNull
  public static FragmentFormSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false only uses root for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFormSignupBinding>inflateInternal(inflater, R.layout.fragment_form_signup, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFormSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the result detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false, as in the parented form.
    return ViewDataBinding.<FragmentFormSignupBinding>inflateInternal(inflater, R.layout.fragment_form_signup, null, false, component);
  }

  public static FragmentFormSignupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFormSignupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of fragment_form_signup.
    return (FragmentFormSignupBinding)bind(component, view, R.layout.fragment_form_signup);
  }
}
