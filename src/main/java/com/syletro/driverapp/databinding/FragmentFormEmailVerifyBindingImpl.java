/*
 * Fills FragmentFormEmailVerifyBinding with its views and tracks a single rebind flag. Nothing is
 * observed and no values are bound, so a rebind pass only clears the flag.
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

public class FragmentFormEmailVerifyBindingImpl extends FragmentFormEmailVerifyBinding {

  /**
   * This form has no included layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the root scroll view, and these ids fill slots 1 to 9.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.onboarding_header, 1);
    sViewsWithIds.put(R.id.main_section, 2);
    sViewsWithIds.put(R.id.email, 3);
    sViewsWithIds.put(R.id.email_verify_message_pending, 4);
    sViewsWithIds.put(R.id.email_verify_message_success, 5);
    sViewsWithIds.put(R.id.send_button, 6);
    sViewsWithIds.put(R.id.check_button, 7);
    sViewsWithIds.put(R.id.qualification_status, 8);
    sViewsWithIds.put(R.id.next_button, 9);
  }

  // views
  @NonNull
  private final NestedScrollView mboundView0;

  /**
   * Starts nonzero, so hasPendingBindings is true even before the constructor's invalidateAll sets
   * bit 0.
   */
  private long mDirtyFlags = -1L;

  public FragmentFormEmailVerifyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Ten slots: the root plus the nine id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentFormEmailVerifyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There are zero observed fields, which is why onFieldChange never handles anything.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.Button) bindings[9]
        , (com.syletro.driverapp.ui.flow.view.FlowHeaderView) bindings[1]
        , (com.syletro.driverapp.ui.flow.view.QualificationView) bindings[8]
        , (android.widget.Button) bindings[6]
        );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    // Clears the marker tag left on the root for mapBindings.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Bit 0 is the only flag, and a refresh consists of setting it and requesting a rebind.
   */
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
   * Stores nothing and returns true for any id.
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
   * Only resets the flag, which makes hasPendingBindings false until the next invalidateAll.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
