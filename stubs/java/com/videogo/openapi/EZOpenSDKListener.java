// Stand-in for the EZ open video SDK's listener holder: the smart Wi-Fi setup callback.
package com.videogo.openapi;

public class EZOpenSDKListener {
    public interface EZStartConfigWifiCallback {
        void onStartConfigWifiCallback(String deviceSerial, EZConstants.EZWifiConfigStatus status);
    }
}
