/*
 * Wires the account screen by mapping fourteen view slots, two of which are included card layouts
 * that arrive as their own bindings. Both are registered as contained bindings, so invalidation,
 * pending state, lifecycle owner and execution pass from this binding down to them. The binding's
 * own work is a one-time step that sets compound drawables on four text buttons. Changes reported
 * by the nested bindings only set dirty bits, and every executeBindings pass also runs both nested
 * bindings.
 */
package com.syletro.driverapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.syletro.driverapp.R;
import com.syletro.driverapp.ui.common.BindUtil;

public class FragmentAccountBindingImpl extends FragmentAccountBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The array has 14 slots. The LinearLayout in slot 2 hosts the two includes, which are placed
    // in slots 6 (wallet) and 7 (credits).
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    sIncludes.setIncludes(2, 
            new String[] {"view_account_card_wallet", "view_account_card"},
            new int[] {6, 7},
            new int[] {R.layout.view_account_card_wallet,
                R.layout.view_account_card});
    sViewsWithIds = new SparseIntArray();
    // The id-mapped views take slots 8 to 13. Slots 1, 3, 4 and 5 are the four buttons that get
    // drawables, and they have no entry here.
    sViewsWithIds.put(R.id.AccountHeaderContainer, 8);
    sViewsWithIds.put(R.id.first_name, 9);
    sViewsWithIds.put(R.id.status_message, 10);
    sViewsWithIds.put(R.id.account_cards, 11);
    sViewsWithIds.put(R.id.account_links, 12);
    sViewsWithIds.put(R.id.version, 13);
  }
  // views
  private final NestedScrollView mboundView0;
  private final LinearLayout mboundView2;

  public FragmentAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 2: index 0 is walletCard and index 1 is accountCredits, matching the cases
    // in onFieldChange.
    super(bindingComponent, root, 2
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[11]
        , (ViewAccountCardBinding) bindings[7]
        , (TextView) bindings[1]
        , (LinearLayout) bindings[12]
        , (TextView) bindings[9]
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[10]
        , (TextView) bindings[13]
        , (ViewAccountCardWalletBinding) bindings[6]
        );
    // Registering the nested binding lets it report changes back through onFieldChange.
    setContainedBinding(this.accountCredits);
    this.accountEditButton.setTag(null);
    this.helpButton.setTag(null);
    this.logOutButton.setTag(null);
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.noticesButton.setTag(null);
    setContainedBinding(this.walletCard);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 2 triggers the drawable step; the nested bindings are invalidated too, because this
        // binding runs them on each pass.
        mDirtyFlags = 0x4L;
    }
    walletCard.invalidateAll();
    accountCredits.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Work is pending if this binding or either nested binding has dirty state.
    if (walletCard.hasPendingBindings()) {
        return true;
    }
    if (accountCredits.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      return true;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Both included layouts observe under the same lifecycle owner as this binding.
    walletCard.setLifecycleOwner(lifecycleOwner);
    accountCredits.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Case numbers are the local field indexes; any other index returns false and marks nothing
    // dirty.
    switch (localFieldId) {
      case 0 :
        return onChangeWalletCard((ViewAccountCardWalletBinding) object, fieldId);
      case 1 :
        return onChangeAccountCredits((ViewAccountCardBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeWalletCard(ViewAccountCardWalletBinding WalletCard, int fieldId) {
    // field id 0 means the whole binding changed
    if (fieldId == 0) {
      synchronized(this) {
          // No mask in executeBindings tests bit 0, but the nested binding still runs on every
          // pass through executeBindingsOn.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAccountCredits(ViewAccountCardBinding AccountCredits, int fieldId) {
    // field id 0 means the whole binding changed
    if (fieldId == 0) {
      synchronized(this) {
          // As with bit 0, bit 1 only marks this binding dirty; no view here reads it.
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Runs only on full invalidation (0x4); each drawable is built from the root view's context.
    if ((dirtyFlags & 0x4L) != 0) {
      TextViewBindingAdapter.setDrawableRight(this.accountEditButton, BindUtil.vectorCompat(getRoot().getContext(), R.drawable.ic_arrow_forward_brand_24dp));
      TextViewBindingAdapter.setDrawableStart(this.helpButton, BindUtil.vectorCompat(getRoot().getContext(), R.drawable.ic_account_help));
      TextViewBindingAdapter.setDrawableStart(this.logOutButton, BindUtil.vectorCompat(getRoot().getContext(), R.drawable.ic_account_exit));
      TextViewBindingAdapter.setDrawableStart(this.noticesButton, BindUtil.vectorCompat(getRoot().getContext(), R.drawable.ic_account_document_v3));
    }
    // The nested bindings run after this binding's own views, on every pass, whatever the flags
    // say.
    executeBindingsOn(walletCard);
    executeBindingsOn(accountCredits);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): walletCard
      flag 1 (0x2L): accountCredits
      flag 2 (0x4L): null
    flag mapping end*/
}
