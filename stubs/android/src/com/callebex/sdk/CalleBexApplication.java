// Stand-in for the CalleBex vendor SDK, which no registry here serves: the SDK application: binds the SDK service (Core) at start
// and hands it to the callers once bound.
package com.callebex.sdk;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import com.callebex.sdk.service.Api;
import com.callebex.sdk.service.Ble;
import com.callebex.sdk.service.Core;
import java.util.ArrayList;
import java.util.List;

public class CalleBexApplication extends Application {
    public interface CoreCallback {
        void onCoreReady(Core core);
    }

    private final List<CoreCallback> pending = new ArrayList<>();
    private Core core;
    private Ble ble;
    private Api api;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (!(binder instanceof Core.LocalBinder)) return;
            core = ((Core.LocalBinder) binder).getCore();
            ble = new Ble(core);
            api = new Api(core);
            List<CoreCallback> callbacks = new ArrayList<>(pending);
            pending.clear();
            for (CoreCallback callback : callbacks) callback.onCoreReady(core);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            core = null;
            ble = null;
            api = null;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        bindService(new Intent(this, Core.class), connection, Context.BIND_AUTO_CREATE);
    }

    public Core getCore() {
        return core;
    }

    public void getCore(CoreCallback callback) {
        if (core != null) callback.onCoreReady(core);
        else pending.add(callback);
    }

    public Ble getBle() {
        return ble;
    }

    public Api getApi() {
        return api;
    }
}
