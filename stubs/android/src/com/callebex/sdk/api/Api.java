// Stand-in for the CalleBex vendor SDK, which no registry here serves: the key server, simulated: a session opens with the device token
// the modules get from the LM API, and it serves one key for the simulated car box.
package com.callebex.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.activeandroid.query.Select;
import com.callebex.sdk.api.dto.request.SdkKeyRequest;
import com.callebex.sdk.api.dto.request.SdkSessionRequest;
import com.callebex.sdk.api.dto.request.SdkVehicleRequest;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.Vehicle;
import com.callebex.sdk.database.VirtualKey;
import com.callebex.sdk.database.store.KeyStore;
import com.callebex.sdk.security.OtaSecurityManager;
import com.callebex.sdk.service.SdkError;
import com.callebex.sdk.service.api.enumerator.ApiCode;
import com.callebex.sdk.service.api.enumerator.HttpStatus;
import com.callebex.sdk.service.api.enumerator.Url;
import java.util.List;

public class Api {
    public static final String BOX_ADDRESS = "00:00:00:00:00:01";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OtaSecurityManager security = new OtaSecurityManager();

    public interface GetSecuredRtcTimeCallback {
        void onSuccess(com.callebex.sdk.data.RtcTime rtcTime);

        void onError(SdkError sdkError);
    }

    public Api(Context context, Url url) {
    }

    private void answer(final ResultCallback callback, final Object result) {
        handler.post(() -> {
            if (!security.isAuthenticated()) callback.failure(HttpStatus.UNAUTHORIZED, ApiCode.ACCESS_DENIED);
            else if (result == null) callback.failure(HttpStatus.NOT_FOUND, ApiCode.NOT_FOUND);
            else callback.success(result);
        });
    }

    public void openSession(SdkSessionRequest request, ResultCallback callback) {
        if (request.getDeviceToken() != null && !request.getDeviceToken().isEmpty()) {
            security.setAuthenticated(true);
            security.setSessionKey(request.getDeviceToken());
        }
        answer(callback, request.getDeviceToken());
    }

    public void getKeys(ResultCallback callback) {
        List<Key> keys = new Select().from(Key.class).execute();
        if (keys.isEmpty() && security.isAuthenticated()) {
            Vehicle vehicle = new Vehicle(1L);
            vehicle.save();
            new Key(1L, null, vehicle).save();
            keys = new Select().from(Key.class).execute();
        }
        answer(callback, keys);
    }

    public void enableKey(SdkKeyRequest request, ResultCallback callback) {
        Key key = KeyStore.findByOtaId(request.getOtaId());
        if (key != null && !key.isEnabled()) {
            key.setEnabled(true);
            new VirtualKey(key, BOX_ADDRESS).save();
        }
        answer(callback, key);
    }

    public void getKey(SdkKeyRequest request, ResultCallback callback) {
        answer(callback, KeyStore.findByOtaId(request.getOtaId()));
    }

    public void createKey(SdkKeyRequest request, ResultCallback callback) {
        getKey(request, callback);
    }

    public void updateKey(SdkKeyRequest request, ResultCallback callback) {
        getKey(request, callback);
    }

    public void generateTokens(SdkKeyRequest request, ResultCallback callback) {
        getKey(request, callback);
    }

    public void getVehicles(SdkVehicleRequest request, ResultCallback callback) {
        answer(callback, new Select().from(Vehicle.class).execute());
    }

    public void getSecuredRtcTime(Long vehicleId, String random, GetSecuredRtcTimeCallback callback) {
        callback.onSuccess(new com.callebex.sdk.data.RtcTime());
    }

    public void configureNetworkTimeouts(int connectTimeout, int readTimeout) {
    }
}
