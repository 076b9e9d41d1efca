/*
 * Binds the edit screen layout by wiring fourteen view slots into the parent class fields, three
 * of them nested bindings from included layouts. The constructor maps views, registers each nested
 * binding as contained, then calls invalidateAll. A whole-binding change reported by a child sets
 * that child's dirty bit through onFieldChange. executeBindings clears the flags and runs each
 * child's pending bindings in a fixed order, setting no view values itself.
 */
package com.syletro.driverapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.syletro.driverapp.BR;
import com.syletro.driverapp.R;

/**
 * The data-bound implementation class for {@code FragmentEditBinding}.
 */
public class FragmentEditBindingImpl extends FragmentEditBinding {
  /**
   * Holds include data for the 14 slots that mapBindings fills; only slots 1 and 2 carry includes.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(
      14);

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 1, the LinearLayout kept as mboundView1, includes the schedule selector layout twice,
    // and the two bindings land in slots 3 and 4.
    sIncludes.setIncludes(1, new String[]{"view_schedule_selector", "view_schedule_selector"},
        new int[]{3, 4}, new int[]{R.layout.view_schedule_selector, R.layout.view_schedule_selector});
    // Slot 2 includes the invoice card layout, whose binding lands in slot 5.
    sIncludes.setIncludes(2, new String[]{"view_invoice_card"}, new int[]{5}, new int[]{R.layout.view_invoice_card});
    // Views found by id rather than by binding tag fill slots 6 to 13.
    sViewsWithIds.put(R.id.vg_read_only, 6);
    sViewsWithIds.put(R.id.location_read_only, 7);
    sViewsWithIds.put(R.id.end_time_adjust, 8);
    sViewsWithIds.put(R.id.editor_lock_note, 9);
    sViewsWithIds.put(R.id.discard_button, 10);
    sViewsWithIds.put(R.id.get_quote_button, 11);
    sViewsWithIds.put(R.id.save_button, 12);
    sViewsWithIds.put(R.id.editor_terms, 13);
  }

  // views
  private final RelativeLayout mboundView0;
  private final LinearLayout mboundView1;

  // bit 0: quote, bit 1: startSelector, bit 2: endSelector, bit 3: full rebind
  private long mDirtyFlags = -1L;

  public FragmentEditBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the count of observed local fields and must match ids 0 to 2 in onFieldChange. The
    // slot casts are positional against the parent constructor, so moving a slot breaks them.
    super(bindingComponent, root, 3
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[13]
        , (com.syletro.driverapp.databinding.ViewScheduleSelectorBinding) bindings[4]
        , (com.syletro.driverapp.ui.reservation.components.DurationAdjustView) bindings[8]
        , (android.widget.Button) bindings[11]
        , (android.widget.TextView) bindings[7]
        , (com.syletro.driverapp.databinding.ViewInvoiceCardBinding) bindings[5]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.Button) bindings[12]
        , (com.syletro.driverapp.databinding.ViewScheduleSelectorBinding) bindings[3]
        , (android.widget.TextView) bindings[6]
        );
    // Contained bindings report their changes back to this one, and this only works after the
    // parent constructor has set the fields.
    setContainedBinding(this.endSelector);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the marker tag that mapBindings used to find the view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setContainedBinding(this.quote);
    this.quoteAndSaveContainer.setTag(null);
    setContainedBinding(this.startSelector);
    // Lets the root view be mapped back to this binding.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Overwrites all flags with bit 3 rather than OR-ing it in. It then invalidates the three nested
   * bindings so they rebind too, and schedules a pass; the constructor relies on this for the
   * first bind.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    this.startSelector.invalidateAll();
    this.endSelector.invalidateAll();
    this.quote.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Nested bindings are checked outside the lock, and any one with pending work makes this true.
    if (startSelector.hasPendingBindings()) {
        return true;
    }
    if (endSelector.hasPendingBindings()) {
        return true;
    }
    if (quote.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Stores nothing and returns true for any id or value.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.startSelector.setLifecycleOwner(lifecycleOwner);
    this.endSelector.setLifecycleOwner(lifecycleOwner);
    this.quote.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeQuote((com.syletro.driverapp.databinding.ViewInvoiceCardBinding) object, fieldId);
      case 1 :
        return onChangeStartSelector((com.syletro.driverapp.databinding.ViewScheduleSelectorBinding) object, fieldId);
      case 2 :
        return onChangeEndSelector((com.syletro.driverapp.databinding.ViewScheduleSelectorBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only a whole-binding change (BR._all) marks bit 0, and any other field id returns false
   * without requesting a rebind. The other two handlers follow the same rule with bits 1 and 2.
   */
  private boolean onChangeQuote(com.syletro.driverapp.databinding.ViewInvoiceCardBinding Quote, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStartSelector(com.syletro.driverapp.databinding.ViewScheduleSelectorBinding StartSelector, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEndSelector(com.syletro.driverapp.databinding.ViewScheduleSelectorBinding EndSelector, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * The flags are reset without being read, so every pass runs all three nested bindings in order:
   * start selector, end selector, then invoice card.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(startSelector);
    executeBindingsOn(endSelector);
    executeBindingsOn(quote);
  }
}
