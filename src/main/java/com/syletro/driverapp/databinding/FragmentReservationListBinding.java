/*
 * Holds typed references to eleven views of the fragment_reservation_list layout plus one bindable
 * boolean, isHistory, and offers static factories that inflate that layout or wrap an existing
 * view. The getter returns the protected field, but the setter is abstract, so storing the value
 * and refreshing the views fall to the subclass. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_reservation_list.
 * The non-deprecated overloads add DataBindingUtil.getDefaultComponent().
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.syletro.driverapp.R;

public abstract class FragmentReservationListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout creditsAppBar;

  @NonNull
  public final TextView empty;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView homeReservationTitle;

  @NonNull
  public final TextView listHeaderText;

  @NonNull
  public final RelativeLayout listHeaderWrapper;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout reservations;

  /**
   * Typed only as View, so callers that need a more specific API must cast it.
   */
  @NonNull
  public final View reservationsDivider;

  @NonNull
  public final ImageView supportButton;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected boolean mIsHistory;

  /**
   * Parameters follow the alphabetical order of the field names. The four TextView parameters
   * share a type, so swapping them in a subclass would compile but wire the wrong views.
   */
  protected FragmentReservationListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout creditsAppBar, TextView empty, TextView error,
      TextView homeReservationTitle, TextView listHeaderText, RelativeLayout listHeaderWrapper,
      ProgressBar progressBar, LinearLayout reservations, View reservationsDivider,
      ImageView supportButton, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.creditsAppBar = creditsAppBar;
    this.empty = empty;
    this.error = error;
    this.homeReservationTitle = homeReservationTitle;
    this.listHeaderText = listHeaderText;
    this.listHeaderWrapper = listHeaderWrapper;
    this.progressBar = progressBar;
    this.reservations = reservations;
    this.reservationsDivider = reservationsDivider;
    this.supportButton = supportButton;
    this.toolbar = toolbar;
  }

  /**
   * Implementations must store the value in mIsHistory, or getIsHistory will keep returning the
   * old value.
   */
  public abstract void setIsHistory(boolean isHistory);

  public boolean getIsHistory() {
    return mIsHistory;
  }

  @NonNull
  public static FragmentReservationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the layout is added to root; with false,
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentReservationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_reservation_list and passes the component through untyped.
    return ViewDataBinding.<FragmentReservationListBinding>inflateInternal(inflater, R.layout.fragment_reservation_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReservationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentReservationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout parameters until a container adds it.
    return ViewDataBinding.<FragmentReservationListBinding>inflateInternal(inflater, R.layout.fragment_reservation_list, null, false, component);
  }

  public static FragmentReservationListBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentReservationListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the lookup by layout id returns this layout's binding type.
    return (FragmentReservationListBinding)bind(component, view, R.layout.fragment_reservation_list);
  }
}
