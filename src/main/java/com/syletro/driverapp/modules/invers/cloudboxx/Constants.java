/*
 * Fixed identifiers for talking to the vehicle box: GATT service and characteristic UUIDs,
 * single-bit command masks, and the broadcast actions and extra key used by BluetoothLeService.
 * makeGattUpdateIntentFilter builds the filter that a receiver registers to get those broadcasts.
 */
package com.syletro.driverapp.modules.invers.cloudboxx;

import android.content.IntentFilter;

import java.util.UUID;

public class Constants {

    /**
     * The control service holds the two characteristics the phone writes: token chunks go to
     * authorize, and signed commands go to command.
     */
    public static final UUID UUID_CAR_CONTROL_SERVICE = UUID.fromString("869CEF80-B058-11E4-AB27-00025B03E1F4");
    public static final UUID UUID_AUTHORIZE_PHONE = UUID.fromString("869CEF82-B058-11E4-AB27-00025B03E1F4");
    public static final UUID UUID_COMMAND_PHONE = UUID.fromString("869CEF84-B058-11E4-AB27-00025B03E1F4");

    /**
     * The information service holds the challenge, status 1 and debug characteristics, which are
     * indicated, and card monitoring, which is read.
     */
    public static final UUID UUID_CAR_INFORMATION_SERVICE = UUID.fromString("869CEFA0-B058-11E4-AB27-00025B03E1F4");
    public static final UUID UUID_COMMAND_CHALLENGE = UUID.fromString("869CEFA2-B058-11E4-AB27-00025B03E1F4");
    public static final UUID UUID_STATUS_1 = UUID.fromString("869CEFA5-B058-11E4-AB27-00025B03E1F4");
    public static final UUID UUID_DEBUG = UUID.fromString("869CEFB0-B058-11E4-AB27-00025B03E1F4");

    public static final UUID UUID_CARD_MONITORING = UUID.fromString("869CEFAA-B058-11E4-AB27-00025B03E1F4");

    /**
     * Each mask is a distinct single bit so masks can be ORed: bits 0 to 3 are lock and
     * immobilizer, 4 is board reset, 5 GSM, 6 GPRS, 7 BLE and 8 relay.
     */
    public static final int CAR_CONTROL_CMD_MASK_CENTRAL_LOCK_CLOSE = 0b00001;
    public static final int CAR_CONTROL_CMD_MASK_CENTRAL_LOCK_OPEN = 0b00010;
    public static final int CAR_CONTROL_CMD_MASK_IMMOBILIZER_LOCK = 0b00100;
    public static final int CAR_CONTROL_CMD_MASK_IMMOBILIZER_UNLOCK = 0b01000;
    /**
     * The nine-digit literal is 128, bit 7; the leading zeros do not change its value.
     */
    public static final int CAR_CONTROL_CMD_MASK_BLE_RESET = 0b010000000;
    public static final int CAR_CONTROL_CMD_MASK_BOARD_RESET = 0b000010000;
    public static final int CAR_CONTROL_CMD_MASK_GSM_RESET = 0b000100000;
    public static final int CAR_CONTROL_CMD_MASK_GPRS_RESET = 0b001000000;
    public static final int CAR_CONTROL_CMD_MASK_TRIGGER_RELAY = 0b100000000;

    /**
     * Action strings the service broadcasts at each stage; the three data actions carry raw
     * characteristic bytes under EXTRA_DATA.
     */
    public final static String ACTION_GATT_CONNECTED = "com.invers.example.bluetooth.le.ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED = "com.invers.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
    public final static String ACTION_GATT_SERVICES_DISCOVERED = "com.invers.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    public final static String ACTION_INIT_READY = "com.invers.example.bluetooth.le.ACTION_INIT_READY";
    public final static String ACTION_STATUS_1_AVAILABLE = "com.invers.example.bluetooth.le.ACTION_STATUS_1_AVAILABLE";

    public final static String ACTION_CARD_MONITORING_AVAILABLE = "com.invers.example.bluetooth.le.ACTION_CARD_MONITORING_AVAILABLE";
    public final static String ACTION_DEBUG_AVAILABLE = "com.invers.example.bluetooth.le.ACTION_DEBUG_AVAILABLE";
    public final static String ACTION_INDICATIONS_INITIALIZED = "com.invers.example.bluetooth.le.ACTION_INDICATIONS_INITIALIZED";
    public final static String EXTRA_DATA = "com.invers.example.bluetooth.le.EXTRA_DATA";

    /**
     * Covers all eight actions, so one receiver registered with this filter gets every stage and
     * data broadcast that has an action set.
     */
    public static IntentFilter makeGattUpdateIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_GATT_CONNECTED);
        intentFilter.addAction(ACTION_GATT_DISCONNECTED);
        intentFilter.addAction(ACTION_GATT_SERVICES_DISCOVERED);
        intentFilter.addAction(ACTION_INIT_READY);
        intentFilter.addAction(ACTION_STATUS_1_AVAILABLE);
        intentFilter.addAction(ACTION_CARD_MONITORING_AVAILABLE);
        intentFilter.addAction(ACTION_DEBUG_AVAILABLE);
        intentFilter.addAction(ACTION_INDICATIONS_INITIALIZED);
        return intentFilter;
    }
}
