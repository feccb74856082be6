/*
 * Static getters and setters over SharedPreferences. Every key lives in the file FILE_CONFIG,
 * except the house history, whose file name also takes a suffix set at runtime. Older setters use
 * commit(), which writes synchronously. Newer ones use apply(), which writes asynchronously. Token
 * and call time are opened in MODE_MULTI_PROCESS, while the rest use MODE_PRIVATE on the same
 * file. Getters return a fixed default when a key is absent, and clearAll resets a subset of keys.
 */
package com.hikvision.commonlib.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description： SharedPreferences存储
 *
 */

public class PrefsStore {

    final static String fileName = "FILE_CONFIG";
    /**
     * Held only in memory, so it returns to "" whenever the process restarts. It must be set again
     * before house history is read.
     */
    private static String fileSuffix = "";


    /**
     * Affects only setHouseHistory and getHouseHistory; every other key ignores it.
     */
    public static void setFileSuffix(String suffix) {

        fileSuffix =suffix;
    }


    public static void setDownloadId(Context context, long downloadId) {
        SharedPreferences.Editor edit = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        edit.putLong("downloadid", downloadId);
        // commit() blocks until the write finishes and returns a success flag, which is not
        // checked here.
        edit.commit();
    }

    public static long getDownloadId(Context context) {

        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // -1 means no download id has been stored yet.
        return sp.getLong("downloadid", -1);
    }


    public static void setCertificationStatus(Context Mcontext, int isCertifice) {
        SharedPreferences.Editor edit = Mcontext.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        edit.putInt("isCertification", isCertifice);
        edit.commit();
    }

    public static int getCertificationStatus(Context Mcontext) {

        SharedPreferences sp = Mcontext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // 0 is returned until setCertificationStatus has been called.
        return sp.getInt("isCertification", 0);
    }


    public static void setName(Context Mcontext, String mName) {
        SharedPreferences.Editor edit = Mcontext.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        edit.putString("name", mName);
        edit.commit();
    }

    public static String getName(Context Mcontext) {

        SharedPreferences sp = Mcontext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Returns null if never set. After clearAll it returns "", because clearAll writes an
        // empty string rather than removing the key.
        return sp.getString("name", null);
    }


    public static void setLoginId(Context Mcontext, String mLoginId) {
        SharedPreferences.Editor edit = Mcontext.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        edit.putString("loginId", mLoginId);
        edit.commit();
    }

    public static String getLoginId(Context Mcontext) {

        SharedPreferences sp = Mcontext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getString("loginId", null);
    }

    public static void setUserId(Context Mcontext, String mUserId) {
        SharedPreferences.Editor edit = Mcontext.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        edit.putString("userId", mUserId);
        edit.commit();
    }

    public static String getUserId(Context Mcontext) {

        SharedPreferences sp = Mcontext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getString("userId", null);
    }

    public static void setTenantId(Context Mcontext, String mTenantId) {
        SharedPreferences.Editor edit = Mcontext.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        edit.putString("tenantId", mTenantId);
        edit.commit();
    }

    public static String getTenantId(Context Mcontext) {

        SharedPreferences sp = Mcontext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getString("tenantId", null);
    }

    public static void setPhone(Context Mcontext, String mPhone) {
        SharedPreferences.Editor edit = Mcontext.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        edit.putString("phone", mPhone);
        edit.commit();
    }

    public static String getPhone(Context Mcontext) {

        SharedPreferences sp = Mcontext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getString("phone", null);
    }



    public static void setProvince(Context Mcontext, String mProvinces) {
        SharedPreferences.Editor edit = Mcontext.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        edit.putString("province", mProvinces);
        edit.commit();
    }

    public static String getProvince(Context Mcontext) {

        SharedPreferences sp = Mcontext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Falls back to "京" when no province is stored, so callers never receive null.
        return sp.getString("province", "京");
    }


    public static void setExpires(Context Mcontext, long expires) {
        SharedPreferences.Editor edit = Mcontext.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        edit.putLong("expires", expires);
        edit.commit();
    }

    public static long getExpires(Context Mcontext) {

        SharedPreferences sp = Mcontext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // 0 both before any write and after clearAll.
        return sp.getLong("expires", 0);
    }

    /**
     * 登陆时间
     */
    public static void setLoginTime(Context Mcontext, long loginTime) {
        SharedPreferences sp = Mcontext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // apply() writes asynchronously, so a crash right after this call can lose the value.
        sp.edit().putLong("login_time", loginTime).apply();
    }

