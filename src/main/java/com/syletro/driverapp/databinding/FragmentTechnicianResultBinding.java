/*
 * Holds the technician result layout's message text, recycler, swipe-refresh container and
 * toolbar, plus the boolean firstLoading variable that the layout binds. The variable lives here
 * as a protected @Bindable field with an abstract setter, so only a subclass writes it and
 * triggers a rebind. getFirstLoading just reads the stored value. Static factories inflate or bind
 * fragment_technician_result and use DataBindingUtil.getDefaultComponent() when no component is
 * given.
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

import com.syletro.driverapp.R;

public abstract class FragmentTechnicianResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView reservationsMessage;

  @NonNull
  public final RecyclerView reservationsRecycler;

  @NonNull
  public final SwipeRefreshLayout reservationsSwipe;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Defaults to false until setFirstLoading is called; the subclass writes it before requesting a
   * rebind.
   */
  @Bindable
  protected boolean mFirstLoading;

  protected FragmentTechnicianResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView reservationsMessage, RecyclerView reservationsRecycler,
      SwipeRefreshLayout reservationsSwipe, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reservationsMessage = reservationsMessage;
    this.reservationsRecycler = reservationsRecycler;
    this.reservationsSwipe = reservationsSwipe;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the value and schedule the views that depend on it to update.
   */
  public abstract void setFirstLoading(boolean firstLoading);

  /**
   * Returns the last value set, even if the views have not been rebound yet.
   */
  public boolean getFirstLoading() {
    return mFirstLoading;
  }

  @NonNull
  public static FragmentTechnicianResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTechnicianResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_technician_result and returns the binding created for it.
    return ViewDataBinding.<FragmentTechnicianResultBinding>inflateInternal(inflater, R.layout.fragment_technician_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTechnicianResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTechnicianResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return ViewDataBinding.<FragmentTechnicianResultBinding>inflateInternal(inflater, R.layout.fragment_technician_result, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_technician_result.
   */
  public static FragmentTechnicianResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTechnicianResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (FragmentTechnicianResultBinding)bind(component, view, R.layout.fragment_technician_result);
  }
}
