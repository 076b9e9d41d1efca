/*
 * Declares the login form's typed views and static factories that inflate
 * R.layout.fragment_form_login or bind a view already inflated from it. The views include the
 * dropdown and its containers, the credential fields, the error text and the buttons. The subclass
 * locates the views and passes them to the constructor, which stores each in a final field, and
 * every factory returns its result cast to this type.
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

public abstract class FragmentFormLoginBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bastionContainer;

  @NonNull
  public final Spinner bastionDropdown;

  @NonNull
  public final LinearLayout bastionDropdownContainer;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final FlowHeaderView onboardingHeader;

  @NonNull
  public final EditText password;

  /**
   * Unlike the other views, the subclass finds this one by its binding tag and binds a drawable to
   * it.
   */
  @NonNull
  public final TextView passwordReset;

  @NonNull
  public final TextView selectedBastion;

  @NonNull
  public final Button signupButton;

  @NonNull
  public final EditText username;

  /**
   * Parameter order must match the subclass call exactly, since the views arrive as positional
   * casts from one slot array.
   */
  protected FragmentFormLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bastionContainer, Spinner bastionDropdown,
      LinearLayout bastionDropdownContainer, TextView errorText, Button loginButton,
      LinearLayout mainContent, FlowHeaderView onboardingHeader, EditText password,
      TextView passwordReset, TextView selectedBastion, Button signupButton, EditText username) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bastionContainer = bastionContainer;
    this.bastionDropdown = bastionDropdown;
    this.bastionDropdownContainer = bastionDropdownContainer;
    this.errorText = errorText;
    this.loginButton = loginButton;
    this.mainContent = mainContent;
    this.onboardingHeader = onboardingHeader;
    this.password = password;
    this.passwordReset = passwordReset;
    this.selectedBastion = selectedBastion;
    this.signupButton = signupButton;
    this.username = username;
  }

  /**
   * Forwards with the default component; when attachToRoot is false, root only provides layout
   * parameters.
   */
  @NonNull
  public static FragmentFormLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @SuppressWarnings("deprecation")
  @NonNull
  @Deprecated
  public static FragmentFormLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding creation happen together here, so the cast relies on the layout id
    // mapping to this binding type.
    return (FragmentFormLoginBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_form_login, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no parent layout parameters apply and nothing is attached.
   */
  @NonNull
  public static FragmentFormLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @SuppressWarnings("deprecation")
  @NonNull
  @Deprecated
  public static FragmentFormLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentFormLoginBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_form_login, null, false, component);
  }

  /**
   * Binds an existing view from this layout rather than inflating a new one.
   */
  @NonNull
  public static FragmentFormLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @SuppressWarnings("deprecation")
  @NonNull
  @Deprecated
  public static FragmentFormLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFormLoginBinding)bind(component, view, R.layout.fragment_form_login);
  }
}
