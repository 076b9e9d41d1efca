/*
 * Builds the lockdown binding for a layout whose root is a LinearLayout holding nine views found
 * by ID. mapBindings fills a ten-slot array, with the root at 0 and the mapped views at 1 to 9.
 * The private constructor reorders those slots to suit the base constructor, keeps the root as
 * mboundView0, registers the binding on it and calls invalidateAll. The layout has no variables or
 * observed fields. So the dirty flag shared by invalidateAll, hasPendingBindings and
 * executeBindings only tracks whether a rebind has run, and each rebind changes no view.
 */
package com.syletro.driverapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public class ViewLockdownBindingImpl extends ViewLockdownBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.checkbox_container, 1);
        sViewsWithIds.put(R.id.status_message, 2);
        sViewsWithIds.put(R.id.action_button_container, 3);
        sViewsWithIds.put(R.id.lock_button, 4);
        sViewsWithIds.put(R.id.refresh_button, 5);
        sViewsWithIds.put(R.id.end_ready, 6);
        sViewsWithIds.put(R.id.end_button, 7);
        sViewsWithIds.put(R.id.debug_block, 8);
        // Slots by insertion: checkbox_container 1, status_message 2, action_button_container 3,
        // lock_button 4, refresh_button 5, end_ready 6, end_button 7, debug_block 8,
        // force_end_button 9.
        sViewsWithIds.put(R.id.force_end_button, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewLockdownBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewLockdownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes its views alphabetically, so the slots go in as 3, 1, 8, 7,
        // 6, 9, 4, 5, 2. For example, actionButtonContainer, the first parameter, is slot 3, and
        // statusMessage, the last, is slot 2.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then requestRebind schedules executeBindings for a
     * later frame instead of running it at once.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so any field change is reported as not needing a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
