/*
 * This concrete binding locates eight views, including the included invoice card. It forwards
 * lifecycle, invalidation and execution to that child binding. Dirty bit 0x1 records a change
 * reported by the card and bit 0x2 records a full invalidation. executeBindings clears both and
 * then runs the card's pending bindings. hasPendingBindings stays true while either this binding's
 * flags or the card's flags are set.
 */
package com.syletro.driverapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.BR;
import com.syletro.driverapp.R;

public class ActivityReservationDetailBindingImpl extends ActivityReservationDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eight slots. The root takes slot 0 and the LinearLayout holding the include
        // takes slot 1. The included card lands in slot 2, and the views with ids take slots 3 to
        // 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[] {"view_invoice_card"},
            new int[] {2},
            new int[] {R.layout.view_invoice_card});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.detail_scroll, 4);
        sViewsWithIds.put(R.id.reservation_detail, 5);
        sViewsWithIds.put(R.id.cancel_button, 6);
        sViewsWithIds.put(R.id.edit_button, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityReservationDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityReservationDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the invoice card local field id 0, which onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.Button) bindings[7]
            , (com.syletro.driverapp.databinding.ViewInvoiceCardBinding) bindings[2]
            , (com.syletro.driverapp.ui.detail.ReservationDetailView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the card as a contained binding, so its changes report through onFieldChange
        // under local field 0.
        setContainedBinding(this.invoiceCard);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 for a full refresh and invalidates the card as well, so both rebind on
                // the next pass.
                mDirtyFlags = 0x2L;
        }
        invoiceCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding is also pending while the card has unexecuted bindings, even if this
        // binding's flags are 0.
        if (invoiceCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the card so both bindings share it.
        invoiceCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInvoiceCard((com.syletro.driverapp.databinding.ViewInvoiceCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInvoiceCard(com.syletro.driverapp.databinding.ViewInvoiceCardBinding InvoiceCard, int fieldId) {
        // Only a change to all properties, BR._all, sets bit 0x1. A single field id returns false
        // and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared before the card executes, so a change raised during its rebind
        // sets a fresh bit instead of being lost.
        executeBindingsOn(invoiceCard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
