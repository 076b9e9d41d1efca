/*
 * Gives typed access to a card layout with a header (icon, title, description and content) and a
 * footer (icon, title and link). Static factories inflate view_account_card or bind an existing
 * view from it. No variables are declared, so the caller sets text and images through these
 * fields. Factories without a component use DataBindingUtil.getDefaultComponent(), and every
 * factory returns the binding built for this layout id.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public abstract class ViewAccountCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final TextView footerLink;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final TextView headerContent;

  @NonNull
  public final TextView headerDescription;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView headerTitle;

  /**
   * Assigns each final field once from the views the subclass located in the inflated tree.
   */
  protected ViewAccountCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView footerIcon, TextView footerLink, TextView footerTitle, TextView headerContent,
      TextView headerDescription, ImageView headerIcon, TextView headerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerIcon = footerIcon;
    this.footerLink = footerLink;
    this.footerTitle = footerTitle;
    this.headerContent = headerContent;
    this.headerDescription = headerDescription;
    this.headerIcon = headerIcon;
    this.headerTitle = headerTitle;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters for the card.
   */
  @NonNull
  public static ViewAccountCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAccountCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates view_account_card and returns the binding created for it.
    return ViewDataBinding.<ViewAccountCardBinding>inflateInternal(inflater, R.layout.view_account_card, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAccountCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAccountCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned card view.
    return ViewDataBinding.<ViewAccountCardBinding>inflateInternal(inflater, R.layout.view_account_card, null, false, component);
  }

  /**
   * Binds a view that was already inflated from view_account_card, for example inside a larger
   * layout.
   */
  public static ViewAccountCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAccountCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of view_account_card.
    return (ViewAccountCardBinding)bind(component, view, R.layout.view_account_card);
  }
}
