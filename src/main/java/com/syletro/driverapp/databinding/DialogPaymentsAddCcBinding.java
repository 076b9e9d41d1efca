/*
 * Declares the binding for the dialog_payments_add_cc layout. It holds typed references to the
 * card preview, the input fields and their wrapping layouts, the progress indicator, the status
 * text, the save button and the toolbar, plus a bindable CreateCardViewModel. Subclasses fill the
 * view fields once through the constructor and implement setViewModel, which is the only member
 * here that replaces mViewModel. The static inflate and bind methods create an instance either by
 * inflating the layout or by attaching to an existing view; the short forms delegate to deprecated
 * overloads with the default component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooltechworks.creditcarddesign.CardExpirationEditText;
import com.cooltechworks.creditcarddesign.CardNumberEditText;
import com.cooltechworks.creditcarddesign.CreditCardView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syletro.driverapp.R;
import com.syletro.driverapp.ui.dialog.CreateCardViewModel;

public abstract class DialogPaymentsAddCcBinding extends ViewDataBinding {
  /**
   * The concrete binding feeds this preview the same LiveData objects that back the cvv, expiry,
   * holder and number inputs.
   */
  @NonNull
  public final CreditCardView card;

  @NonNull
  public final CardNumberEditText cardNumberInput;

  /**
   * The wrapper layouts only hold the inputs; the concrete binding sets no expressions on them.
   */
  @NonNull
  public final TextInputLayout cardNumberInputLayout;

  @NonNull
  public final TextInputEditText cvvInput;

  @NonNull
  public final TextInputLayout cvvInputLayout;

  @NonNull
  public final CardExpirationEditText expirationInput;

  @NonNull
  public final TextInputLayout expirationInputLayout;

  @NonNull
  public final LinearProgressIndicator inProgress;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameInputLayout;

  /**
   * Unlike the other four inputs, the concrete binding does not connect postal code to the view
   * model.
   */
  @NonNull
  public final TextInputEditText postalCodeInput;

  @NonNull
  public final TextInputLayout postalCodeInputLayout;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView statusMessage;

  @NonNull
  public final MaterialToolbar toolbar;

  @Bindable
  protected CreateCardViewModel mViewModel;

  /**
   * Every view arrives already found and cast by the subclass. The fields are final, so each
   * reference is fixed for the life of the binding.
   */
  protected DialogPaymentsAddCcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CreditCardView card, CardNumberEditText cardNumberInput, TextInputLayout cardNumberInputLayout,
      TextInputEditText cvvInput, TextInputLayout cvvInputLayout,
      CardExpirationEditText expirationInput, TextInputLayout expirationInputLayout,
      LinearProgressIndicator inProgress, LinearLayout mainContent, TextInputEditText nameInput,
      TextInputLayout nameInputLayout, TextInputEditText postalCodeInput,
      TextInputLayout postalCodeInputLayout, Button saveButton, TextView statusMessage,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.cardNumberInput = cardNumberInput;
    this.cardNumberInputLayout = cardNumberInputLayout;
    this.cvvInput = cvvInput;
    this.cvvInputLayout = cvvInputLayout;
    this.expirationInput = expirationInput;
    this.expirationInputLayout = expirationInputLayout;
    this.inProgress = inProgress;
    this.mainContent = mainContent;
    this.nameInput = nameInput;
    this.nameInputLayout = nameInputLayout;
    this.postalCodeInput = postalCodeInput;
    this.postalCodeInputLayout = postalCodeInputLayout;
    this.saveButton = saveButton;
    this.statusMessage = statusMessage;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the model and schedule a rebind, so the inputs and the card preview pick
   * up its LiveData.
   */
  public abstract void setViewModel(@Nullable CreateCardViewModel viewModel);

  /**
   * Returns null until a view model has been set.
   */
  @Nullable
  public CreateCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogPaymentsAddCcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether the inflated tree is added to root or only takes layout params
   * from it.
   */
  @NonNull
  @Deprecated
  public static DialogPaymentsAddCcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPaymentsAddCcBinding>inflateInternal(inflater, R.layout.dialog_payments_add_cc, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPaymentsAddCcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The inflated root has no parent and no container layout params.
   */
  @NonNull
  @Deprecated
  public static DialogPaymentsAddCcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPaymentsAddCcBinding>inflateInternal(inflater, R.layout.dialog_payments_add_cc, null, false, component);
  }

  public static DialogPaymentsAddCcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPaymentsAddCcBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from dialog_payments_add_cc instead of inflating a new
    // one.
    return (DialogPaymentsAddCcBinding)bind(component, view, R.layout.dialog_payments_add_cc);
  }
}
