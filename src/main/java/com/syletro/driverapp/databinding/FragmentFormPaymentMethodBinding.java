/*
 * Holds typed references to the views of the payment method form layout and six bindable values
 * for it. It also offers static factories that either inflate that layout or wrap a view already
 * inflated from it. Every factory ends in ViewDataBinding with the payment method layout id, which
 * builds the concrete subclass and fills the final view fields through the protected constructor.
 * Values go in through the abstract setters, which the subclass implements, and come back out of
 * getters that only read the protected fields.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.syletro.driverapp.R;
import com.syletro.driverapp.ui.flow.view.FlowHeaderView;

public abstract class FragmentFormPaymentMethodBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton addPaymentMethodCard;

  @NonNull
  public final MaterialButton addPromoCode;

  @NonNull
  public final LinearLayout cardInputWidgetContainer;

  @NonNull
  public final LinearLayout cardList;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final FlowHeaderView onboardingHeader;

  @NonNull
  public final TextView paymentLoading;

  @NonNull
  public final TextInputEditText promoCodeInput;

  /**
   * Only subclass setters write these fields, and the getters return whatever was stored last. So
   * mAdding starts false and the reference-typed fields start null until they are set.
   */
  @Bindable
  protected boolean mAdding;

  @Bindable
  protected String mCardHolder;

  /**
   * Boxed Boolean, so unlike mAdding it can be null, and a caller must handle null before unboxing
   * the getter's result.
   */
  @Bindable
  protected Boolean mIsPaymentCardSupported;

  @Bindable
  protected String mCardNumber;

  @Bindable
  protected String mCardExpiration;

  @Bindable
  protected String mCvv;

  /**
   * Stores each view reference once. The fields are final, so the binding points at the same view
   * instances for its whole life.
   */
  protected FragmentFormPaymentMethodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton addPaymentMethodCard, MaterialButton addPromoCode,
      LinearLayout cardInputWidgetContainer, LinearLayout cardList, Button nextButton,
      FlowHeaderView onboardingHeader, TextView paymentLoading, TextInputEditText promoCodeInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPaymentMethodCard = addPaymentMethodCard;
    this.addPromoCode = addPromoCode;
    this.cardInputWidgetContainer = cardInputWidgetContainer;
    this.cardList = cardList;
    this.nextButton = nextButton;
    this.onboardingHeader = onboardingHeader;
    this.paymentLoading = paymentLoading;
    this.promoCodeInput = promoCodeInput;
  }

  public abstract void setAdding(boolean adding);

  public boolean getAdding() {
    return mAdding;
  }

  public abstract void setCardHolder(String cardHolder);

  public String getCardHolder() {
    return mCardHolder;
  }

  public abstract void setIsPaymentCardSupported(Boolean isPaymentCardSupported);

  public Boolean getIsPaymentCardSupported() {
    return mIsPaymentCardSupported;
  }

  public abstract void setCardNumber(String cardNumber);

  public String getCardNumber() {
    return mCardNumber;
  }

  public abstract void setCardExpiration(String cardExpiration);

  public String getCardExpiration() {
    return mCardExpiration;
  }

  public abstract void setCvv(String cvv);

  public String getCvv() {
    return mCvv;
  }

  /**
   * Inflates a fresh copy of the layout. With attachToRoot true the result is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentFormPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentFormPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFormPaymentMethodBinding>inflateInternal(inflater, R.layout.fragment_form_payment_method, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentFormPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentFormPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFormPaymentMethodBinding>inflateInternal(inflater, R.layout.fragment_form_payment_method, null, false, component);
  }

  /**
   * Wraps views already inflated from this layout instead of creating new ones, passing the
   * default component through.
   */
  public static FragmentFormPaymentMethodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentFormPaymentMethodBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the shared lookup, which is keyed by the layout id, to this binding type.
    return (FragmentFormPaymentMethodBinding)bind(component, view, R.layout.fragment_form_payment_method);
  }
}
