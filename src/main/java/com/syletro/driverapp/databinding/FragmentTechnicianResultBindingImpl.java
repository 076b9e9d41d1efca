/*
 * Binds the technician result layout. The only data-driven view is the ProgressBar at slot 1,
 * whose visibility follows firstLoading. setFirstLoading, called directly or through setVariable
 * with id 11, stores the value, sets dirty bit 0x1, notifies listeners and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock and
 * applies the visibility when either bit is set; the other views are only passed to the parent as
 * references.
 */
package com.syletro.driverapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.BR;
import com.syletro.driverapp.R;

public class FragmentTechnicianResultBindingImpl extends FragmentTechnicianResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is the ProgressBar, which has no id and is found by position, so the identified
        // views start at slot 2.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.reservationsSwipe, 3);
        sViewsWithIds.put(R.id.reservationsRecycler, 4);
        sViewsWithIds.put(R.id.reservationsMessage, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    public FragmentTechnicianResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the ProgressBar and the four identified views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentTechnicianResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for a full rebind. Assigning it discards a pending 0x1, but the 0x3
                // mask in executeBindings still reacts to it.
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
        // Id 11 goes to setFirstLoading, and because the cast unboxes the value, variable must be
        // a non-null Boolean. Other ids return false.
        if (11 == variableId) {
            setFirstLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFirstLoading(boolean FirstLoading) {
        // The field is written before the flag is set, so the next executeBindings reads the new
        // value.
        this.mFirstLoading = FirstLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners registered on this binding, separately from the
        // rebind requested next.
        notifyPropertyChanged(BR.firstLoading);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setFirstLoading that arrives
        // during this pass marks the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean firstLoading = mFirstLoading;
        // For example, after setFirstLoading(true) dirtyFlags is 0x1, and after invalidateAll it
        // is 0x2; both pass the 0x3 mask, so visibility is updated in either case.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(com.syletro.driverapp.ui.common.BindUtil.convertBooleanToVisibility(firstLoading));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
