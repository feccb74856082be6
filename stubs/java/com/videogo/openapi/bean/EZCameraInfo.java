// Stand-in for the EZ open video SDK's camera info: the qualities a camera offers and the one it uses.
package com.videogo.openapi.bean;

import com.videogo.openapi.EZConstants.EZVideoLevel;

import java.util.ArrayList;

public class EZCameraInfo {
    private final int cameraNo;
    private final int videoLevel;

    public EZCameraInfo(int cameraNo, int videoLevel) {
        this.cameraNo = cameraNo;
        this.videoLevel = videoLevel;
    }

    public int getCameraNo() {
        return cameraNo;
    }

    public EZVideoLevel getVideoLevel() {
        return EZVideoLevel.values()[videoLevel];
    }

    public ArrayList<EZVideoQualityInfo> getVideoQualityInfos() {
        ArrayList<EZVideoQualityInfo> list = new ArrayList<>();
        for (EZVideoLevel level : EZVideoLevel.values()) list.add(new EZVideoQualityInfo(level.name(), level.getVideoLevel()));
        return list;
    }
}
