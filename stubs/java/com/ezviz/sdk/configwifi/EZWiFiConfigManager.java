// Stand-in for the EZ Wi-Fi setup library's manager: stopping AP setup does nothing here.
package com.ezviz.sdk.configwifi;

public class EZWiFiConfigManager {
    public static void stopAPConfig() {
    }
}
