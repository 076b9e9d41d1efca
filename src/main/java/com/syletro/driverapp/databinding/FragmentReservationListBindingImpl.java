/*
 * Binds the reservation list layout and drives one boolean, isHistory, into the visibility of two
 * views. setIsHistory stores the value, sets dirty bit 0x1, notifies listeners and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the
 * lock. If either bit is set, it pushes BindUtil.convertBooleanToVisibility(isHistory) to
 * creditsAppBar and supportButton. setVariable routes variable id 15 to setIsHistory.
 */
package com.syletro.driverapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.BR;
import com.syletro.driverapp.R;

public class FragmentReservationListBindingImpl extends FragmentReservationListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Twelve slots: the root in slot 0 plus eleven ids. support_button at slot 6 is cast to
        // ImageView, and reservations at slot 11 to LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.creditsAppBar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.home_reservation_title, 3);
        sViewsWithIds.put(R.id.list_header_wrapper, 4);
        sViewsWithIds.put(R.id.list_header_text, 5);
        sViewsWithIds.put(R.id.support_button, 6);
        sViewsWithIds.put(R.id.reservations_divider, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
        sViewsWithIds.put(R.id.empty, 9);
        sViewsWithIds.put(R.id.error, 10);
        sViewsWithIds.put(R.id.reservations, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentReservationListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentReservationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass signature, so empty (slot 9) and error (slot 10) come
        // before home_reservation_title (slot 3).
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings applies visibility even if setIsHistory is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full refresh; bit 0x1 is set only by setIsHistory.
                mDirtyFlags = 0x2L;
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
        // Only id 15 is handled. The value is unboxed, so null throws NullPointerException and a
        // non-Boolean throws ClassCastException.
        if (15 == variableId) {
            setIsHistory((boolean) variable);
        }
        else {
            // Any other id reports false, telling the caller the variable was not accepted.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsHistory(boolean IsHistory) {
        // The field is written before the bit is set, so a later executeBindings reads the new
        // value.
        this.mIsHistory = IsHistory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change first; super.requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.isHistory);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock, so a setIsHistory arriving during the view updates
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isHistory = mIsHistory;
        // 0x3 covers both bits. After construction flags are 0x2, and after setIsHistory(true)
        // alone they are 0x1; either passes this test.
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views get the same visibility value, computed once from isHistory per call.
            this.creditsAppBar.setVisibility(com.syletro.driverapp.ui.common.BindUtil.convertBooleanToVisibility(isHistory));
            this.supportButton.setVisibility(com.syletro.driverapp.ui.common.BindUtil.convertBooleanToVisibility(isHistory));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
