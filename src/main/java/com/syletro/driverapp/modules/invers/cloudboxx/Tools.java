/*
 * Static helpers for token commands, byte framing and location checks. interpretError maps a token
 * error code byte to a name. generateSafeCommand zero-pads a token to 10 bytes and appends the
 * first 10 bytes of an HMAC-SHA1 over that header plus an envelope; decodeBase64 can turn a Base64
 * access key string into the key bytes it takes. divideArray splits a byte array into 18-byte
 * pieces, each prefixed with a remaining-length count. isLocationServicesAvailable needs both the
 * location setting on and a location permission.
 */
package com.syletro.driverapp.modules.invers.cloudboxx;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Tools {

    public static String interpretError(byte[] error) {
        // Only the first byte is read, so an empty array throws; codes outside 1 to 6 return null.
        switch (error[0]) {
            case 1:
                return "TOKEN_ERROR_TIMEOUT";
            case 2:
                return "TOKEN_ERROR_TIME_WINDOW";
            case 3:
                return "TOKEN_ERROR_HMAC";
            case 4:
                return "TOKEN_ERROR_QNR";
            case 5:
                return "TOKEN_ERROR_FORMATTING";
            case 6:
                return "TOKEN_ERROR_ACCESS_LEVEL";
        }
        return null;
    }

    public static byte[] generateSafeCommand(byte[] token, byte[] envelope, byte[] accessKey) {
        int counter = 0;
        // The token must be at most 10 bytes, since a longer one gives a negative array size and
        // throws; a 6-byte token gets 4 zero bytes.
        byte[] zeros = new byte[(10 - token.length)];
        byte[] safeHeader = ByteBuffer.allocate(10).put(token).put(zeros).array();
        byte[] payload;
        byte[] securedTokenHash;

        payload = ByteBuffer.allocate(safeHeader.length + envelope.length).put(safeHeader).put(envelope).array();

        try {
            byte[] hashedCommand = hmacSha1(payload, accessKey);
            // counter is 0, so this keeps bytes 0 to 9 of the 20-byte HMAC-SHA1 digest.
            securedTokenHash = Arrays.copyOfRange(hashedCommand, counter, (10 + counter));
            // The 20-byte result is the padded header followed by the truncated hash; the envelope
            // itself is not included.
            payload = ByteBuffer.allocate(20).put(safeHeader).put(securedTokenHash).array();
            return payload;

        } catch (UnsupportedEncodingException | NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
        }
        // Reached only when the HMAC setup fails, so callers must handle a null command.
        return null;
    }

    private static byte[] hmacSha1(byte[] value, byte[] key)
            throws UnsupportedEncodingException, NoSuchAlgorithmException,
            InvalidKeyException {
        String type = "HmacSHA1";
        SecretKeySpec secret = new SecretKeySpec(key, type);
        Mac mac = Mac.getInstance(type);
        mac.init(secret);
        byte[] bytes = mac.doFinal(value);

        return bytes;
    }

    public static byte[] decodeBase64(String accessKey) {
        return Base64.decode(accessKey, Base64.DEFAULT);
    }

    public static List<byte[]> divideArray(byte[] source) {
        List<byte[]> division = new ArrayList<>();

        // A 40-byte source gives pieces at 0, 18 and 36 of lengths 18, 18 and 4, prefixed with
        // counts 40, 22 and 4; an empty source gives an empty list.
        for (int i = 0; i < source.length; i += 18) {
            byte[] chunk = Arrays.copyOfRange(source, i, Math.min(source.length, i + 18));
            // Two-byte little-endian count of the bytes remaining from this chunk on
            byte[] blesig = ByteBuffer.allocate(2).put((byte) ((source.length - i) & 0xFF)).put((byte) (((source.length - i) >> 8) & 0xFF)).array();
            division.add(ByteBuffer.allocate(blesig.length + chunk.length).put(blesig).order(ByteOrder.LITTLE_ENDIAN).put(chunk).array());
        }
        return division;
    }

    public static boolean isLocationServicesAvailable(Context context) {
        // If the setting is missing, locationMode stays 0, which equals LOCATION_MODE_OFF, so
        // location counts as unavailable.
        int locationMode = 0;
        boolean isAvailable;

        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        isAvailable = (locationMode != Settings.Secure.LOCATION_MODE_OFF);

        int hasCoarseLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        int hasFineLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);

        // Either coarse or fine permission is enough.
        boolean areLocationPermissionsGranted = (hasCoarseLocationPermission == PackageManager.PERMISSION_GRANTED) || (hasFineLocationPermission == PackageManager.PERMISSION_GRANTED);

        return isAvailable && areLocationPermissionsGranted;
    }
}
