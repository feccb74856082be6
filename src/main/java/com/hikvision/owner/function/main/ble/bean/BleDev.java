/*
 * Wraps a found Bluetooth device so that wrappers compare by the device they hold.
 */
package com.hikvision.owner.function.main.ble.bean;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

/**
 * 扫描到的蓝牙设备，按设备（地址）判等
 */
public class BleDev {
    public BluetoothDevice dev;

    public BleDev(BluetoothDevice dev, ScanResult scanResult) {
        this.dev = dev;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash both come from dev, so two wrappers of one device count as one in sets
        // and contains checks; dev must be non-null here.
        return o instanceof BleDev && dev.equals(((BleDev) o).dev);
    }

    @Override
    public int hashCode() {
        return dev.hashCode();
    }
}
