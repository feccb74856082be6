// Stand-in for the EZ open video SDK's AP Wi-Fi setup: its callback.
package com.videogo.wificonfig;

public class APWifiConfig {
    public interface APConfigCallback {
        void onSuccess();

        void OnError(int code);
    }
}
