/*
 * Binds the reservation confirmation layout, which includes view_invoice_card as a nested binding.
 * The include fills slot 1 under the root, and four more ids fill slots 2 to 5. The nested binding
 * goes to the superclass and is then linked with setContainedBinding. Invalidation, pending
 * checks, lifecycle owner and rebinds are all forwarded to invoiceCard. The nested binding is
 * local field 0, and a change to all of its properties sets dirty bit 0x1 here.
 */
package com.syletro.driverapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.BR;
import com.syletro.driverapp.R;

public class FragmentReserveConfirmBindingImpl extends FragmentReserveConfirmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 6 matches the bindings array. setIncludes on index 0 says the root holds one
        // include, tagged view_invoice_card, stored in slot 1 and built from
        // R.layout.view_invoice_card.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"view_invoice_card"},
            new int[] {1},
            new int[] {R.layout.view_invoice_card});
        // Ids start at slot 2 because slot 1 is taken by the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.terms, 2);
        sViewsWithIds.put(R.id.terms_checkbox, 3);
        sViewsWithIds.put(R.id.create_button, 4);
        sViewsWithIds.put(R.id.button_progress_bar, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentReserveConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 = root + included card + four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentReserveConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for watching the included binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.Button) bindings[4]
            , (com.syletro.driverapp.databinding.ViewInvoiceCardBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers invoiceCard as a child, so rebind requests from the card are routed through
        // this binding.
        setContainedBinding(this.invoiceCard);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full refresh; bit 0x1 comes only from onChangeInvoiceCard.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh also rebinds the invoice card.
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
        // Checked after this binding's own flags, so pending work in the card alone still counts
        // as pending.
        if (invoiceCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist here, so any id is answered with true.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the card observes with the same lifecycle owner as this binding.
        invoiceCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is invoiceCard; any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeInvoiceCard((com.syletro.driverapp.databinding.ViewInvoiceCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInvoiceCard(com.syletro.driverapp.databinding.ViewInvoiceCardBinding InvoiceCard, int fieldId) {
        // Only a whole-object change (BR._all) marks this binding dirty; returning true tells the
        // base class a rebind is needed.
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
        // Flags are cleared without being read because this layout binds no expressions of its
        // own.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the card's pending bindings as part of this pass, after the flags are cleared.
        executeBindingsOn(invoiceCard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
