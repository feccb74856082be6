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

    // Wi-Fi setup: the probe reports supportAP (2 = the device can take AP setup); both setups store
    // the network given and report success at once.
    public int supportAP = 2;
    public String wifiSsid, wifiPassword;

    public com.videogo.openapi.bean.EZProbeDeviceInfoResult probeDeviceInfo(String deviceSerial, String deviceType) {
        return new com.videogo.openapi.bean.EZProbeDeviceInfoResult(new com.videogo.openapi.bean.EZProbeDeviceInfo(supportAP));
    }

    public void startAPConfigWifiWithSsid(String ssid, String password, String deviceSerial, String verifyCode,
                                          com.videogo.wificonfig.APWifiConfig.APConfigCallback callback) {
        wifiSsid = ssid;
        wifiPassword = password;
        callback.onSuccess();
    }

    public void stopAPConfigWifiWithSsid() {
    }

    public void startConfigWifi(android.content.Context context, String deviceSerial, String ssid, String password,
                                EZConstants.EZWiFiConfigMode mode, EZOpenSDKListener.EZStartConfigWifiCallback callback) {
        wifiSsid = ssid;
        wifiPassword = password;
        callback.onStartConfigWifiCallback(deviceSerial, EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONNECTED);
        callback.onStartConfigWifiCallback(deviceSerial, EZConstants.EZWifiConfigStatus.DEVICE_PLATFORM_REGISTED);
    }

    public void stopConfigWiFi() {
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
