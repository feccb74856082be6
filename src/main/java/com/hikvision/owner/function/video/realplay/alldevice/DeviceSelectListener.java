package com.hikvision.owner.function.video.realplay.alldevice;

import com.hikvision.owner.function.video.realplay.bean.DeviceObj;

/**
 * position is the tapped row, or 0 when the first device is auto-selected. fragTag is the sender's
 * simple class name.
 */
public interface DeviceSelectListener {
    /**
     *
     * 当列表项被选中
     * @param device 选中的数据项
     * @param fragTag 选中事件来源的Fragment
     */
    void onDeviceSelected(DeviceObj device, String fragTag, int position);
}
