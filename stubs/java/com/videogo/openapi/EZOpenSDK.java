// Stand-in for the EZ open video SDK entry point: accepts any app key and token, makes stand-in players.
package com.videogo.openapi;

import android.app.Application;

public class EZOpenSDK {
    private static EZOpenSDK instance;
    private String accessToken;

    public static String getVersion() {
        return "stand-in";
    }

    public static void initLib(Application application, String appKey) {
        if (instance == null) instance = new EZOpenSDK();
    }

    public static void initLib(Application application, String appKey, String appSecret) {
        if (instance == null) instance = new EZOpenSDK();
    }

    public static EZOpenSDK getInstance() {
        return instance;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer();
    }

    public void releasePlayer(EZPlayer player) {
        player.stopRealPlay();
        player.stopVoiceTalk();
    }
}
