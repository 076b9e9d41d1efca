/*
 * Implements the payment form binding. At construction it collects the layout's views into a slot
 * array, hands them to the parent constructor and schedules a first bind. Only the adding value
 * drives a view: its setter marks dirty bit 0x20 and requests a rebind, and executeBindings later
 * sets the card list's visibility from the negation of adding. The other five setters only store
 * their values. mDirtyFlags is shared between the setters and executeBindings and is read and
 * written under the instance lock.
 */
package com.syletro.driverapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;
import com.syletro.driverapp.ui.common.BindUtil;

public class FragmentFormPaymentMethodBindingImpl extends FragmentFormPaymentMethodBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id to its slot in the bindings array. Slot 0 is the root; slot 1, the card
        // list, has no entry here but carries a binding expression, and its tag is cleared in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.onboarding_header, 2);
        sViewsWithIds.put(R.id.card_input_widget_container, 3);
        sViewsWithIds.put(R.id.payment_loading, 4);
        sViewsWithIds.put(R.id.add_payment_method_card, 5);
        sViewsWithIds.put(R.id.promo_code_input, 6);
        sViewsWithIds.put(R.id.add_promo_code, 7);
        sViewsWithIds.put(R.id.next_button, 8);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentFormPaymentMethodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 9 has to cover every slot index used below, 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentFormPaymentMethodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[8]
            , (com.syletro.driverapp.ui.flow.view.FlowHeaderView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            );
        // Drops the tags left on the bound views once mapping is done.
        this.cardList.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings pass applies visibility even if
        // setAdding is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. A pending 0x20 is dropped, but 0x40 alone still passes
                // the 0x60 mask in executeBindings.
                mDirtyFlags = 0x40L;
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
        if (5 == variableId) {
            setCardHolder((String) variable);
        }
        else if (16 == variableId) {
            setIsPaymentCardSupported((Boolean) variable);
        }
        else if (6 == variableId) {
            setCardNumber((String) variable);
        }
        else if (4 == variableId) {
            setCardExpiration((String) variable);
        }
        else if (8 == variableId) {
            setCvv((String) variable);
        }
        else if (1 == variableId) {
            setAdding((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCardHolder(@Nullable String CardHolder) {
        // Stores the value only, like the next three setters. No dirty bit is set and no rebind is
        // requested, because executeBindings reads only adding.
        this.mCardHolder = CardHolder;
    }
    @Override
    public void setIsPaymentCardSupported(@Nullable Boolean IsPaymentCardSupported) {
        this.mIsPaymentCardSupported = IsPaymentCardSupported;
    }
    @Override
    public void setCardNumber(@Nullable String CardNumber) {
        this.mCardNumber = CardNumber;
    }
    @Override
    public void setCardExpiration(@Nullable String CardExpiration) {
        this.mCardExpiration = CardExpiration;
    }
    @Override
    public void setCvv(@Nullable String Cvv) {
        this.mCvv = Cvv;
    }
    @Override
    public void setAdding(boolean Adding) {
        this.mAdding = Adding;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Uses the same id 1 that setVariable routes to setAdding, so observers of that property
        // hear about the change.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A setAdding that runs during binding then
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean adding = mAdding;
        boolean AdaptersBindConvertBooleanToVisibilityadding = false;

        // Worked case: after invalidateAll the flags are 0x40, and 0x40 & 0x60 is non-zero. With
        // adding true, the card list gets the visibility BindUtil returns for false. With flags 0,
        // the view is left untouched.
        if ((dirtyFlags & 0x60L) != 0) {



                    // read !adding
                    AdaptersBindConvertBooleanToVisibilityadding = !adding;
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.cardList.setVisibility(BindUtil.convertBooleanToVisibility(AdaptersBindConvertBooleanToVisibilityadding));
        }
    }
    // dirty flag: 0x20L adding, 0x40L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
