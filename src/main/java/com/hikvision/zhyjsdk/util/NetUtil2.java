/*
 * Reads network state through the application context taken from the CallController singleton,
 * which must already hold a context before any method here runs.
 */
package com.hikvision.zhyjsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.hikvision.zhyjsdk.CallController;

public final class NetUtil2 {

    public static String getWifiMacAddress() {
        WifiManager wifi = (WifiManager) CallController.getInstance().getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // Turns Wi-Fi on as a side effect before reading the connection info.
        wifi.setWifiEnabled(true);
        WifiInfo info = wifi.getConnectionInfo();
        String macAddress = info.getMacAddress();
        return macAddress;
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) CallController.getInstance().getContext().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // With no active network this reports false.
        if (activeNetworkInfo != null) {
            return activeNetworkInfo.isConnected();
        }
        return false;
    }

    public static String getAppPackageName() {
        // SessionPrefs uses this value as the first part of its preferences file name.
        return CallController.getInstance().getContext().getPackageName();
    }
}
