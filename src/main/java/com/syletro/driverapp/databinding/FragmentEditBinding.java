/*
 * Exposes the edit screen's views: discard, get-quote and save buttons, read-only location and
 * vgReadOnly texts, a lock note, terms text and a DurationAdjustView for the end time. It also
 * exposes nested bindings for an invoice card and two schedule selectors. The start and end
 * selectors are @Nullable, so code that uses them must check for null, unlike the other fields.
 * Instances come from the same static inflate and bind routes, all of which resolve the
 * fragment_edit layout through ViewDataBinding.
 */
package com.syletro.driverapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;
import com.syletro.driverapp.ui.reservation.components.DurationAdjustView;

public abstract class FragmentEditBinding extends ViewDataBinding {
  // views
  public final TextView discardButton;
  public final TextView editorLockNote;
  public final TextView editorTerms;
  /**
   * Can be null, so callers must check it before reaching into the selector's views.
   */
  @Nullable
  public final ViewScheduleSelectorBinding endSelector;
  /**
   * A custom view type, exposed directly rather than through a nested binding.
   */
  public final DurationAdjustView endTimeAdjust;
  public final Button getQuoteButton;
  public final TextView locationReadOnly;
  /**
   * A nested binding for the invoice card, so its inner views are reached through this object.
   */
  public final ViewInvoiceCardBinding quote;
  public final LinearLayout quoteAndSaveContainer;
  public final Button saveButton;
  /**
   * Nullable like endSelector, so both selectors need the same null check.
   */
  @Nullable
  public final ViewScheduleSelectorBinding startSelector;
  public final TextView vgReadOnly;

  /**
   * Parameters follow field-name order, so the subclass must pass its array slots in this order.
   */
  @SuppressWarnings("deprecation")
  protected FragmentEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView discardButton, TextView editorLockNote, TextView editorTerms,
      ViewScheduleSelectorBinding endSelector, DurationAdjustView endTimeAdjust,
      Button getQuoteButton, TextView locationReadOnly, ViewInvoiceCardBinding quote,
      LinearLayout quoteAndSaveContainer, Button saveButton, ViewScheduleSelectorBinding startSelector,
      TextView vgReadOnly) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discardButton = discardButton;
    this.editorLockNote = editorLockNote;
    this.editorTerms = editorTerms;
    this.endSelector = endSelector;
    this.endTimeAdjust = endTimeAdjust;
    this.getQuoteButton = getQuoteButton;
    this.locationReadOnly = locationReadOnly;
    this.quote = quote;
    this.quoteAndSaveContainer = quoteAndSaveContainer;
    this.saveButton = saveButton;
    this.startSelector = startSelector;
    this.vgReadOnly = vgReadOnly;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters.
   */
  public static FragmentEditBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated @SuppressWarnings("unchecked")
  public static FragmentEditBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return (FragmentEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit,
        root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the caller attaches the returned root.
   */
  public static FragmentEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated @SuppressWarnings("unchecked")
  public static FragmentEditBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return (FragmentEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit, null, false,
        bindingComponent);
  }

  /**
   * Binds an existing view; the cast assumes it was inflated from fragment_edit.
   */
  public static FragmentEditBinding bind(View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentEditBinding bind(View root, Object bindingComponent) {
    // The layout id passed here selects which binding class ViewDataBinding returns.
    return (FragmentEditBinding) bind(bindingComponent, root, R.layout.fragment_edit);
  }
}
