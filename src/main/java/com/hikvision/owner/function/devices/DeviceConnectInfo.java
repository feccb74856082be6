/*
 * Mutable holder of one device's pairing data: name, serial, code, Wi-Fi name and password, a
 * connect mode, and an exists flag. Every field has a plain getter and setter with no validation,
 * so when one instance is used by several pages, the last value written is the one the next reader
 * sees.
 */
package com.hikvision.owner.function.devices;

/**
 * 设备配网信息，配网各页面共用（DeviceConnectConstants.deviceConnectInfo）
 */
public class DeviceConnectInfo {
    private String deviceName;
    private String deviceSerial;
    private String deviceCode;
    private String wifiName;
    /**
     * Password for the Wi-Fi network named by wifiName.
     */
    private String password;
    /**
     * 0 已存在的设备，1 AP 配网，2 smart 配网
     */
    private int connectType;
    /**
     * Independent of connectType: setConnectType(0) does not change this flag, so callers must
     * keep the two consistent themselves.
     */
    private boolean exist;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getConnectType() {
        return connectType;
    }

    /**
     * Accepts any int; values outside the three listed modes are stored unchanged.
     */
    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }
}
