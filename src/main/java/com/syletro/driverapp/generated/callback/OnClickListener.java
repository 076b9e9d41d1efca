/*
 * Turns a view click into a call on a shared Listener, passing the source id fixed at construction
 * so one listener can tell many views apart.
 */
package com.syletro.driverapp.generated.callback;

import androidx.annotation.Nullable;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener; final int mSourceId;
    public OnClickListener(@Nullable Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public final void onClick(android.view.View arg0) {
        // A listener constructed as null makes this throw NullPointerException on click.
        this.mListener._internalCallbackOnClick(this.mSourceId, arg0);
    }
    public interface Listener {
        public void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
