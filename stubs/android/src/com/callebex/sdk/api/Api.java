// Stand-in for the CalleBex vendor SDK, which no registry here serves: the key server, simulated: a session opens with the device token
// the modules get from the LM API, and the keys are those the LM API stand-in holds for the simulated car box (the backend has one made
// when it authorises a reservation for OTK), read from the app's LM API host (setting lmapi.url) at /callebex/keys.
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
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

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

    /** Asks the key server off the main thread, then hands [then] its JSON answer on the main thread: null if it failed. */
    private void keyServer(final String method, final String path, final Consumer<Object> then) {
        new Thread(() -> {
            Object answer = null;
            try {
                URL url = URI.create(System.getProperty("lmapi.url")).resolve("/callebex/" + path).toURL();
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod(method);
                try (InputStream in = connection.getInputStream()) {
                    answer = new JSONTokener(new String(in.readAllBytes(), StandardCharsets.UTF_8)).nextValue();
                }
            } catch (Exception ignored) {
            }
            final Object json = answer;
            handler.post(() -> then.accept(json));
        }).start();
    }

    /** The stored row of a key the key server answered, stored when first seen. */
    private static Key row(JSONObject key) {
        Key row = KeyStore.findByOtaId(key.optLong("ota_id"));
        if (row != null) return row;
        Vehicle vehicle = new Vehicle(key.optLong("vehicle_id"));
        vehicle.save();
        row = new Key(key.optLong("ota_id"), key.optString("ext_id"), vehicle);
        row.save();
        return row;
    }

    public void getKeys(final ResultCallback callback) {
        keyServer("GET", "keys", json -> {
            JSONArray array = (JSONArray) json;
            List<Key> keys = array == null ? null : new ArrayList<>();
            for (int i = 0; array != null && i < array.length(); i++) keys.add(row(array.optJSONObject(i)));
            answer(callback, keys);
        });
    }

    public void enableKey(SdkKeyRequest request, final ResultCallback callback) {
        keyServer("POST", "keys/" + request.getOtaId() + "/enable", json -> {
            Key key = json == null ? null : row((JSONObject) json);
            if (key != null && !key.isEnabled()) {
                key.setEnabled(true);
                new VirtualKey(key, BOX_ADDRESS).save();
            }
            answer(callback, key);
        });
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
