/*
 * Gives typed access to the view_card_list_item layout, exposing a card icon View, an ImageButton
 * named delete, a RadioButton named isDefault and the masked card TextView as final fields. The
 * constructor fills them once. Every inflate overload reaches inflateInternal with this layout's
 * id, and bind casts the base lookup. DataBindingUtil's default component is used when none is
 * given.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public abstract class ViewCardListItemBinding extends ViewDataBinding {
  /**
   * cardIcon is typed as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View cardIcon;

  @NonNull
  public final ImageButton delete;

  @NonNull
  public final RadioButton isDefault;

  @NonNull
  public final TextView maskedCardText;

  /**
   * The four views arrive in name order: cardIcon, delete, isDefault, then maskedCardText.
   */
  protected ViewCardListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View cardIcon, ImageButton delete, RadioButton isDefault, TextView maskedCardText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardIcon = cardIcon;
    this.delete = delete;
    this.isDefault = isDefault;
    this.maskedCardText = maskedCardText;
  }

  @NonNull
  public static ViewCardListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCardListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view detached.
    return ViewDataBinding.<ViewCardListItemBinding>inflateInternal(inflater, R.layout.view_card_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCardListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewCardListItemBinding>inflateInternal(inflater, R.layout.view_card_list_item, null, false, component);
  }

  public static ViewCardListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCardListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base result to this type.
    return (ViewCardListItemBinding)bind(component, view, R.layout.view_card_list_item);
  }
}
