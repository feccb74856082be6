/*
 * Callback from the play page to the device list, reporting each device whose stream opened or
 * failed.
 */
package com.hikvision.owner.function.video;

import com.hikvision.owner.function.video.realplay.bean.DeviceObj;

/**
 * 播放页通知设备列表：播放成功标记在线，失败标记离线
 */
public interface DeviceActionListener {

    void onDeviceOpened(DeviceObj deviceObj);

    void onDeviceClosed(DeviceObj deviceObj);
}
