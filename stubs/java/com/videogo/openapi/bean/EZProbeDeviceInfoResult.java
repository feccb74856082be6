// Stand-in for the EZ open video SDK's device probe result.
package com.videogo.openapi.bean;

public class EZProbeDeviceInfoResult {
    private final EZProbeDeviceInfo info;

    public EZProbeDeviceInfoResult(EZProbeDeviceInfo info) {
        this.info = info;
    }

    public EZProbeDeviceInfo getEZProbeDeviceInfo() {
        return info;
    }
}
