/*
 * Fills the launcher binding's view fields from the inflated tree and keeps a dirty-flag word that
 * records whether a rebind is pending. The static map assigns each view id a slot in a
 * nine-element array built by mapBindings. The private constructor then casts each slot into the
 * matching parent constructor parameter. No view values are bound here, so executeBindings only
 * clears the flags.
 */
package com.syletro.driverapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.syletro.driverapp.R;
import com.syletro.driverapp.ui.flow.view.FlowHeaderView;

public class FragmentLauncherBindingImpl extends FragmentLauncherBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is not listed because it holds the root FrameLayout, which is taken from the root
        // rather than from this map. Slots 1 to 8 hold the views that have ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_splash, 1);
        sViewsWithIds.put(R.id.progress_loader, 2);
        sViewsWithIds.put(R.id.service_splash, 3);
        sViewsWithIds.put(R.id.onboarding_header, 4);
        sViewsWithIds.put(R.id.main_content, 5);
        sViewsWithIds.put(R.id.datetime_box, 6);
        sViewsWithIds.put(R.id.service_menu, 7);
        sViewsWithIds.put(R.id.welcome_text, 8);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentLauncherBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine covers slot 0 plus the eight mapped ids, so any mapped index must stay below 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLauncherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[6]
            , (FrameLayout) bindings[1]
            , (LinearLayout) bindings[5]
            , (FlowHeaderView) bindings[4]
            , (ProgressBar) bindings[2]
            , (LinearLayout) bindings[7]
            , (NestedScrollView) bindings[3]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's binding tag once it has been mapped, and setRootTag then links this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the flags to the full-refresh bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag and stands for a full refresh.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything, because this binding declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Because there is nothing to apply, a rebind only resets the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
