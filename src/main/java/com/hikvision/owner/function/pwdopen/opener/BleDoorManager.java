/*
 * Opens a door over Bluetooth LE in one pass of scan, connect, command and reply. open stores the
 * callback and starts a scan guarded by a ten-second timeout. A newly seen device whose
 * advertisement carries a six-byte manufacturer entry ending 0x01, 0x00 supplies a four-byte key,
 * stops the scan, rearms the timeout and starts a GATT connection. After services are discovered,
 * notifications are enabled and the open command built from the key and password is written. The
 * first notification decides the outcome, which reaches BleCallback before cleanup closes the
 * connection and drops the callback and handler.
 */
package com.hikvision.owner.function.pwdopen.opener;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;

import com.hikvision.owner.function.main.ble.CommandUtil;
import com.hikvision.owner.function.main.ble.bean.BleDev;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BleDoorManager {

    /**
     * 蓝牙功能常量
     */
    private final static String TAG = "BleManager";
    /**
     * Used twice: for the scan phase in startScan, and again by handleScanResult for the whole
     * connect-to-reply phase; 10 * 1000 = 10000 ms each.
     */
    private static final int SCAN_TIMEOUT_MS = 10 * 1000;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the manager, so
     * both timeout runnables run there; cleanup later sets this field to null.
     */
    private Handler handler = new Handler();

    private static final UUID SERVICE_UUID = UUID.fromString("f6ec37db-bda1-46ec-a43a-6d86de88561d");
    private static final UUID writeCharacteristicUuid = UUID.fromString("af20fbac-2518-4998-9af7-af42540731b3");
    private static final UUID notifyCharacteristicUuid = UUID.fromString("af20fbac-2518-4998-9af7-af42540731b4");
    /**
     * The standard Client Characteristic Configuration descriptor; writing
     * ENABLE_NOTIFICATION_VALUE to it is what makes the peripheral push replies to
     * onCharacteristicChanged.
     */
    private static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Devices already examined in this scan; the contains check relies on BleDev's equals, so
     * repeated reports of one device are not parsed again.
     */
    private final List<BleDev> scannedDevices = new ArrayList<>();
    private final List<BleDev> foundDevices = new ArrayList<>();
    private BluetoothLeScanner scanner;
    private BluetoothGatt gatt;
    /**
     * Set on STATE_CONNECTED; findService returns null while it is false, and once it is true
     * onConnectionStateChange ignores every later state change.
     */
    private boolean connected = false;

    private BleCallback callback;
    private String password;
    private Context context;
    /**
     * Filled from bytes 0..3 of the matching advertisement and handed to CommandUtil.keyB as the
     * same array, not a copy.
     */
    private byte[] key = new byte[4]; // 4 字节的 Key B
    /**
     * Reset at each phase boundary so each "openDoor" log shows the length of one phase: scan,
     * connect, discovery, send and reply.
     */
    private long startTime;

    /**
     * Runs for each advertisement report; any exception while parsing is logged and swallowed, so
     * the scan keeps running.
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            try {
                Log.d(TAG, "onScanResult,getAddress: " + result.getDevice().getAddress());
                handleScanResult(result);
            } catch (Exception e) {
                Log.d(TAG, "onScanResult: crash");
                e.printStackTrace();
            }
        }
    };


    /**
     * Continues the sequence started by connect: connection, service discovery, notification
     * setup, command write and reply.
     */
    public BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {

            BluetoothDevice device = gatt.getDevice();
            Log.i(TAG, String.format("onConnectionStateChange:%s,%s,%s,%s", device.getName(),
                    device.getAddress(), status, newState));

            // Once connected is true every later callback returns here, so the DISCONNECTED branch
            // below only takes effect before a connection is made.
            if (connected) {
                return;
            }

            switch (newState) {
                case BluetoothProfile.STATE_CONNECTED:
                    Log.d(TAG, "BluetoothProfile.STATE_CONNECTED ");
                    connected = true;
                    // 启动服务发现
                    BleDoorManager.this.gatt.discoverServices();
                    Log.d("openDoor", "bleCreateTime=" + (System.currentTimeMillis() - startTime));
                    startTime = System.currentTimeMillis();
                    break;
                case BluetoothProfile.STATE_DISCONNECTED:
                    Log.d(TAG, "BluetoothProfile.STATE_DISCONNECTED");
                    connected = false;
                    break;
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Only success continues; GATT_FAILURE maps to ERROR_CONNECT_FAILED and any other
            // status to ERROR_CONNECTION, both ending in cleanup through reportFailure.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.d("openDoor", "bleConnectTime=" + (System.currentTimeMillis() - startTime));
                startTime = System.currentTimeMillis();
                // When this returns false nothing is written, and the connection timeout posted in
                // handleScanResult later reports ERROR_CONNECTION_EXCEPTION.
                boolean result = enableNotification();
                Log.d(TAG, "onServicesDiscovered: result=" + result);
                // enableNotification writes the open command, or onDescriptorWrite does once
                // notifications are enabled, so the reply can arrive through onCharacteristicChanged.
            } else if (status == BluetoothGatt.GATT_FAILURE) {
                // 连接蓝牙失败
                reportFailure(ErrorCode.ERROR_CONNECT_FAILED);
            } else {
                // 蓝牙连接出错
                reportFailure(ErrorCode.ERROR_CONNECTION);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Log.d(TAG, "onCharacteristicWrite: ");
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            UUID characteristicUuid = characteristic.getUuid();
            try {
                // Takes the same monitor as the synchronized reportFailure and cleanup, so a reply
                // and a timeout failure cannot interleave their use of callback and gatt.
                synchronized (BleDoorManager.this) {
                    // 回复码为 0 且前 6 字节不全为 0 时视为开门成功
                    byte[] value = characteristic.getValue();
                    // Example: a 7-byte reply with value[6] == 0 and value[2] == 5 succeeds; a
                    // reply of 6 bytes or fewer, a nonzero value[6], or zeros in all of bytes 0..5
                    // fails. The length check also keeps hasNonZeroBytes within bounds, and a null
                    // callback sends even a good reply to reportFailure.
                    if (callback != null && value.length > 6 && value[6] == 0 && hasNonZeroBytes(value)) {
                        Log.d(TAG, "通知Characteristic[" + characteristicUuid + "]:\n "
                                + "蓝牙回复码：" + value[6]);
                        Log.d("openDoor", "backTime=" + (System.currentTimeMillis() - startTime));
                        callback.onSuccess();
                        // Removes the pending connection timeout, so it cannot report a failure
                        // after this success.
                        cleanup();
                    } else {
                        reportFailure(ErrorCode.ERROR_OPEN_FAILED);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                reportFailure(ErrorCode.ERROR_OPEN_FAILED);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Only the notification-enable descriptor triggers the command, and the write status
            // is not checked before sending.
            if (CLIENT_CONFIG_UUID.equals(descriptor.getUuid())) {
                sendOpenCommand();
            }
        }
    };

    /**
     * Requires at least 6 bytes and looks only at indexes 0..5; the caller's length check
     * guarantees this.
     */
    private boolean hasNonZeroBytes(byte[] data) {
        for (int i = 0; i < 6; i++) {
            if (data[i] != 0x00) {
                return true;
            }
        }
        return false;
    }

    public BleDoorManager(Context context, String password) {
        this.context = context;
        this.password = password;
    }

    /**
     * Whichever outcome is reported first clears the callback through cleanup, so later events
     * reach no listener.
     */
    public void open(BleCallback callback) {
        this.callback = callback;
        startScan();
    }

    /**
     * Cancels scanning, pending timeouts and the connection without notifying the callback; unlike
     * cleanup, it keeps the handler.
     */
    public void stop() {
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (callback != null) {
            callback = null;
        }
        closeGatt();
    }

    private void startScan() {
        startTime = System.currentTimeMillis();
        scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        scanner.startScan(scanCallback);
        // If no matching device is seen within 10 s the scan stops and ERROR_NO_DEVICE is
        // reported; a match in handleScanResult removes this runnable first.
        handler.postDelayed(() -> {
            scanner.stopScan(scanCallback);
            reportFailure(ErrorCode.ERROR_NO_DEVICE);
        }, SCAN_TIMEOUT_MS);
    }

    private void handleScanResult(ScanResult result) {
        BleDev bleDev = new BleDev(result.getDevice(), result);
        // Each device's manufacturer data is parsed only on its first report in this scan.
        if (!scannedDevices.contains(bleDev)) {
            scannedDevices.add(bleDev);
            SparseArray<byte[]> manufacturerData = result.getScanRecord().getManufacturerSpecificData();
            if (manufacturerData == null) {
                Log.d(TAG, "ManufacturerSpecificData is empty!");
                return;
            }

            for (int i = 0; i < manufacturerData.size(); i++) {
                byte[] bytes = manufacturerData.valueAt(i);
                // Example: a 6-byte entry whose bytes 4 and 5 are 0x01 and 0x00 is accepted and
                // its bytes 0..3 become the key; entries of any other length or ending are
                // skipped.
                if (bytes != null && bytes.length == 6) {
                    if (bytes[4] == (byte) 0x01 && bytes[5] == (byte) 0x00) {
                        System.arraycopy(bytes, 0, key, 0, 4);
                        CommandUtil.keyB = key;
                        scanner.stopScan(scanCallback);
                        // Replaces the scan timeout with a fresh 10 s timeout that covers
                        // connecting, discovery, the command write and the reply.
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(() -> reportFailure(ErrorCode.ERROR_CONNECTION_EXCEPTION), SCAN_TIMEOUT_MS);
                        Log.d("openDoor", "scanBleTime=" + (System.currentTimeMillis() - startTime));
                        startTime = System.currentTimeMillis();
                        connect(bleDev.dev);
                    }
                }
            }
        }
    }

    private void connect(BluetoothDevice dev) {
        // autoConnect false asks for a direct connection attempt; progress is reported to
        // gattCallback, and the returned object is what the other methods use.
        gatt = dev.connectGatt(context, false, gattCallback);
        Log.d(TAG, String.format("与[%s]开始连接............", dev));
    }

    private void closeGatt() {
        if (gatt != null) {
            Log.d(TAG, "closeConn");
            // Disconnects and then releases the client; nulling gatt makes a second call do
            // nothing.
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }

    /**
     * Returns false when not connected, when the service is absent, or when notification setup
     * fails. Otherwise the open command is sent now, or from onDescriptorWrite.
     */
    private boolean enableNotification() {
        BluetoothGattService service = findService(SERVICE_UUID);
        if (service != null) {
            BluetoothGattCharacteristic notifyCharacteristic = service.getCharacteristic(notifyCharacteristicUuid);
            // This enables notifications only on the phone's side; the peripheral is told through
            // the descriptor write below.
            if (!gatt.setCharacteristicNotification(notifyCharacteristic, true)) {
                return false;
            }
            BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(CLIENT_CONFIG_UUID);
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            // With no descriptor, or when the write cannot be started, the command goes out at
            // once; otherwise it waits for onDescriptorWrite so the two writes are not issued
            // together.
            if (descriptor == null || !gatt.writeDescriptor(descriptor)) {
                sendOpenCommand();
            }
            return true;
        }
        return false;
    }

    /**
     * 通过UUID查找对应服务
     */
    private BluetoothGattService findService(UUID serviceUUID) {
        // Lookups made before STATE_CONNECTED return null instead of using gatt.
        if (!connected) {
            Log.d(TAG, "没有连接: ");
            return null;
        }
        BluetoothGattService bluetoothGattService = gatt.getService(serviceUUID);
        if (bluetoothGattService == null) {
            Log.d(TAG, "没有找到服务UUID=" + serviceUUID);
        }
        return bluetoothGattService;
    }

    private void sendOpenCommand() {
        byte[] mixedKey = CommandUtil.mixKeys();
        // Combines the mixed key from CommandUtil with the password given to the constructor.
        byte[] comm = CommandUtil.createCommandRequest(mixedKey, this.password);
        writeCommand(comm);
    }

    private void writeCommand(byte[] comm) {
        // 查找服务结果
        BluetoothGattService service = findService(SERVICE_UUID);
        if (service != null) {
            BluetoothGattCharacteristic writeCharacteristic = service.getCharacteristic(writeCharacteristicUuid);
            writeCharacteristic.setValue(comm);
            // The returned flag is not checked and onCharacteristicWrite only logs, so the outcome
            // is settled by the notification or by the timeout.
            gatt.writeCharacteristic(writeCharacteristic);
            Log.d("openDoor", "sendTime=" + (System.currentTimeMillis() - startTime));
            startTime = System.currentTimeMillis();
        } else {
            Log.d(TAG, "performCommand: null");
        }
    }

    /**
     * Maps the code to a message; ERROR_OPEN_FAILED and any unlisted code keep the default "开门失败".
     * cleanup runs even when no callback is set.
     */
    private synchronized void reportFailure(int code) {
        // 定义错误信息
        String errorMessage = "开门失败";

        switch (code) {
            case ErrorCode.ERROR_NO_DEVICE:
                errorMessage = "没有找到可连接的设备";
                break;
            case ErrorCode.ERROR_CONNECTION:
                errorMessage = "蓝牙连接出错";
                break;
            case ErrorCode.ERROR_CONNECT_FAILED:
                errorMessage = "连接蓝牙失败";
                break;
            case ErrorCode.ERROR_CONNECTION_EXCEPTION:
                errorMessage = "蓝牙连接中异常";
                break;
        }
        if (callback != null) {
            Log.d(TAG, "蓝牙失败原因：" + errorMessage);
            callback.onFailure(errorMessage);
        }
        cleanup();
    }

    /**
     * Removing the handler's messages cancels whichever timeout is pending; the handler is then
     * nulled.
     */
    private synchronized void cleanup() {
        closeGatt();
        if (callback != null) {
            callback = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public interface BleCallback {
        /**
         * 开门成功
         */
        void onSuccess();

        /**
         * 开门失败
         *
         * @param error 失败原因
         */
        void onFailure(String error);
    }

    /**
     * Only reportFailure reads these codes; BleCallback receives the message string, never the
     * number.
     */
    public interface ErrorCode {
        /**
         * 开锁失败
         */
        int ERROR_OPEN_FAILED = -1;
        /**
         * 扫描超时，蓝牙未能找到设备
         */
        int ERROR_NO_DEVICE = 1;

        /**
         * 连接蓝牙失败
         */
        int ERROR_CONNECT_FAILED = 2;

        /**
         * 连接蓝牙出错
         */
        int ERROR_CONNECTION = 3;

        /**
         * 找到设备后连接超时
         */
        int ERROR_CONNECTION_EXCEPTION = 4;
    }

}
