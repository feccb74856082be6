// Stand-in for the EZ open video SDK entry point: accepts any app key and token, makes stand-in players,
// keeps each device's video level and SD cards in memory and finds one recording per searched day.
package com.videogo.openapi;

import android.app.Application;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZAccessToken;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.EZStorageStatus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Ignores every device serial and camera number: one video level, one card list and one Wi-Fi
 * network serve all devices, and each call answers at once without asking the platform.
 */
public class EZOpenSDK {
    private static EZOpenSDK instance;
    public String accessToken;
    public int videoLevel = 2;
    public final List<EZStorageStatus> storages = new ArrayList<>(Collections.singletonList(new EZStorageStatus()));

    public static String getVersion() {
        return "stand-in";
    }

    /**
     * getInstance gives null until initLib has run, and the app key and secret are never checked.
     */
    public static void initLib(Application application, String appKey) {
        if (instance == null) instance = new EZOpenSDK();
    }

    public static void initLib(Application application, String appKey, String appSecret) {
        initLib(application, appKey);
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
        // Both statuses are reported on the caller's thread before startConfigWifi returns,
        // whereas the SDK reports them later as the device joins the network.
        callback.onStartConfigWifiCallback(deviceSerial, EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONNECTED);
        callback.onStartConfigWifiCallback(deviceSerial, EZConstants.EZWifiConfigStatus.DEVICE_PLATFORM_REGISTED);
    }

    public void stopConfigWiFi() {
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public EZAccessToken getEZAccessToken() {
        return new EZAccessToken(accessToken);
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer();
    }

    public void releasePlayer(EZPlayer player) {
        player.release();
    }

    public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        return new EZDeviceInfo(Collections.singletonList(new EZCameraInfo(1, videoLevel)));
    }

    public boolean setVideoLevel(String deviceSerial, int cameraNo, int level) throws BaseException {
        videoLevel = level;
        return true;
    }

    public List<EZStorageStatus> getStorageStatus(String deviceSerial) throws BaseException {
        return storages;
    }

    public boolean formatStorage(String deviceSerial, int index) throws BaseException {
        storages.get(index).status = 3;
        return true;
    }

    public List<EZDeviceRecordFile> searchRecordFileFromDevice(String deviceSerial, int cameraNo, Calendar start, Calendar end) throws BaseException {
        EZDeviceRecordFile file = new EZDeviceRecordFile();
        file.setStartTime(hour(start, 8));
        file.setStopTime(hour(start, 9));
        return Collections.singletonList(file);
    }

    public List<EZCloudRecordFile> searchRecordFileFromCloud(String deviceSerial, int cameraNo, Calendar start, Calendar end) throws BaseException {
        EZCloudRecordFile file = new EZCloudRecordFile();
        file.setStartTime(hour(start, 10));
        file.setStopTime(hour(start, 11));
        return Collections.singletonList(file);
    }

    private static Calendar hour(Calendar day, int hour) {
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        return c;
    }
}
