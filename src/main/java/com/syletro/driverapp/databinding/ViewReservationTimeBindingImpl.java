/*
 * Implements the reservation time binding, whose only input is the fullDate flag, turned into the
 * gravity of the time text. setFullDate stores the flag, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets 0x2 instead. executeBindings recomputes and applies the gravity
 * whenever either bit is set. No observed fields are registered, so onFieldChange handles nothing
 * and always returns false.
 */
package com.syletro.driverapp.databinding;

import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public class ViewReservationTimeBindingImpl extends ViewReservationTimeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // time_title is stored as an id-only view in slot 2; slot 1 holds the bound time text and
        // slot 0 the root.
        sViewsWithIds.put(R.id.time_title, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ViewReservationTimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewReservationTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because this binding observes no objects.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so a full invalidation still recomputes the
                // gravity.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 12 is fullDate; a null variable throws when it is unboxed.
        if (12 == variableId) {
            setFullDate((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFullDate(boolean FullDate) {
        this.mFullDate = FullDate;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean fullDate = mFullDate;
        int boolean0Gravity3Gravity17 = 0;

        long dirtyFlags_0 = dirtyFlags;

        // Example: setFullDate(true) leaves flags 0x1, 0x1 & 0x3 is nonzero, so the gravity
        // becomes LEFT and is applied to time.
        if ((dirtyFlags_0 & 0x3L) != 0) {


                if ((dirtyFlags_0 & 0x3L) != 0) {
                    // Bits 0x8 and 0x4 record which branch was taken, only in this pass's local
                    // copy.
                    dirtyFlags_0 |= ((fullDate) ? (0x8L) : (0x4L));
                }
                // full dates are left aligned, short ones centered
                boolean0Gravity3Gravity17 = ((fullDate) ? (Gravity.LEFT) : (Gravity.CENTER));
        }
        if ((dirtyFlags_0 & 0x3L) != 0) {
            this.time.setGravity(boolean0Gravity3Gravity17);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
