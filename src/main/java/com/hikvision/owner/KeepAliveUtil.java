/*
 * Starts the KeepLive service in energy mode with a foreground notification, but only from the
 * app's main process. The main process is found by comparing the package name with the name of the
 * process that owns the current pid. Tapping the notification opens MainActivity in a new task.
 * Any exception during setup is printed and swallowed, and keep-alive stays off.
 */
package com.hikvision.owner;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fanjun.keeplive.KeepLive;
import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.ForegroundNotificationClickListener;
import com.fanjun.keeplive.config.KeepLiveService;
import com.hikvision.owner.function.main.MainActivity;

/**
 * 功能描述:app保活工具类
 */
public class KeepAliveUtil {

    private static final String TAG = "LiveUtil";

    /**
     * 开启保活
     */
    public static void startKeepLive(Context context) {
        try {
            boolean isMainProcess = context.getApplicationContext().getPackageName().equals(
                    getCurrentProcessName(context)
            );
            // The app's other processes return here, so only the main process starts keep-alive.
            if (!isMainProcess) {
                Log.d(TAG, "onCreate: isMainProcess = " + isMainProcess);
                return;
            }
            ForegroundNotification foregroundNotification = new ForegroundNotification(
                    "\"示例应用\"正在运行",
                    "点击进入应用",
                    R.mipmap.ic_launcher_owner_app,
                    new ForegroundNotificationClickListener() {
                        @Override
                        public void foregroundNotificationClick(Context context, Intent intent) {
                            Intent newIntent = new Intent(context, MainActivity.class);
                            // Needed because the callback's context need not be an Activity, and
                            // starting an activity from a non-Activity context requires a new
                            // task.
                            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(newIntent);
                        }
                    }
            );
            KeepLive.startWork(context, KeepLive.RunMode.ENERGY, foregroundNotification, new KeepLiveService() {
                @Override
                public void onWorking() {
                    Log.d(TAG, "onWorking: ");
                }

                @Override
                public void onStop() {
                    Log.d(TAG, "onStop: ");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断当前进程的名称
     */
    private static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService
                (Context.ACTIVITY_SERVICE);
        // Scans the running processes for this pid. If none matches, the empty name never equals
        // the package name, and keep-alive is not started.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

}
