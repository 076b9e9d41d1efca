/*
 * Exposes the header, the SignaturePad and the clear, submit and next buttons of
 * fragment_form_signature_capture as final fields assigned once in the constructor. The inflate
 * overloads build the view tree and its binding, and the bind overloads wrap a tree already
 * inflated. All route to ViewDataBinding with this layout's id, and the ones without a component
 * pass DataBindingUtil's default.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.syletro.driverapp.R;
import com.syletro.driverapp.ui.flow.view.FlowHeaderView;

public abstract class FragmentFormSignatureCaptureBinding extends ViewDataBinding {
  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final FlowHeaderView onboardingHeader;

  /**
   * Typed as SignaturePad so callers can use its own API rather than a plain View.
   */
  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final Button submitButton;

  /**
   * Parameters follow alphabetical field order, and the subclass reorders its slots to match.
   */
  protected FragmentFormSignatureCaptureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button clearButton, Button nextButton, FlowHeaderView onboardingHeader,
      SignaturePad signaturePad, Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.nextButton = nextButton;
    this.onboardingHeader = onboardingHeader;
    this.signaturePad = signaturePad;
    this.submitButton = submitButton;
  }

  @NonNull
  public static FragmentFormSignatureCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false only uses root for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormSignatureCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFormSignatureCaptureBinding>inflateInternal(inflater, R.layout.fragment_form_signature_capture, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFormSignatureCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the result detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormSignatureCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the parented form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentFormSignatureCaptureBinding>inflateInternal(inflater, R.layout.fragment_form_signature_capture, null, false, component);
  }

  public static FragmentFormSignatureCaptureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFormSignatureCaptureBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of fragment_form_signature_capture.
    return (FragmentFormSignatureCaptureBinding)bind(component, view, R.layout.fragment_form_signature_capture);
  }
}
