/*
 * Bound Android service that owns one GATT connection to a vehicle box and moves it through a
 * fixed setup order, reporting each stage by broadcast. initialize gets the adapter, and connect
 * opens GATT. A successful connection starts service discovery, and success there is broadcast.
 * initializeIndications then chains descriptor writes through the GATT callbacks until indications
 * are ready. startAuthentication sends the decoded token in chunks, one per completed write, and
 * ends with ACTION_INIT_READY. After that, writeCommand signs each command with the latest
 * challenge and the session key, while reads and indications are broadcast with their raw bytes in
 * EXTRA_DATA.
 */
package com.syletro.driverapp.modules.invers.cloudboxx;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.List;
import java.util.UUID;

import timber.log.Timber;

public class BluetoothLeService extends Service {
    private final static String TAG = "BluetoothLeService";

    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    /**
     * Queue of token chunks still to send; filled by startAuthentication and emptied one chunk per
     * completed authorize write.
     */
    private List<byte[]> mDividedTokenList;
    /**
     * Latest value indicated on the challenge characteristic; it is null until the first
     * indication arrives, and writeCommand reads it.
     */
    private byte[] commandChallenge;

    /**
     * Standard Client Characteristic Configuration Descriptor (0x2902), which turns indications on
     * or off on the device side.
     */
    private static final UUID CONFIG_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final IBinder mBinder = new LocalBinder();

    /**
     * These callbacks share mBluetoothGatt, mDividedTokenList and commandChallenge with the public
     * methods below; each callback starts the next step of the setup order.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status,
                                            int newState) {

            if (newState == BluetoothProfile.STATE_CONNECTED) {
                broadcastUpdate(Constants.ACTION_GATT_CONNECTED);
                Timber.tag(TAG).i("Connected to GATT server.");
                // discoverServices only reports whether discovery started; the result arrives
                // later in onServicesDiscovered.
                Timber.tag(TAG).i("Attempting to start service discovery:%s", mBluetoothGatt.discoverServices());
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Timber.tag(TAG).i("Disconnected from GATT server.");
                // Closes the client on disconnect, so mBluetoothGatt then holds a closed object
                // and connect must be called again before any further reads or writes.
                gatt.close();
                broadcastUpdate(Constants.ACTION_GATT_DISCONNECTED);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onServiceDiscoveryReady();
            } else {
                Timber.tag(TAG).w("onServicesDiscovered received: %s", status);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // GATT handles only one outstanding operation, so each completed descriptor write
            // starts the next: challenge, then debug, then status 1. Any other characteristic,
            // status 1 included, ends the chain.
            if (descriptor.getCharacteristic().getUuid().equals(Constants.UUID_COMMAND_CHALLENGE)) {
                setCharacteristicNotification(Constants.UUID_DEBUG, true);
            } else if (descriptor.getCharacteristic().getUuid().equals(Constants.UUID_DEBUG)) {
                setCharacteristicNotification(Constants.UUID_STATUS_1, true);
            } else {
                onIndicationsInitialized();
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastUpdate(characteristic);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            if (characteristic.getUuid().equals(Constants.UUID_COMMAND_CHALLENGE)) {
                // Kept and not broadcast; each indication overwrites it, so writeCommand always
                // uses the most recent challenge.
                commandChallenge = characteristic.getValue();
            } else {
                broadcastUpdate(characteristic);
            }

        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Only authorize-phone writes move the token queue on; writes of signed commands end
            // here with no further action.
            if (Constants.UUID_AUTHORIZE_PHONE.equals(characteristic.getUuid())) {
                writeNextPartToken();
            }
        }

    };

    /**
     * Needs discovered services; it starts the descriptor chain that ends in
     * ACTION_INDICATIONS_INITIALIZED.
     */
    public void initializeIndications() {
        setCharacteristicNotification(Constants.UUID_COMMAND_CHALLENGE, true);
    }

    private void onIndicationsInitialized() {
        Intent intent = new Intent();
        intent.setAction(Constants.ACTION_INDICATIONS_INITIALIZED);
        sendBroadcast(intent);
    }

    public void startAuthentication() {
        // The token is decoded from base64 and split by Tools.divideArray; the first chunk is sent
        // now and each later one after the previous write completes.
        mDividedTokenList = Tools.divideArray(Tools.decodeBase64(CloudboxxGlobals.token));
        writeNextPartToken();
    }

    private void onServiceDiscoveryReady() {
        Intent intent = new Intent();
        intent.setAction(Constants.ACTION_GATT_SERVICES_DISCOVERED);
        sendBroadcast(intent);
    }

    private void writeNextPartToken() {
        // Reached again after the last chunk's write completes, which is what broadcasts
        // ACTION_INIT_READY.
        if (mDividedTokenList.isEmpty()) {
            broadcastUpdate(Constants.ACTION_INIT_READY);
        } else {
            // remove(0) sends the chunks in order and shrinks the queue, so each write callback
            // moves one step closer to the empty case.
            writeValue(Constants.UUID_AUTHORIZE_PHONE, mDividedTokenList.remove(0));
        }
    }

    private void broadcastUpdate(final String action) {
        sendBroadcast(new Intent(action));
    }


    /**
     * Writes only to characteristics of the control service and returns quietly if initialize or
     * connect has not run or the service is missing.
     */
    public void writeValue(final UUID UUID, byte[] command) {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            Timber.tag(TAG).w("BluetoothAdapter not initialized");
            return;
        }

        BluetoothGattService bluetoothGattService = mBluetoothGatt.getService(Constants.UUID_CAR_CONTROL_SERVICE);

