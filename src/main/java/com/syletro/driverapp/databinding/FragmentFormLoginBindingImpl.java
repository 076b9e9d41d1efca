/*
 * Fills FragmentFormLoginBinding from a thirteen-slot view map and binds one value: the right-hand
 * drawable of the password reset text. That view sits in slot 1 without an id entry, so
 * mapBindings finds it through its binding tag. Because no fields are observed, the drawable is
 * set only on a pass that follows invalidateAll, including the first one the constructor
 * schedules.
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

public class FragmentFormLoginBindingImpl extends FragmentFormLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 1 is absent from this map because the password reset view is found by its binding tag;
    // slot 0 is the root.
    sViewsWithIds.put(R.id.onboarding_header, 2);
    sViewsWithIds.put(R.id.main_content, 3);
    sViewsWithIds.put(R.id.error_text, 4);
    sViewsWithIds.put(R.id.bastion_dropdown_container, 5);
    sViewsWithIds.put(R.id.bastion_dropdown, 6);
    sViewsWithIds.put(R.id.bastion_container, 7);
    sViewsWithIds.put(R.id.selected_bastion, 8);
    sViewsWithIds.put(R.id.username, 9);
    sViewsWithIds.put(R.id.password, 10);
    sViewsWithIds.put(R.id.login_button, 11);
    sViewsWithIds.put(R.id.signup_button, 12);
  }

  // views
  @NonNull
  private final NestedScrollView mboundView0;

  /**
   * Bit 0 is the only flag and means the drawable must be applied.
   */
  private long mDirtyFlags = -1L;

  public FragmentFormLoginBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private FragmentFormLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.Spinner) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.Button) bindings[11]
        , (android.widget.LinearLayout) bindings[3]
        , (com.syletro.driverapp.ui.flow.view.FlowHeaderView) bindings[2]
        , (android.widget.EditText) bindings[10]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.Button) bindings[12]
        , (android.widget.EditText) bindings[9]
        );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the binding tag that mapBindings used to find this view.
    this.passwordReset.setTag(null);
    setRootTag(root);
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under the lock, so a change arriving mid-pass sets a fresh bit
    // for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // For example, the constructor sets 0x1, so the first pass applies the drawable and leaves the
    // flags at 0. Later passes skip this until invalidateAll sets bit 0 again.
    if ((dirtyFlags & 0x1L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.passwordReset, com.syletro.driverapp.ui.common.BindUtil.vectorCompat(getRoot().getContext(), R.drawable.ic_onboarding_outbound_arrow));
    }
  }
}
