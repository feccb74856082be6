// Stand-in for the EZ open video SDK's probed device: whether it takes AP setup (2 = yes).
package com.videogo.openapi.bean;

public class EZProbeDeviceInfo {
    private final int supportAP;

    public EZProbeDeviceInfo(int supportAP) {
        this.supportAP = supportAP;
    }

    public int getSupportAP() {
        return supportAP;
    }
}
