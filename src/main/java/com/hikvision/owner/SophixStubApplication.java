/*
 * Boots the Sophix hotfix library before the app's real application class, MyApplication, which is
 * named through @SophixEntry on the nested stub class. Initialization runs in attachBaseContext,
 * so patches are set up before onCreate and before the real application starts.
 */
package com.hikvision.owner;

import android.content.Context;
import android.support.annotation.Keep;
import android.util.Log;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixStubApplication extends SophixApplication {
    private final String tag = "SophixStubApplication";
    private final String appId = "YOUR_APP_ID";
    private final String appSecret = "YOUR_APP_SECRET";
    private final String rsaSecret = "YOUR_RSA_SECRET";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        initSophix();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private void initSophix() {
        // Written as a literal rather than read from BuildInfo.VERSION_CODE, so changing one does
        // not change the other.
        String appVersion = "27";
        final SophixManager instance = SophixManager.getInstance();
        instance.setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData(appId, appSecret, rsaSecret)
                .setEnableDebug(true)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                        // Only load codes 1 and 12 are logged, with the meanings their messages
                        // give; any other code is ignored.
                        if (code == 1) {
                            Log.i(tag, "sophix load patch success!");
                        } else if (code == 12) {
                            Log.i(tag, "sophix preload patch success. restart app to make effect.");
                        }
                    }
                }).initialize();
    }

    // Points Sophix at the real application class
    @Keep
    @SophixEntry(MyApplication.class)
    static class RealApplicationStub {

    }
}
