/*
 * Implements the personal information binding, which has no variables or expressions. Its only
 * real work is collecting the 29 views into slots at construction and passing them, cast to their
 * types, to the parent constructor. The dirty-flag cycle still runs: invalidateAll sets a bit and
 * requests a rebind, and executeBindings just clears the flags, so hasPendingBindings turns false
 * after the first pass. setVariable accepts any id without storing anything, and onFieldChange
 * never reports a change.
 */
package com.syletro.driverapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public class FragmentFormPersonalInfoBindingImpl extends FragmentFormPersonalInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slots 1 to 28, with the header at 1 and the next button at 28. Slot 0 has no id
        // entry; it is the root scroll view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.onboarding_header, 1);
        sViewsWithIds.put(R.id.first_name_box, 2);
        sViewsWithIds.put(R.id.first_name, 3);
        sViewsWithIds.put(R.id.middle_name_box, 4);
        sViewsWithIds.put(R.id.middle_name, 5);
        sViewsWithIds.put(R.id.last_name_box, 6);
        sViewsWithIds.put(R.id.last_name, 7);
        sViewsWithIds.put(R.id.dob_box, 8);
        sViewsWithIds.put(R.id.dob, 9);
        sViewsWithIds.put(R.id.license_box, 10);
        sViewsWithIds.put(R.id.license, 11);
        sViewsWithIds.put(R.id.license_expiration_box, 12);
        sViewsWithIds.put(R.id.license_expiration, 13);
        sViewsWithIds.put(R.id.license_vehicle_class_box, 14);
        sViewsWithIds.put(R.id.license_vehicle_class, 15);
        sViewsWithIds.put(R.id.address_box, 16);
        sViewsWithIds.put(R.id.address, 17);
        sViewsWithIds.put(R.id.address2_box, 18);
        sViewsWithIds.put(R.id.address2, 19);
        sViewsWithIds.put(R.id.city_box, 20);
        sViewsWithIds.put(R.id.city, 21);
        sViewsWithIds.put(R.id.country_box, 22);
        sViewsWithIds.put(R.id.country, 23);
        sViewsWithIds.put(R.id.state_box, 24);
        sViewsWithIds.put(R.id.state, 25);
        sViewsWithIds.put(R.id.zip_code_box, 26);
        sViewsWithIds.put(R.id.zip_code, 27);
        sViewsWithIds.put(R.id.next_button, 28);
    }

    public FragmentFormPersonalInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots cover indices 0 through 28, and the constructor below reads each of them once.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentFormPersonalInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must sit at the position of the matching parent parameter. For example, the
        // first argument is slot 17 (address) and the seventh is slot 0 (contentScroll).
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.AutoCompleteTextView) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.Button) bindings[28]
            , (com.syletro.driverapp.ui.flow.view.FlowHeaderView) bindings[1]
            , (android.widget.AutoCompleteTextView) bindings[25]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (com.google.android.material.textfield.TextInputEditText) bindings[27]
            , (com.google.android.material.textfield.TextInputLayout) bindings[26]
            );
        // The root is the only view whose tag is cleared here.
        this.contentScroll.setTag(null);
        setRootTag(root);
        // Schedules one pass, so hasPendingBindings reports true until executeBindings clears the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the binding has nothing to update selectively.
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
        // Returns true for every id, even ids that match nothing, and discards the value because
        // there is no field to hold it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock keeps hasPendingBindings consistent with a concurrent
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
