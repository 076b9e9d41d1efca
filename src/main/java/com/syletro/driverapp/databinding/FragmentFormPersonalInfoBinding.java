/*
 * Holds typed references to every view of the personal information form, plus static factories
 * that inflate that layout or wrap an already inflated view. The form has each input field, such
 * as firstName or zipCode, paired with a Box-suffixed TextInputLayout, along with a header, a
 * scroll container and a next button. Every factory ends in ViewDataBinding with the personal info
 * layout id, which builds the concrete subclass and passes the found views to the protected
 * constructor. There are no bindable variables, so callers read and write form content directly
 * through these view fields.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syletro.driverapp.R;
import com.syletro.driverapp.ui.flow.view.FlowHeaderView;

public abstract class FragmentFormPersonalInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText address;

  @NonNull
  public final TextInputEditText address2;

  @NonNull
  public final TextInputLayout address2Box;

  @NonNull
  public final TextInputLayout addressBox;

  @NonNull
  public final TextInputEditText city;

  @NonNull
  public final TextInputLayout cityBox;

  /**
   * The scroll container is the layout root; the Impl passes slot 0 of its bindings array here.
   */
  @NonNull
  public final NestedScrollView contentScroll;

  /**
   * country and state are AutoCompleteTextView rather than TextInputEditText, so they take typed
   * text and can show a drop-down of suggestions once an adapter is set on them.
   */
  @NonNull
  public final AutoCompleteTextView country;

  @NonNull
  public final TextInputLayout countryBox;

  @NonNull
  public final TextInputEditText dob;

  @NonNull
  public final TextInputLayout dobBox;

  /**
   * The name, date of birth, licence and address fields each come as an edit text plus its Box
   * layout. Both are exposed, so a caller can read text from one and set state such as errors on
   * the other.
   */
  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final TextInputLayout firstNameBox;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final TextInputLayout lastNameBox;

  @NonNull
  public final TextInputEditText license;

  @NonNull
  public final TextInputLayout licenseBox;

  @NonNull
  public final TextInputEditText licenseExpiration;

  @NonNull
  public final TextInputLayout licenseExpirationBox;

  @NonNull
  public final TextInputEditText licenseVehicleClass;

  @NonNull
  public final TextInputLayout licenseVehicleClassBox;

  @NonNull
  public final TextInputEditText middleName;

  @NonNull
  public final TextInputLayout middleNameBox;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final FlowHeaderView onboardingHeader;

  @NonNull
  public final AutoCompleteTextView state;

  @NonNull
  public final TextInputLayout stateBox;

  @NonNull
  public final TextInputEditText zipCode;

  @NonNull
  public final TextInputLayout zipCodeBox;

  /**
   * Parameters arrive in alphabetical order of field name, not slot order. The Impl's casts must
   * match this order position by position, so adding or reordering a view means changing both
   * lists together.
   */
  protected FragmentFormPersonalInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText address, TextInputEditText address2,
      TextInputLayout address2Box, TextInputLayout addressBox, TextInputEditText city,
      TextInputLayout cityBox, NestedScrollView contentScroll, AutoCompleteTextView country,
      TextInputLayout countryBox, TextInputEditText dob, TextInputLayout dobBox,
      TextInputEditText firstName, TextInputLayout firstNameBox, TextInputEditText lastName,
      TextInputLayout lastNameBox, TextInputEditText license, TextInputLayout licenseBox,
      TextInputEditText licenseExpiration, TextInputLayout licenseExpirationBox,
      TextInputEditText licenseVehicleClass, TextInputLayout licenseVehicleClassBox,
      TextInputEditText middleName, TextInputLayout middleNameBox, Button nextButton,
      FlowHeaderView onboardingHeader, AutoCompleteTextView state, TextInputLayout stateBox,
      TextInputEditText zipCode, TextInputLayout zipCodeBox) {
    // The local field count is passed straight through; the Impl supplies 0, as it tracks no
    // observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.address2 = address2;
    this.address2Box = address2Box;
    this.addressBox = addressBox;
    this.city = city;
    this.cityBox = cityBox;
    this.contentScroll = contentScroll;
    this.country = country;
    this.countryBox = countryBox;
    this.dob = dob;
    this.dobBox = dobBox;
    this.firstName = firstName;
    this.firstNameBox = firstNameBox;
    this.lastName = lastName;
    this.lastNameBox = lastNameBox;
    this.license = license;
    this.licenseBox = licenseBox;
    this.licenseExpiration = licenseExpiration;
    this.licenseExpirationBox = licenseExpirationBox;
    this.licenseVehicleClass = licenseVehicleClass;
    this.licenseVehicleClassBox = licenseVehicleClassBox;
    this.middleName = middleName;
    this.middleNameBox = middleNameBox;
    this.nextButton = nextButton;
    this.onboardingHeader = onboardingHeader;
    this.state = state;
    this.stateBox = stateBox;
    this.zipCode = zipCode;
    this.zipCodeBox = zipCodeBox;
  }

  /**
   * Inflates a new copy. With attachToRoot true it joins root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentFormPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentFormPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFormPersonalInfoBinding>inflateInternal(inflater, R.layout.fragment_form_personal_info, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller must attach the returned root view itself.
   */
  @NonNull
  public static FragmentFormPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentFormPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFormPersonalInfoBinding>inflateInternal(inflater, R.layout.fragment_form_personal_info, null, false, component);
  }

  /**
   * Wraps views already inflated from this layout rather than inflating new ones.
   */
  public static FragmentFormPersonalInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentFormPersonalInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the lookup result, which is keyed by the layout id, to this binding type.
    return (FragmentFormPersonalInfoBinding)bind(component, view, R.layout.fragment_form_personal_info);
  }
}
