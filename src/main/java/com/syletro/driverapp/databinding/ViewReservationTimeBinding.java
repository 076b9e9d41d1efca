/*
 * Declares the typed binding for the reservation time layout, with two TextView handles, a
 * bindable fullDate flag and static factories. The inflate overloads without a component argument
 * pass DataBindingUtil's default component to the overload that takes one. That overload inflates
 * R.layout.view_reservation_time through inflateInternal, while bind does the same lookup for a
 * view that is already inflated. Subclasses supply setFullDate, which must write mFullDate and
 * trigger the rebind.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public abstract class ViewReservationTimeBinding extends ViewDataBinding {
  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeTitle;

  /**
   * Read back by getFullDate, written by the subclass setter.
   */
  @Bindable
  protected boolean mFullDate;

  protected ViewReservationTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView time, TextView timeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.time = time;
    this.timeTitle = timeTitle;
  }

  public abstract void setFullDate(boolean fullDate);

  public boolean getFullDate() {
    return mFullDate;
  }

  @NonNull
  public static ViewReservationTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewReservationTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ViewReservationTimeBinding>inflateInternal(inflater, R.layout.view_reservation_time, root, attachToRoot, bindingComponent);
  }

  /**
   * With no parent given, the view is inflated unattached, as the null root and false attach flag
   * below show.
   */
  @NonNull
  public static ViewReservationTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewReservationTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ViewReservationTimeBinding>inflateInternal(inflater, R.layout.view_reservation_time, null, false, bindingComponent);
  }

  public static ViewReservationTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewReservationTimeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on the view having been inflated from the reservation time layout.
    return (ViewReservationTimeBinding)bind(bindingComponent, view, R.layout.view_reservation_time);
  }
}