        if (bluetoothGattService == null) {
            Timber.e("bluetoothGattService is null at writeValue");
            return;
        }

        BluetoothGattCharacteristic characteristic = bluetoothGattService.getCharacteristic(UUID);
        characteristic.setValue(command);
        mBluetoothGatt.writeCharacteristic(characteristic);
    }

    /**
     * Needs connect to have run first; the value comes back through onCharacteristicRead and is
     * broadcast as ACTION_CARD_MONITORING_AVAILABLE.
     */
    public void readCardMonitoring() {
        BluetoothGattService bluetoothGattService = mBluetoothGatt
                .getService(Constants.UUID_CAR_INFORMATION_SERVICE);
        if (bluetoothGattService == null) {
            Timber.e("bluetoothGattService is null at readCardMonitoring");
            return;
        }

        BluetoothGattCharacteristic characteristic = bluetoothGattService
                .getCharacteristic(Constants.UUID_CARD_MONITORING);
        mBluetoothGatt.readCharacteristic(characteristic);
    }

    /**
     * Same flow as readCardMonitoring, and the result is broadcast as ACTION_STATUS_1_AVAILABLE.
     */
    public void readStatus1() {
        BluetoothGattService bluetoothGattService = mBluetoothGatt
                .getService(Constants.UUID_CAR_INFORMATION_SERVICE);
        if (bluetoothGattService == null) {
            Timber.e("bluetoothGattService is null at readStatus1");
            return;
        }

        BluetoothGattCharacteristic characteristic = bluetoothGattService
                .getCharacteristic(Constants.UUID_STATUS_1);
        mBluetoothGatt.readCharacteristic(characteristic);
    }

    public void writeCommand(byte[] command) {
        // Combines the raw command, the last challenge and the decoded session key; this runs
        // before the service check, so it is computed even when the write is then skipped.
        byte[] safeCommand = Tools.generateSafeCommand(command, commandChallenge,
                Tools.decodeBase64(CloudboxxGlobals.sessionKey));

        BluetoothGattService bluetoothGattService = mBluetoothGatt
                .getService(Constants.UUID_CAR_CONTROL_SERVICE);

        if (bluetoothGattService == null) {
            Timber.e("bluetoothGattService is null at writeCommand");
            return;
        }
        BluetoothGattCharacteristic characteristic = bluetoothGattService
                .getCharacteristic(Constants.UUID_COMMAND_PHONE);
        characteristic.setValue(safeCommand);
        mBluetoothGatt.writeCharacteristic(characteristic);
    }

    /**
     * Looks the characteristic up only in the information service, where the challenge, debug and
     * status characteristics are read.
     */
    public void setCharacteristicNotification(UUID uuid, boolean enabled) {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            Timber.tag(TAG).w("BluetoothAdapter not initialized");
            return;
        }

        BluetoothGattService bluetoothGattService = mBluetoothGatt
                .getService(Constants.UUID_CAR_INFORMATION_SERVICE);
        if (bluetoothGattService == null) {
            Timber.e("bluetoothGattService is null at setCharacteristicNotification");
            return;
        }
        BluetoothGattCharacteristic characteristic = bluetoothGattService
                .getCharacteristic(uuid);

        // Enables delivery on the phone side; the descriptor write below is what asks the device
        // to send.
        mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);

        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CONFIG_DESCRIPTOR);

        if (descriptor == null) {
            // With no descriptor there is no onDescriptorWrite callback, so the chain started by
            // initializeIndications stops here.
            return;
        }

        // Enabling writes the indication value, not the notification value; disabling writes the
        // disable value.
        descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE :
                BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        mBluetoothGatt.writeDescriptor(descriptor);
    }

    private void broadcastUpdate(final BluetoothGattCharacteristic characteristic) {
        final Intent intent = new Intent();

        // Only status 1, debug and card monitoring set an action; for any other characteristic the
        // intent is sent with no action and matches no filter from makeGattUpdateIntentFilter.
        if (Constants.UUID_STATUS_1.equals(characteristic.getUuid())) {
            intent.setAction(Constants.ACTION_STATUS_1_AVAILABLE);
            intent.putExtra(Constants.EXTRA_DATA, characteristic.getValue());
        }

        if (Constants.UUID_DEBUG.equals(characteristic.getUuid())) {
            intent.setAction(Constants.ACTION_DEBUG_AVAILABLE);
            intent.putExtra(Constants.EXTRA_DATA, characteristic.getValue());
        }

        if (Constants.UUID_CARD_MONITORING.equals(characteristic.getUuid())) {
            intent.setAction(Constants.ACTION_CARD_MONITORING_AVAILABLE);
            intent.putExtra(Constants.EXTRA_DATA, characteristic.getValue());
        }

        sendBroadcast(intent);
    }

    /**
     * Lets a client in the same process get this service instance directly after binding.
     */
    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void connect(BluetoothDevice device) {
        // autoConnect is false, so the system tries one direct connection instead of waiting in
        // the background for the device.
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
    }

    public void disconnect() {
        mBluetoothGatt.disconnect();
    }

    /**
     * Must succeed before writeValue and setCharacteristicNotification do anything, since both
     * check mBluetoothAdapter; the manager is cached, while the adapter is fetched again on each
     * call.
     */
    public boolean initialize() {
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                Timber.tag(TAG).e("Unable to initialize BluetoothManager.");
                return false;
            }
        }

        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Timber.tag(TAG).e("Unable to obtain a BluetoothAdapter.");
            return false;
        }

        return true;
    }
}
