/*
 * Typed handle for dialog_reservation_event, exposing a title, a body text view and one button as
 * final public fields. Instances are created by the inflate overloads, all of which end in
 * inflateInternal with this layout id, or by bind on a tree that is already inflated. The
 * overloads without a component argument pass the default component.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public abstract class DialogReservationEventBinding extends ViewDataBinding {
  @NonNull
  public final Button btn;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * The parameter order is button, text, title, and the concrete subclass must follow it when
   * passing the mapped views.
   */
  protected DialogReservationEventBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btn, TextView text, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.text = text;
    this.title = title;
  }

  @NonNull
  public static DialogReservationEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReservationEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<DialogReservationEventBinding>inflateInternal(inflater, R.layout.dialog_reservation_event, root, attachToRoot, component);
  }

  @NonNull
  public static DialogReservationEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReservationEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogReservationEventBinding>inflateInternal(inflater, R.layout.dialog_reservation_event, null, false, component);
  }

  public static DialogReservationEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogReservationEventBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever ViewDataBinding.bind returns, assuming the view belongs to
    // dialog_reservation_event.
    return (DialogReservationEventBinding)bind(component, view, R.layout.dialog_reservation_event);
  }
}
