/*
 * Builds the schedule binding from nine slots, two of which hold included view_schedule_selector
 * layouts nested in the LinearLayout at slot 1. It wires those child bindings into its own rebind
 * cycle. Three dirty bits are used: 0x1 and 0x2 are set when the start or end selector reports a
 * change to the whole binding, and 0x4 is set by invalidateAll. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to both children, so a rebind of the parent
 * also runs the children's pending bindings.
 */
package com.syletro.driverapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.BR;
import com.syletro.driverapp.R;

public class FragmentReserveScheduleBindingImpl extends FragmentReserveScheduleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts is sized to the nine slots. setIncludes(1, ...) records that both
        // includes sit under the view at slot 1 and that their bindings go into slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[] {"view_schedule_selector", "view_schedule_selector"},
            new int[] {2, 3},
            new int[] {R.layout.view_schedule_selector, R.layout.view_schedule_selector});
        // Slot 0 is the root and slot 1 the include container, so the remaining ids take slots 4
        // to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vg_dropdown_box, 4);
        sViewsWithIds.put(R.id.vg_dropdown, 5);
        sViewsWithIds.put(R.id.refresh_button, 6);
        sViewsWithIds.put(R.id.end_time_adjust, 7);
        sViewsWithIds.put(R.id.open_location_select, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentReserveScheduleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentReserveScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, which are the two child bindings handled
        // in onFieldChange as ids 0 and 1. startSelector comes from slot 2 and endSelector from
        // slot 3, although endSelector is passed first.
        super(bindingComponent, root, 2
            , (com.syletro.driverapp.databinding.ViewScheduleSelectorBinding) bindings[3]
            , (com.syletro.driverapp.ui.reservation.components.DurationAdjustView) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[6]
            , (com.syletro.driverapp.databinding.ViewScheduleSelectorBinding) bindings[2]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links each child binding to this parent, so changes in the children arrive through
        // onFieldChange and their rebinds follow this binding.
        setContainedBinding(this.startSelector);
        setContainedBinding(this.endSelector);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is assigned rather than OR-ed, so a pending 0x1 or 0x2 is dropped; the
                // children are invalidated directly on the next lines instead.
                mDirtyFlags = 0x4L;
        }
        startSelector.invalidateAll();
        endSelector.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked outside the lock, and pending work in either child counts as
        // pending here.
        if (startSelector.hasPendingBindings()) {
            return true;
        }
        if (endSelector.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Forwards the owner to both included bindings so they observe with the same lifecycle as the
     * parent.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        startSelector.setLifecycleOwner(lifecycleOwner);
        endSelector.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids follow the order of the observed children: 0 is startSelector and 1 is
        // endSelector. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeStartSelector((com.syletro.driverapp.databinding.ViewScheduleSelectorBinding) object, fieldId);
            case 1 :
                return onChangeEndSelector((com.syletro.driverapp.databinding.ViewScheduleSelectorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStartSelector(com.syletro.driverapp.databinding.ViewScheduleSelectorBinding StartSelector, int fieldId) {
        // Only a change to the whole child binding marks the flag; any other fieldId returns false
        // and leaves mDirtyFlags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEndSelector(com.syletro.driverapp.databinding.ViewScheduleSelectorBinding EndSelector, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the children run. This level sets no views of its own,
            // and executeBindingsOn runs whatever is pending in each child.
            mDirtyFlags = 0;
        }
        executeBindingsOn(startSelector);
        executeBindingsOn(endSelector);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
