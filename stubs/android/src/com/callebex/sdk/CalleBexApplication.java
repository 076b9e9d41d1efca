// Stand-in for the CalleBex vendor SDK, which no registry here serves: the SDK application: starts the SDK service (Core) at start
// and hands it to the callers.
package com.callebex.sdk;

import android.app.Application;
import com.callebex.sdk.service.Api;
import com.callebex.sdk.service.Ble;
import com.callebex.sdk.service.Core;

public class CalleBexApplication extends Application {
    public interface CoreCallback {
        void onCoreReady(Core core);
    }

    private Core core;
    private Ble ble;
    private Api api;

    /** The SDK service runs in the app's process, on the application's context, from the app's start. */
    @Override
    public void onCreate() {
        super.onCreate();
        core = new Core();
        core.start(this);
        ble = new Ble(core);
        api = new Api(core);
    }

    public Core getCore() {
        return core;
    }

    public void getCore(CoreCallback callback) {
        callback.onCoreReady(core);
    }

    public Ble getBle() {
        return ble;
    }

    public Api getApi() {
        return api;
    }
}
