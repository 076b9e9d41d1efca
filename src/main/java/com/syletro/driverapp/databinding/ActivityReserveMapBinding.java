/*
 * This abstract binding for the activity_reserve_map layout exposes the toolbar, the top overlay
 * container and the bottom sheet with its drag strip. It also exposes the selected item frame and
 * its background view. Every inflate and bind overload routes to the ViewDataBinding helpers with
 * R.layout.activity_reserve_map. The overloads without a component pass DataBindingUtil's default
 * component. The fields are set once in the constructor and never reassigned.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public abstract class ActivityReserveMapBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheet;

  /**
   * This field is typed as a plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View dragStrip;

  @NonNull
  public final FrameLayout selectedItem;

  @NonNull
  public final View selectedItemBackground;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout topOverlayContent;

  /**
   * Receives the six views the subclass has already located and stores them in the final fields.
   */
  protected ActivityReserveMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomSheet, View dragStrip, FrameLayout selectedItem,
      View selectedItemBackground, Toolbar toolbar, FrameLayout topOverlayContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.dragStrip = dragStrip;
    this.selectedItem = selectedItem;
    this.selectedItemBackground = selectedItemBackground;
    this.toolbar = toolbar;
    this.topOverlayContent = topOverlayContent;
  }

  @NonNull
  public static ActivityReserveMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component. When attachToRoot is true, the inflated tree is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReserveMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReserveMapBinding>inflateInternal(inflater, R.layout.activity_reserve_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReserveMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReserveMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ActivityReserveMapBinding>inflateInternal(inflater, R.layout.activity_reserve_map, null, false, component);
  }

  public static ActivityReserveMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReserveMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_reserve_map layout for the cast to hold.
    return (ActivityReserveMapBinding)bind(component, view, R.layout.activity_reserve_map);
  }
}
