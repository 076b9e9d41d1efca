/*
 * Holds typed references to five views of the fragment_reservation_history layout plus one
 * bindable boolean, firstLoading, and offers static factories that inflate the layout or wrap an
 * existing view. The getter reads the protected field directly, but the setter is abstract, so
 * storing the value and triggering a view update are left to the subclass. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_reservation_history. The non-deprecated overloads supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.syletro.driverapp.R;

public abstract class FragmentReservationHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout creditsAppBar;

  @NonNull
  public final TextView reservationsMessage;

  @NonNull
  public final RecyclerView reservationsRecycler;

  @NonNull
  public final SwipeRefreshLayout reservationsSwipe;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected boolean mFirstLoading;

  /**
   * The bindable field is not a constructor parameter, so every new binding starts with it false.
   */
  protected FragmentReservationHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout creditsAppBar, TextView reservationsMessage,
      RecyclerView reservationsRecycler, SwipeRefreshLayout reservationsSwipe, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.creditsAppBar = creditsAppBar;
    this.reservationsMessage = reservationsMessage;
    this.reservationsRecycler = reservationsRecycler;
    this.reservationsSwipe = reservationsSwipe;
    this.toolbar = toolbar;
  }

  /**
   * Implementations must store the value and request a rebind, because nothing in this class
   * updates the views.
   */
  public abstract void setFirstLoading(boolean firstLoading);

  /**
   * Returns the last value set, which the views reflect only after the next rebind.
   */
  public boolean getFirstLoading() {
    return mFirstLoading;
  }

  @NonNull
  public static FragmentReservationHistoryBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentReservationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_reservation_history and passes the component through untyped.
    return ViewDataBinding.<FragmentReservationHistoryBinding>inflateInternal(inflater, R.layout.fragment_reservation_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReservationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentReservationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no layout parameters are applied until a container adds the
    // root.
    return ViewDataBinding.<FragmentReservationHistoryBinding>inflateInternal(inflater, R.layout.fragment_reservation_history, null, false, component);
  }

  public static FragmentReservationHistoryBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentReservationHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the lookup by layout id returns this layout's binding type.
    return (FragmentReservationHistoryBinding)bind(component, view, R.layout.fragment_reservation_history);
  }
}
