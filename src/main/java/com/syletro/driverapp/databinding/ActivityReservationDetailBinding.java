/*
 * This abstract binding for the activity_reservation_detail layout exposes the toolbar, scroll
 * container, reservation detail view, and cancel and edit buttons. It also exposes the nested
 * invoice card binding. The invoice card field is a binding for an included layout rather than a
 * plain view, so its own views are reached through it. All inflate and bind overloads route to the
 * ViewDataBinding helpers with R.layout.activity_reservation_detail. They pass DataBindingUtil's
 * default component when none is given.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;
import com.syletro.driverapp.ui.detail.ReservationDetailView;

public abstract class ActivityReservationDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final NestedScrollView detailScroll;

  @NonNull
  public final Button editButton;

  /**
   * This is the binding of the included view_invoice_card layout. The subclass registers it as a
   * contained binding so it rebinds together with this one.
   */
  @NonNull
  public final ViewInvoiceCardBinding invoiceCard;

  @NonNull
  public final ReservationDetailView reservationDetail;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The views arrive already located. The subclass passes a local field count of 1, which reserves
   * a slot for observing the invoice card.
   */
  protected ActivityReservationDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelButton, NestedScrollView detailScroll, Button editButton,
      ViewInvoiceCardBinding invoiceCard, ReservationDetailView reservationDetail,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.detailScroll = detailScroll;
    this.editButton = editButton;
    this.invoiceCard = invoiceCard;
    this.reservationDetail = reservationDetail;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityReservationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReservationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReservationDetailBinding>inflateInternal(inflater, R.layout.activity_reservation_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReservationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReservationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached from any parent, so no container layout parameters are applied.
    return ViewDataBinding.<ActivityReservationDetailBinding>inflateInternal(inflater, R.layout.activity_reservation_detail, null, false, component);
  }

  public static ActivityReservationDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReservationDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an activity_reservation_detail layout.
    return (ActivityReservationDetailBinding)bind(component, view, R.layout.activity_reservation_detail);
  }
}
