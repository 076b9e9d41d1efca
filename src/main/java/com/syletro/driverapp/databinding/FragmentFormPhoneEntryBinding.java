/*
 * Gives typed access to the phone entry form's four views: header, phoneEntry input,
 * smsAcceptCheckbox and next button. It also provides static factories that inflate the layout or
 * wrap an already inflated view, all ending in ViewDataBinding with the phone entry layout id.
 * There are no bindable variables, so callers work on these views directly.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fredporciuncula.phonemoji.PhonemojiTextInputEditText;
import com.syletro.driverapp.R;
import com.syletro.driverapp.ui.flow.view.FlowHeaderView;

public abstract class FragmentFormPhoneEntryBinding extends ViewDataBinding {
  @NonNull
  public final Button nextButton;

  @NonNull
  public final FlowHeaderView onboardingHeader;

  @NonNull
  public final PhonemojiTextInputEditText phoneEntry;

  @NonNull
  public final CheckBox smsAcceptCheckbox;

  /**
   * Parameters follow alphabetical field order. The Impl's casts must match it position by
   * position, so a change to one list needs the same change to the other.
   */
  protected FragmentFormPhoneEntryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button nextButton, FlowHeaderView onboardingHeader,
      PhonemojiTextInputEditText phoneEntry, CheckBox smsAcceptCheckbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.onboardingHeader = onboardingHeader;
    this.phoneEntry = phoneEntry;
    this.smsAcceptCheckbox = smsAcceptCheckbox;
  }

  /**
   * Inflates a new copy. With attachToRoot true it is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentFormPhoneEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentFormPhoneEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFormPhoneEntryBinding>inflateInternal(inflater, R.layout.fragment_form_phone_entry, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving attachment to the caller.
   */
  @NonNull
  public static FragmentFormPhoneEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentFormPhoneEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFormPhoneEntryBinding>inflateInternal(inflater, R.layout.fragment_form_phone_entry, null, false, component);
  }

  /**
   * Wraps views already inflated from this layout instead of creating new ones.
   */
  public static FragmentFormPhoneEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentFormPhoneEntryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentFormPhoneEntryBinding)bind(component, view, R.layout.fragment_form_phone_entry);
  }
}
