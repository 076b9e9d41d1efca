/*
 * Binds the sign-up form layout to typed view fields. A static table gives each named view id a
 * slot from 1 to 11. The constructor has mapBindings walk the root into a 12-slot array, with the
 * NestedScrollView root in slot 0, and hands the typed views to the superclass. No variables or
 * observed fields exist, so the invalidateAll, requestRebind, executeBindings cycle only raises
 * and clears a dirty flag without touching any view.
 */
package com.syletro.driverapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public class FragmentFormSignupBindingImpl extends FragmentFormSignupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must agree with the casts in the private constructor; for example email
        // maps to slot 6 and is passed as the fourth view, an EditText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.onboarding_header, 1);
        sViewsWithIds.put(R.id.bastion_dropdown_container, 2);
        sViewsWithIds.put(R.id.bastion_dropdown, 3);
        sViewsWithIds.put(R.id.bastion_container, 4);
        sViewsWithIds.put(R.id.selected_bastion, 5);
        sViewsWithIds.put(R.id.email, 6);
        sViewsWithIds.put(R.id.email_confirm, 7);
        sViewsWithIds.put(R.id.password, 8);
        sViewsWithIds.put(R.id.invite_code, 9);
        sViewsWithIds.put(R.id.register_fine_print, 10);
        sViewsWithIds.put(R.id.register_button, 11);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentFormSignupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 12 covers the root in slot 0 plus the 11 mapped ids; sIncludes is null because no
        // included layouts are listed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentFormSignupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, so onFieldChange has no field to handle.
        // Arguments follow the superclass constructor order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (com.syletro.driverapp.ui.flow.view.FlowHeaderView) bindings[1]
            , (android.widget.EditText) bindings[8]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the layout tag on the root; setRootTag then attaches this binding to the root
        // view so a later bind on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes last so every view field is assigned before requestRebind schedules
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses; any nonzero value makes
                // hasPendingBindings report true.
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
        // No layout variables exist, so the value is dropped and true is returned for every id.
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
            // Clearing the flag is the whole rebind; hasPendingBindings reads false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
