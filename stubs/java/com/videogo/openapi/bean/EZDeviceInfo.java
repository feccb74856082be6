// Stand-in for the EZ open video SDK's device info: its cameras.
package com.videogo.openapi.bean;

import java.util.List;

public class EZDeviceInfo {
    private final List<EZCameraInfo> cameraInfoList;

    public EZDeviceInfo(List<EZCameraInfo> cameraInfoList) {
        this.cameraInfoList = cameraInfoList;
    }

    public List<EZCameraInfo> getCameraInfoList() {
        return cameraInfoList;
    }
}
