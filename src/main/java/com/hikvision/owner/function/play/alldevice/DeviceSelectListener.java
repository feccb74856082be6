/*
 * Callback for a picked device, with a tag naming the source screen and its list position.
 */
package com.hikvision.owner.function.play.alldevice;

import com.hikvision.owner.function.video.realplay.bean.DeviceObj;

public interface DeviceSelectListener {

    void onDeviceSelected(DeviceObj obj, String fragmentTag, int position);

}
