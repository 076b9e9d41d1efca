// Stand-in for the CalleBex vendor SDK, which no registry here serves: timeouts of a BLE exchange.
package com.callebex.sdk.ble;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

public abstract class ActionCallbackBase {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SparseArray<Runnable> timeouts = new SparseArray<>();
    protected int timeOut;
    private int stage;

    public ActionCallbackBase(String tag) {
    }

    public final void startTimeOut(final int id, int delayMs) {
        stopTimeOut(id);
        Runnable runnable = () -> onTimeOutReached(id);
        timeouts.put(id, runnable);
        handler.postDelayed(runnable, delayMs);
    }

    public final void stopTimeOut(int id) {
        Runnable runnable = timeouts.get(id);
        if (runnable != null) handler.removeCallbacks(runnable);
        timeouts.remove(id);
    }

    public final void stopAllTimeOuts() {
        for (int i = timeouts.size() - 1; i >= 0; i--) stopTimeOut(timeouts.keyAt(i));
    }

    public final void setStage(int stage) {
        this.stage = stage;
    }

    public abstract void onTimeOutReached(int id);
}
