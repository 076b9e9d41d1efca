/*
 * Keeps the welcome card's title, message text, message visibility and subscribe click in step
 * with three variables. Each setter stores its value, ORs in a dirty bit, notifies property
 * observers and requests a rebind. executeBindings later copies and clears the bits under the lock
 * and updates only the views whose inputs changed. A click is routed through an OnClickListener
 * wrapper back into _internalCallbackOnClick, which dismisses the stored dialog if one is set.
 */
package com.syletro.driverapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syletro.driverapp.R;
import com.syletro.driverapp.generated.callback.OnClickListener;

public class DialogWelcomeBindingImpl extends DialogWelcomeBinding implements OnClickListener.Listener {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the icon has an id entry; mapBindings fills slots 1 to 3 (title, message and button)
    // without one.
    sViewsWithIds.put(R.id.welcome_icon, 4);
  }
  // views
  private final CardView mboundView0;
  private final TextView mboundView1;
  private final TextView mboundView2;
  // listeners
  private final View.OnClickListener mCallback1;

  public DialogWelcomeBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The array has 5 slots: root card, title, message, button and icon.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private DialogWelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[3]
        , (ImageView) bindings[4]
        );
    this.mboundView0 = (CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.subscribeButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 3 (0x8) is part of every mask tested in executeBindings (0xa, 0xc and 0x8), so this
        // forces the title, message and listener to be reapplied.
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
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
    // The ids 9, 18 and 21 match the values each setter passes to notifyPropertyChanged. An
    // unknown id returns false and changes nothing, and a value of the wrong type fails at the
    // cast.
    if (9 == variableId) {
      setDialog((AlertDialog) variable);
    }
    else if (18 == variableId) {
      setMessage((String) variable);
    }
    else if (21 == variableId) {
      setTitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDialog(@Nullable AlertDialog Dialog) {
    this.mDialog = Dialog;
    synchronized(this) {
      // No mask in executeBindings tests bit 0, because the dialog is read only when the button is
      // clicked.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  @Override
  public void setMessage(@Nullable String Message) {
    this.mMessage = Message;
    synchronized(this) {
      // Bit 1 feeds the 0xa mask, which redraws the message text and its visibility.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }
  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      // Bit 2 feeds the 0xc mask, which redraws the title.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(21);
    // The bits are ORed, so several setter calls made before the next pass are all applied in that
    // pass.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing under the lock means a setter that runs during this pass sets bits
        // for the next pass, and its change is not lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String message = mMessage;
    String title = mTitle;
    int messageVisibility = View.VISIBLE;

    // Example: a null message or "" gives length 0, so the view is GONE; "Hi" gives length 2, so
    // it is VISIBLE.
    if ((dirtyFlags & 0xaL) != 0) {
        // read message.length() > 0
        boolean messageLengthBooleanTrue = (message != null ? message.length() : 0) > 0;

        if(messageLengthBooleanTrue) {
                dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x10L;
        }

        // hide the message view when there is no message
        messageVisibility = messageLengthBooleanTrue ? View.VISIBLE : View.GONE;
    }
    // Runs when the title changed (0x4) or on full invalidation (0x8).
    if ((dirtyFlags & 0xcL) != 0) {
        TextViewBindingAdapter.setText(this.mboundView1, title);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        // Uses the same 0xa mask as the block that computes messageVisibility, so the value
        // applied here is always the computed one, not its default.
        this.mboundView2.setVisibility(messageVisibility);
        TextViewBindingAdapter.setText(this.mboundView2, message);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // The listener is installed only on full invalidation; a later setDialog needs no
        // reinstall because the callback reads mDialog at click time.
        this.subscribeButton.setOnClickListener(mCallback1);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    AlertDialog dialog = mDialog;
    // dialog != null
    boolean callbackBindingsCallbackArg_0JavaLangObjectNull = (dialog) != (null);

    // sourceId is not checked, since the subscribe button is the only callback source.
    if (callbackBindingsCallbackArg_0JavaLangObjectNull) {
        dialog.dismiss();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): dialog
      flag 1 (0x2L): message
      flag 2 (0x4L): title
      flag 3 (0x8L): null
      flag 4 (0x10L): message.length() > 0 is false
      flag 5 (0x20L): message.length() > 0 is true
    flag mapping end*/
}
