/*
 * Fills the OTP binding's fields from the inflated tree and, when a full rebind runs, applies two
 * setups: paste handling on the inner LinearLayout and a right-hand drawable on resendCode.
 * mapBindings builds a thirteen-element array in which the ids in the static map occupy slots 3 to
 * 12. Slots 0 to 2 hold views found through their binding tags. A single dirty bit, set only by
 * invalidateAll, gates both setups, and the flag word is read and cleared under the object's lock
 * before any view is touched.
 */
package com.syletro.driverapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syletro.driverapp.R;
import com.syletro.driverapp.ui.common.BindUtil;
import com.syletro.driverapp.ui.common.PasteEditText;
import com.syletro.driverapp.ui.flow.view.FlowHeaderView;

public class FragmentOtpBindingImpl extends FragmentOtpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // resendCode is not listed because it sits in slot 2 and, like the LinearLayout in slot 1,
        // is found by its binding tag; both views carry bound attributes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.onboarding_header, 3);
        sViewsWithIds.put(R.id.verify_container, 4);
        sViewsWithIds.put(R.id.verify_code_1, 5);
        sViewsWithIds.put(R.id.verify_code_2, 6);
        sViewsWithIds.put(R.id.verify_code_3, 7);
        sViewsWithIds.put(R.id.verify_code_4, 8);
        sViewsWithIds.put(R.id.verify_code_5, 9);
        sViewsWithIds.put(R.id.verify_code_6, 10);
        sViewsWithIds.put(R.id.verified_message, 11);
        sViewsWithIds.put(R.id.next_button, 12);
    }
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public FragmentOtpBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen covers slots 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentOtpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[12]
            , (FlowHeaderView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[11]
            , (PasteEditText) bindings[5]
            , (PasteEditText) bindings[6]
            , (PasteEditText) bindings[7]
            , (PasteEditText) bindings[8]
            , (PasteEditText) bindings[9]
            , (PasteEditText) bindings[10]
            , (LinearLayout) bindings[4]
            );
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        // Clears the binding tags on slots 0 to 2 after mapping. The views mapped only by id are
        // left as they are.
        this.mboundView1.setTag(null);
        this.resendCode.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules the rebind that performs both setups in executeBindings.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing a value, because this binding declares no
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
        long dirtyFlags = 0;
        // Copying and then zeroing inside the lock means a flag raised while the views are
        // updating is kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is the only flag, so both setups run on the first bind and again after each
        // invalidateAll, and on no other rebind.
        if ((dirtyFlags & 0x1L) != 0) {
                BindUtil.handlePasteEvent(mboundView1, true);
                // The drawable is resolved from the root's context each time this branch runs.
                TextViewBindingAdapter.setDrawableRight(resendCode,
                        BindUtil.vectorCompat(getRoot().getContext(), R.drawable.ic_onboarding_outbound_arrow));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
