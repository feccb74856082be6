package com.hikvision.owner;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import android.content.Intent;

import com.hikvision.commonlib.base.BaseApp;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.owner.function.devices.DeviceConnectConstants;
import com.hikvision.owner.function.devices.DeviceConnectInfo;
import com.hikvision.owner.function.userinfo.changeuserinfo.DetailResObj;
import com.hikvision.owner.support.Stand;

import com.videogo.openapi.EZOpenSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Every activity of the launcher's ring of folders opens, signed in as login leaves it: its layout
 * holds the views its bindings look up, of the types they are cast to.
 */
@RunWith(RobolectricTestRunner.class)
public class RingActivitiesTest {
    private static final String[] RING = {"main", "login", "start", "functionlist", "tenementcheck", "userinfo",
            "house", "addpeople", "addface", "devices", "lock", "visit"};

    @Test
    public void everyRingActivityOpens() throws Exception {
        Stand.start();
        BaseApp app = (BaseApp) BaseApp.getApplication();
        PrefsStore.setToken(app, "t");
        PrefsStore.setUserId(app, "u1");
        PrefsStore.setCommunityId(app, "c1");
        // What the screens before them hand on: the video SDK the home page sets up, the Wi-Fi setup
        // chain's shared info, the profile, the locks.
        EZOpenSDK.initLib(app, "key");
        DeviceConnectConstants.deviceConnectInfo = new DeviceConnectInfo();
        Intent extras = new Intent().putExtra("user_info", new DetailResObj.DataBean())
                .putExtra("device_list", new ArrayList<>());
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        int opened = 0;
        for (ActivityInfo info : activities) {
            if (!inRing(info.name)) {
                continue;
            }
            try {
                ActivityController<? extends Activity> controller =
                        Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), extras).setup();
                controller.pause().stop().destroy();
                opened++;
            } catch (Throwable t) {
                failed.add(info.name + ": " + t);
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
        assertTrue(opened > 40);
    }

    private static boolean inRing(String name) {
        for (String folder : RING) {
            if (name.startsWith("com.hikvision.owner.function." + folder + ".")) {
                return true;
            }
        }
        return false;
    }
}
