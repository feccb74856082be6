/*
 * Chooses a location provider name from the providers the LocationManager reports as enabled.
 */
package com.hikvision.commonlib.util;

import android.content.Context;
import android.location.LocationManager;
import android.util.Log;

import java.util.List;

/**
 * 定位工具类
 */
public class LocationProviderUtil {

    private static String TAG= "";

    /**
     * 获取定位所用的驱动
     * @param manager
     * @param context
     * @return
     */
    public static String getBestProvider(LocationManager manager, Context context){
        // getProviders(true) lists only enabled providers; network is preferred over GPS when both
        // are on, and null is returned, with a log line, when neither is available.
        List<String> list = manager.getProviders(true);
        String provider;
        if(list.contains(LocationManager.NETWORK_PROVIDER)){
            provider = LocationManager.NETWORK_PROVIDER;
        }else if(list.contains(LocationManager.GPS_PROVIDER)){
            provider = LocationManager.GPS_PROVIDER;
        }else{
            Log.i(TAG, "定位器没有获取");
            provider = null;
        }
        return provider;
    }

}
