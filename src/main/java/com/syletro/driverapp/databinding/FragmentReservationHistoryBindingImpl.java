/*
 * Fills the reservation history binding's fields and sets the visibility of one ProgressBar from
 * the firstLoading property. Setting the property, either through setFirstLoading or through
 * setVariable with id 11, raises dirty bit 0x1 and schedules a rebind, while invalidateAll raises
 * bit 0x2. executeBindings takes and clears the bits under the lock. If either bit was set, it
 * passes firstLoading through BindUtil.convertBooleanToVisibility and applies the result to the
 * bar.
 */
package com.syletro.driverapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.syletro.driverapp.R;
import com.syletro.driverapp.ui.common.BindUtil;

public class FragmentReservationHistoryBindingImpl extends FragmentReservationHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1, the root RelativeLayout and the ProgressBar, are not listed because they
        // are found by binding tag; the ProgressBar is the only view with a bound attribute.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.creditsAppBar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.reservationsSwipe, 4);
        sViewsWithIds.put(R.id.reservationsRecycler, 5);
        sViewsWithIds.put(R.id.reservationsMessage, 6);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView1;

    public FragmentReservationHistoryBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven covers slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentReservationHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[2]
            , (TextView) bindings[6]
            , (RecyclerView) bindings[5]
            , (SwipeRefreshLayout) bindings[4]
            , (Toolbar) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The ProgressBar is private to this class, so callers can change it only through
        // firstLoading.
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and schedules the first bind, so the bar's visibility is applied even if
        // firstLoading is never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and 0x1 is reserved for changes to firstLoading.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the binding id of firstLoading
        if (11 == variableId) {
            // The variable must be a Boolean: null fails on unboxing with a NullPointerException,
            // and any other type fails with a ClassCastException.
            setFirstLoading((Boolean) variable);
        }
        else {
            // An unknown id returns false, telling the caller that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setFirstLoading(boolean FirstLoading) {
        this.mFirstLoading = FirstLoading;
        synchronized(this) {
            // ORs the bit in rather than assigning, so a pending full refresh held in bit 0x2 is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 11 are notified right away, while the views change later, when the
        // scheduled rebind runs.
        notifyPropertyChanged(11);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean firstLoading = mFirstLoading;
        // Mask 0x3 covers both bits. For example, after only setFirstLoading(true) the word is
        // 0x1, so 0x1 & 0x3 is 1 and the bar gets the visibility for true; when the word is 0, the
        // bar is not touched.
        if ((dirtyFlags & 0x3L) != 0) {
            mboundView1.setVisibility(BindUtil.convertBooleanToVisibility(firstLoading));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): firstLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
