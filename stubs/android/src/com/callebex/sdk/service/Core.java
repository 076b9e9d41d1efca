// Stand-in for the CalleBex vendor SDK, which no registry here serves: the SDK core, the bound service; its public methods open the
// service operations to the app.
package com.callebex.sdk.service;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import com.callebex.sdk.service.api.callback.AuthenticateCallback;
import com.callebex.sdk.service.api.enumerator.Url;
import com.callebex.sdk.service.core.callback.SwitchToKeyCallback;
import com.callebex.sdk.service.object.request.OtaSessionRequest;
import com.callebex.sdk.service.object.response.OtaKey;
import java.util.List;

public class Core extends BaseCalleBexService {
    public final class LocalBinder extends Binder {
        public Core getCore() {
            return Core.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    /** Starts the service on the application's context, in the app's process. */
    public void start(Context application) {
        attachBaseContext(application);
        onCreate();
    }

    @Override
    public void closeSession() {
        super.closeSession();
    }

    @Override
    public OtaKey getUsedKey() {
        return super.getUsedKey();
    }

    @Override
    public boolean isAuthenticated() {
        return super.isAuthenticated();
    }

    @Override
    public String getAccessDeviceToken() {
        return super.getAccessDeviceToken();
    }

    @Override
    public void configureEnvironment(Url url) {
        super.configureEnvironment(url);
    }

    @Override
    public void openSession(OtaSessionRequest request, AuthenticateCallback callback) {
        super.openSession(request, callback);
    }

    @Override
    public void switchToKey(OtaKey key, SwitchToKeyCallback callback) {
        super.switchToKey(key, callback);
    }

    @Override
    public List<OtaKey> getLocalKeys() {
        return super.getLocalKeys();
    }
}
