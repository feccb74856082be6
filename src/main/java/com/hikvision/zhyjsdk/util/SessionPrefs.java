/*
 * Stores session and account strings in a private SharedPreferences file: session id, user name,
 * the EZ and sub EZ access tokens, an app key, a device token, server address and port, and a
 * sub-account id. Each getter and setter opens the file anew through the CallController
 * singleton's context, so that context must be set first. The file name is the app package name
 * followed by PREFS_NAME. Setters write with commit, which finishes the disk write before
 * returning, and getters return an empty string for any key never set.
 */
package com.hikvision.zhyjsdk.util;

import android.content.Context;

import com.hikvision.zhyjsdk.CallController;

public class SessionPrefs {

    /**
     * This is only a suffix; the real file name puts the package name in front of it.
     */
    private static final String PREFS_NAME = "sharedPreferences";
    /**
     * These strings are the stored key names, so changing one loses the value already saved under
     * the old name.
     */
    private static final String KEY_SESSION_ID = "SESSION_ID";
    private static final String KEY_USERNAME = "USERNAME";
    private static final String KEY_EZ_ACCESS_TOKEN = "EZ_ACCESS_TOKEN";
    private static final String KEY_EZ_APP_KEY = "EZ_APP_KEY";
    private static final String KEY_DEVICE_TOKEN = "DEVICE_TOKEN";
    private static final String KEY_SERVER_IP = "SERVER_IP";
    private static final String KEY_SERVER_PORT = "SERVER_PORT";
    /**
     * The stored spellings drop the underscore before TOKEN and ID that the constant names have,
     * and existing data depends on the spelling as written.
     */
    private static final String KEY_SUB_EZ_ACCESS_TOKEN = "SUB_EZ_ACCESSTOKEN";
    private static final String KEY_SUB_EZ_ACCOUNT_ID = "SUB_EZ_ACCOUNTID";

    public static void setSessionId(String sessionId) {
        // The boolean from commit is discarded, so a failed write is not reported to the caller.
        CallController.getInstance().getContext().getSharedPreferences(NetUtil2.getAppPackageName() + PREFS_NAME,
                Context.MODE_PRIVATE).edit().putString(KEY_SESSION_ID, sessionId).commit();
    }

    public static String getSessionId() {
        // Passing null to a setter removes the key, so a later read gives back this empty-string
        // default.
        return CallController.getInstance().getContext().getSharedPreferences(NetUtil2.getAppPackageName() + PREFS_NAME,
                Context.MODE_PRIVATE).getString(KEY_SESSION_ID, "");
    }

    public static void setUsername(String username) {
        CallController.getInstance().getContext().getSharedPreferences(NetUtil2.getAppPackageName() + PREFS_NAME,
                Context.MODE_PRIVATE).edit().putString(KEY_USERNAME, username).commit();
    }

    public static String getUsername() {
        return CallController.getInstance().getContext().getSharedPreferences(NetUtil2.getAppPackageName() + PREFS_NAME,
                Context.MODE_PRIVATE).getString(KEY_USERNAME, "");
    }

    public static void setEzAccessToken(String ezToken) {
        CallController.getInstance().getContext().getSharedPreferences(NetUtil2.getAppPackageName() + PREFS_NAME,
                Context.MODE_PRIVATE).edit().putString(KEY_EZ_ACCESS_TOKEN, ezToken).commit();
    }

    public static String getEzAccessToken() {
        return CallController.getInstance().getContext().getSharedPreferences(NetUtil2.getAppPackageName() + PREFS_NAME,
                Context.MODE_PRIVATE).getString(KEY_EZ_ACCESS_TOKEN, "");
    }

    public static void setEzAppKey(String ezAppKey) {
        CallController.getInstance().getContext().getSharedPreferences(NetUtil2.getAppPackageName() + PREFS_NAME,
                Context.MODE_PRIVATE).edit().putString(KEY_EZ_APP_KEY, ezAppKey).commit();
    }

    public static String getEzAppKey() {
        return CallController.getInstance().getContext().getSharedPreferences(NetUtil2.getAppPackageName() + PREFS_NAME,
                Context.MODE_PRIVATE).getString(KEY_EZ_APP_KEY, "");
    }

    public static void setDeviceToken(String deviceToken) {
        CallController.getInstance().getContext().getSharedPreferences(NetUtil2.getAppPackageName() + PREFS_NAME,
                Context.MODE_PRIVATE).edit().putString(KEY_DEVICE_TOKEN, deviceToken).commit();
    }

    public static String getDeviceToken() {
        return CallController.getInstance().getContext().getSharedPreferences(NetUtil2.getAppPackageName() + PREFS_NAME,
                Context.MODE_PRIVATE).getString(KEY_DEVICE_TOKEN, "");
    }

    public static void setServerIp(String serverIp) {
        CallController.getInstance().getContext().getSharedPreferences(NetUtil2.getAppPackageName() + PREFS_NAME,
                Context.MODE_PRIVATE).edit().putString(KEY_SERVER_IP, serverIp).commit();
    }

    public static String getServerIp() {
        return CallController.getInstance().getContext().getSharedPreferences(NetUtil2.getAppPackageName() + PREFS_NAME,
                Context.MODE_PRIVATE).getString(KEY_SERVER_IP, "");
    }

    public static void setServerPort(String serverPort) {
        // The port is kept as text, so callers parse it if they need a number; an unset port reads
        // as an empty string.
        CallController.getInstance().getContext().getSharedPreferences(NetUtil2.getAppPackageName() + PREFS_NAME,
                Context.MODE_PRIVATE).edit().putString(KEY_SERVER_PORT, serverPort).commit();
    }

    public static String getServerPort() {
        return CallController.getInstance().getContext().getSharedPreferences(NetUtil2.getAppPackageName() + PREFS_NAME,
                Context.MODE_PRIVATE).getString(KEY_SERVER_PORT, "");
    }

    public static void setSubEzAccessToken(String ezToken) {
        CallController.getInstance().getContext().getSharedPreferences(NetUtil2.getAppPackageName() + PREFS_NAME,
                Context.MODE_PRIVATE).edit().putString(KEY_SUB_EZ_ACCESS_TOKEN, ezToken).commit();
    }

    public static String getSubEzAccessToken() {
        return CallController.getInstance().getContext().getSharedPreferences(NetUtil2.getAppPackageName() + PREFS_NAME,
                Context.MODE_PRIVATE).getString(KEY_SUB_EZ_ACCESS_TOKEN, "");
    }

    public static void setSubEzAccountId(String accountId) {
        // Like every setter here, this replaces any earlier value under the same key.
        CallController.getInstance().getContext().getSharedPreferences(NetUtil2.getAppPackageName() + PREFS_NAME,
                Context.MODE_PRIVATE).edit().putString(KEY_SUB_EZ_ACCOUNT_ID, accountId).commit();
    }

    public static String  getSubEzAccountId(){
        return CallController.getInstance().getContext().getSharedPreferences(NetUtil2.getAppPackageName() + PREFS_NAME,
                Context.MODE_PRIVATE).getString(KEY_SUB_EZ_ACCOUNT_ID, "");
    }
}
