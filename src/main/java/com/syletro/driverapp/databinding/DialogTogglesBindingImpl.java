/*
 * Binds the toggles dialog layout. A static table gives eight view ids slots in a nine-entry
 * array, and the public constructor has mapBindings fill that array from the inflated tree. The
 * private constructor then hands the slots to the superclass and keeps the ScrollView root. No
 * expressions are bound, so the dirty flag only records that a rebind is pending, and
 * executeBindings clears it.
 */
package com.syletro.driverapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public class DialogTogglesBindingImpl extends DialogTogglesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root view, so these ids take slots 1 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toggle_nga, 1);
        sViewsWithIds.put(R.id.internal_test_toggles, 2);
        sViewsWithIds.put(R.id.toggle_car_details, 3);
        sViewsWithIds.put(R.id.toggle_vehicle_auth_fail, 4);
        sViewsWithIds.put(R.id.toggle_location_placeholder, 5);
        sViewsWithIds.put(R.id.toggle_message, 6);
        sViewsWithIds.put(R.id.dismiss_button, 7);
        sViewsWithIds.put(R.id.relaunch_button, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public DialogTogglesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids in the table; mapBindings fills each slot with
        // the view found for its id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogTogglesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count is 0 because nothing observable is watched. Each cast must match the table:
        // toggle_nga sits in slot 1, so bindings[1] is cast to SwitchCompat.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Button) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
