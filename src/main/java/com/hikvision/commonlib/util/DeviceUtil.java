/*
 * Reads device state through the BaseApp application context or a passed Context: the Wi-Fi MAC
 * address, network connectivity, the package name, external storage state and free space, and the
 * navigation bar height; it also wakes the screen and releases the keyguard. The methods are
 * independent static calls with no shared state, and each looks up its system service anew.
 */
package com.hikvision.commonlib.util;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;

import com.hikvision.commonlib.base.BaseApp;

import java.io.File;
import java.util.Objects;

public final class DeviceUtil {

    /**
     * 获取物理地址
     *
     * @return
     */
    public static String getMacAddress2() {
        String macAddress = null;
        // Turns Wi-Fi on before reading the connection info, so calling this also requests a
        // change of the radio state.
        WifiManager wifiManager = (WifiManager) BaseApp.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        macAddress = wifiInfo.getMacAddress();
        return macAddress;
    }

    /**
     * 网络是否可用
     *
     * @return
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApp.getApplication().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // True only when a connectivity service exists, an active network is reported and that
        // network is connected; any missing piece yields false.
        return !(info == null || !info.isConnected());
    }

    /**
     * 获取包名
     * @return
     */
    public static String getPackageName(){

        return BaseApp.getApplication().getApplicationContext().getApplicationContext().getPackageName();
    }

    /**
     * 判断外部存储卡是否可用
     * @return
     */
    public static boolean isExternalStorageMounted(){

       return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取外部内存剩余容量
     * @return
     */
    public static long getAvailableStorageSize(){

        File path = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(path.getPath());
        // Both values are long before multiplying, so large volumes do not overflow: 4096-byte
        // blocks times 1,000,000 free blocks gives 4,096,000,000 bytes, beyond the int range.
        long blockSize = statFs.getBlockSize();
        long blocks = statFs.getAvailableBlocks();
        return blockSize*blocks;
    }

    /**
     *  获取外部存储的根路径
     * @return
     */
    public static File getExternalStorageDirectory(){
        return Environment.getExternalStorageDirectory();
    }

    /**
     * 获取底部虚拟按键盘的高度
     * @return
     */
    public static int getNavigationBarHeight(Context activity){

        int height = 0;
        Resources resources = activity.getResources();
        // Looks the dimension up by name in the platform's own resources, so the height comes from
        // the system rather than from the app.
        int resourceId=resources.getIdentifier("navigation_bar_height","dimen","android");
        //获取NavigationBar的高度
        height=resources.getDimensionPixelSize(resourceId);

        return height;
    }

    @SuppressLint("MissingPermission")
    public static void wakeUpScreen(Context context) {
        PowerManager powerManager= (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A bright wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen on when it is off; it is
        // released right after being acquired, with the 10-second timeout as an upper bound.
        // requireNonNull throws NullPointerException if the service is unavailable.
        if (!Objects.requireNonNull(powerManager).isScreenOn()) {
            @SuppressLint("InvalidWakeLockTag")
            PowerManager.WakeLock wl = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP|
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            //点亮屏幕
            wl.acquire(10000 /*10 seconds*/);
            //释放
            wl.release();
        }
        KeyguardManager km= (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock kl = Objects.requireNonNull(km).newKeyguardLock("unLock");
        //解锁
        kl.reenableKeyguard();
        //禁用锁屏键盘
        kl.disableKeyguard();
    }
}
