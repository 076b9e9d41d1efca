/*
 * Builds the failure dialog binding by mapping the inflated views into a five-slot array and
 * handing four of them to the parent constructor. The layout has no expressions, so a single dirty
 * bit records that the initial pass is pending, and executeBindings clears it without touching any
 * view.
 */
package com.syletro.driverapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public class DialogUberFailBindingImpl extends DialogUberFailBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the bindings array; slot 0 holds the root LinearLayout.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.uber_broker_error, 1);
    sViewsWithIds.put(R.id.uber_btn_continue, 2);
    sViewsWithIds.put(R.id.uber_btn_support, 3);
    sViewsWithIds.put(R.id.uber_btn_retry, 4);
  }
  // views
  private final LinearLayout mboundView0;

  public DialogUberFailBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The array has 5 slots: the root plus the four views listed by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private DialogUberFailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The retry Button sits in slot 4 but is passed third, because the arguments follow the parent
    // constructor's parameter order rather than slot order.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (Button) bindings[4]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag, and it means the initial pass is still pending.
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No view depends on data, so a pass only clears the flag, and hasPendingBindings then
        // returns false.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
