/*
 * Binds a dialog layout whose root is a CardView holding a progress bar, and accepts three
 * variables (title, dialog and message) that no binding step reads. The constructor maps the view
 * tree into a two-slot array, hands the progress bar to the superclass and marks the whole layout
 * dirty. Dirty state lives in mDirtyFlags and is read and written only under the instance lock.
 * executeBindings just clears that state, so a rebind changes no views.
 */
package com.syletro.driverapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syletro.driverapp.R;

public class DialogDetectingLocationBindingImpl extends DialogDetectingLocationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The progress bar is found by its id and goes into slot 1; slot 0 is the root, which is
        // why mapBindings is asked for two slots.
        sViewsWithIds.put(R.id.progressBar, 1);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public DialogDetectingLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogDetectingLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Drops the tag by which mapBindings located the root; setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers have already run when the constructor body starts, so this replaces
        // the all-ones flag value with the single full-rebind flag and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending per-variable flags are replaced by flag
                // 3, the full-rebind flag.
                mDirtyFlags = 0x8L;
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
        // Each id selects one setter, and the cast assumes the matching type; for example id 21
        // goes to setTitle. An unknown id returns false so the caller can tell it was not taken.
        if (21 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (9 == variableId) {
            setDialog((androidx.appcompat.app.AlertDialog) variable);
        }
        else if (18 == variableId) {
            setMessage((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        // Only stores the value: it sets no dirty flag and requests no rebind, and executeBindings
        // reads none of the three variables.
        this.mTitle = Title;
    }
    @Override
    public void setDialog(@Nullable androidx.appcompat.app.AlertDialog Dialog) {
        this.mDialog = Dialog;
    }
    @Override
    public void setMessage(@Nullable java.lang.String Message) {
        this.mMessage = Message;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        default:
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole update, and it is what makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Title
        flag 1 (0x2L): Dialog
        flag 2 (0x4L): Message
        flag 3 (0x8L): null
    flag mapping end*/
}
