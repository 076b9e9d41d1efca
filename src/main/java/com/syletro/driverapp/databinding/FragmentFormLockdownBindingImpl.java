/*
 * Fills FragmentFormLockdownBinding from a three-slot view map: the root scroll view in slot 0,
 * the flow header in slot 1 and the lockdown view in slot 2. It observes nothing and binds no
 * values; its one dirty flag only marks that a pass is due.
 */
package com.syletro.driverapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public class FragmentFormLockdownBindingImpl extends FragmentFormLockdownBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.flow_header, 1);
    sViewsWithIds.put(R.id.lockdown_view, 2);
  }

  // views
  @NonNull
  private final NestedScrollView mboundView0;

  /**
   * Nonzero from the start; the constructor's invalidateAll then narrows it to bit 0.
   */
  private long mDirtyFlags = -1L;

  public FragmentFormLockdownBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentFormLockdownBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There are zero observed fields, so onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (com.syletro.driverapp.ui.flow.view.FlowHeaderView) bindings[1]
        , (com.syletro.driverapp.ui.dialog.LockdownView) bindings[2]
        );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first pass, which only clears the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Accepts any id, keeps nothing and returns true.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Clearing the flag is the whole pass, since no view values are set here.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
