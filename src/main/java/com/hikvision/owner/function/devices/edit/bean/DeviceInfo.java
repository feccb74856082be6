/*
 * Read-only details of one indoor unit: its id, name, serial and model, and the building, unit and
 * room it belongs to. There are no setters, so every field stays null unless populated from
 * outside.
 */
package com.hikvision.owner.function.devices.edit.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 室内机详情，作为 Intent 参数传给改名页面
 */
public class DeviceInfo implements RetrofitBean {
    private String deviceId;
    private String deviceName;
    private String deviceSerial;
    private String deviceModel;
    /**
     * The location is held as three separate name strings rather than one combined address.
     */
    private String buildingName;
    private String unitName;
    private String roomName;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getRoomName() {
        return roomName;
    }
}