    /**
     * 获取登陆时间
     *
     * @param context 上下文
     */
    public static long getLoginTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Defaults to 1, not 0, when no login time exists.
        return sp.getLong("login_time", 1);
    }


    public static void setToken(Context Mcontext, String token) {
        // MODE_MULTI_PROCESS opens the same FILE_CONFIG file, and makes the platform reload it
        // when another process has changed it. This applies only to token and call_time access.
        SharedPreferences.Editor edit = Mcontext.getSharedPreferences(fileName, Context.MODE_MULTI_PROCESS).edit();
        edit.putString("token", token);
        edit.commit();
    }

    public static String getToken(Context Mcontext) {

        SharedPreferences sp = Mcontext.getSharedPreferences(fileName, Context.MODE_MULTI_PROCESS);
        return sp.getString("token", null);
    }

    public static void setCallTime(Context Mcontext, int callTime) {
        SharedPreferences.Editor edit = Mcontext.getSharedPreferences(fileName, Context.MODE_MULTI_PROCESS).edit();
        edit.putInt("call_time", callTime);
        edit.commit();
    }

    public static int getCallTime(Context Mcontext) {

        SharedPreferences sp = Mcontext.getSharedPreferences(fileName, Context.MODE_MULTI_PROCESS);
        // Defaults to 30 when no call time has been stored.
        return sp.getInt("call_time", 30);
    }

    // 刷新令牌
    public static void setRefreshToken(Context Mcontext, String refreshToken) {
        SharedPreferences.Editor edit = Mcontext.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        edit.putString("refresh_token", refreshToken);
        edit.commit();
    }
    /**
     * 获取刷新token
     */
    public static String getRefreshToken(Context Mcontext) {

        SharedPreferences sp = Mcontext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getString("refresh_token", null);
    }

    /**
     * 设置卡号
     * @param context
     * @param cardNumber 卡号
     */
    public static void setCardNumber(Context context, String cardNumber) {

        // Chained apply() writes asynchronously; a getCardNumber straight after sees the new value
        // through the in-memory copy.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString("card_number", cardNumber).apply();
    }

    /**
     * 获取卡号
     * @param context   上下文
     * @return  返回卡号
     */
    public static String getCardNumber(Context context) {

        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString("card_number", null);
    }

    /**
     * 是否显示 valid pic，默认不显示
     * @param context   上下文
     */
    public static boolean isShowValidPic(Context context) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getBoolean("show_valid_pic", false);

    }

    /**
     * 设置是否显示 valid pic
     * @param context   上下文
     * @param showValidPic   值
     */
    public static void setShowValidPic(Context context, boolean showValidPic) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putBoolean("show_valid_pic", showValidPic).apply();

    }

    public static void setUrlType(Context context, boolean isReleaseEnv) {

        // The flag is stored under the key url_type, and isUrlType reads that key back. isUrlType
        // is false until this is called with true.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putBoolean("url_type", isReleaseEnv).apply();
    }

    public static boolean isUrlType(Context context) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getBoolean("url_type", false);

    }

    /**
     * 设置小区id
     * @param context   上下文
     * @param  communityId   小区id
     */
    public static void setCommunityId(Context context, String communityId) {

        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString("community_id", communityId).apply();
    }

    /**
     * 获取小区id
     * @param context   上下文
     */
    public static String getCommunityId(Context context) {
        // Unlike the older string getters, this returns "" rather than null when unset.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString("community_id", "");
    }

    /**
     * 设置电话
     * @param context   上下文
     * @param  phoneNum   电话
     */
    public static void setPhoneNum(Context context, String phoneNum) {

        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString("phone_num", phoneNum).apply();
    }

    /**
     * 获取电话
     *
     * @param context 上下文
     */
    public static String getPhoneNum(Context context) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString("phone_num", "");
    }

    /**
     * 设置小区name
     * @param context   上下文
     * @param  communityName   小区name
     */
    public static void setCommunityName(Context context, String communityName) {

        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString("community_name", communityName).apply();
    }

    /**
     * 获取小区name
     * @param context   上下文
     */
    public static String getCommunityName(Context context) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString("community_name", "");
    }

    /**
     * 设置房间历史记录
     * @param context   上下文
     * @param  houseHistory   房间
     */
    public static void setHouseHistory(Context context, String houseHistory) {

        // The file name is fileName plus fileSuffix. For example, a suffix "_7" gives
        // FILE_CONFIG_7, so different suffixes keep separate histories.
        context.getSharedPreferences(fileName + fileSuffix, Context.MODE_PRIVATE).edit().putString("house_history", houseHistory).apply();
    }

    /**
     * 获取房间历史记录
     * @param context   上下文
     */
    public static String getHouseHistory(Context context) {
        // Must use the same fileSuffix that was active during setHouseHistory, or it reads a
        // different file and gets "".
        return context.getSharedPreferences(fileName + fileSuffix, Context.MODE_PRIVATE).getString("house_history", "");
    }




    public static void setGuideTag(Context context, boolean tag) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putBoolean("guide_tag", tag).apply();

    }

    public static boolean isGuideTag(Context context) {
        // false when never set, and again after clearAll.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getBoolean("guide_tag", false);

    }


    /**
     * Overwrites token, card number, tenant id, refresh token, user id and name with "", and sets
     * expires to 0 and the guide tag to false. Keys such as loginId, phone, province, community
     * and house history are left as they are. It mixes commit and apply writes, so some values
     * reach disk asynchronously.
     */
    public static void clearAll(Context Mcontext) {

        PrefsStore.setToken(Mcontext, "");
        PrefsStore.setCardNumber(Mcontext, "");
        PrefsStore.setTenantId(Mcontext, "");
        PrefsStore.setRefreshToken(Mcontext, "");
        PrefsStore.setExpires(Mcontext, 0);
        PrefsStore.setUserId(Mcontext, "");
        PrefsStore.setName(Mcontext, "");
        //置引导页记录tag为false
        PrefsStore.setGuideTag(Mcontext, false);



    }

}
