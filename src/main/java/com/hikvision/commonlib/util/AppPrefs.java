/*
 * Keeps small pieces of app state as typed entries in a single SharedPreferences file: account and
 * token strings, server addresses, per-community flags and numbers, an address history and a
 * per-account function selection. Static setter and getter pairs share nothing but that file and
 * the key constants, so calls need no order and no set-up beyond a running BaseApp. Most keys are
 * fixed. The rest are built at call time by joining a constant with a community id, a caller id or
 * an account id, so one constant names a whole family of entries. Getters fall back to a default
 * when nothing is stored, usually "", 0 or false, with the exceptions noted at each getter. The
 * address history and the function selection are stored as JSON array text and decoded again by
 * their readers.
 */
package com.hikvision.commonlib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.hikvision.commonlib.base.BaseApp;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.model.Selection;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Static accessors over one preferences file, named by DeviceUtil.getPackageName() plus
 * "sharedPreferences". Each call looks the file up again. Writes go through apply(), so they
 * return before reaching disk, but later reads in this process see the new value at once. Renaming
 * a key constant or the suffix leaves values already stored unreadable.
 */
public class AppPrefs {

    private static final String REFRESH_IMAGE_CENTER_KEY = "refresh_image_center";
    private static final String USER_ID_KEY = "USER_ID";
    private static final String EZ_ACCESS_TOKEN_KEY = "EZ_ACCESS_TOKEN";
    private static final String EZ_APP_KEY_KEY = "EZ_APP_K_E_Y";
    private static final String DEVICE_TOKEN_KEY = "DEVICE_TOKEN";
    private static final String SERVER_IP_KEY = "SERVER_IP";
    private static final String SERVER_PORT_KEY = "SERVER_PORT";
    private static final String SUB_EZ_ACCESS_TOKEN_KEY = "SUB_EZ_ACCESSTOKEN";
    private static final String SUB_EZ_ACCOUNT_ID_KEY = "SUB_EZ_ACCOUNTID";
    private static final String IMAGE_SERVER_KEY = "IMAGE_SERVER";
    private static final String DEVICE_ID_KEY = "DEVICE_ID";
    private static final String ADDRESS_HISTORY_KEY = "ADDRESS_HISTORY";
    /**
     * Never used as a key alone: setFunctionList and getFunctionList place it between an account
     * id and a community id to build each function-list key.
     */
    private static final String FUNCTION_LIST_KEY = "FUNCTION_LIST";
    private static final String FUNCTION_MORE_LIST_KEY = "FUNCTIONMORELIST";
    private static final String LOGIN_SUCCESS_KEY = "login_success";
    /**
     * Both floor prefixes are followed directly by the community id with no separator, so
     * community "12" gives the keys "atfloor12" and "tofloor12".
     */
    private static final String AT_FLOOR_PREFIX = "atfloor";
    private static final String TO_FLOOR_PREFIX = "tofloor";
    private static final String BANNERS_KEY = "BANNERS";
    private static final String OPEN_DOOR_TAG_KEY = "open_door_tag";
    private static final String CALL_IN_TAG_VOICE_KEY = "call_in_tag_voice";
    private static final String CALL_IN_TAG_VIBRATE_KEY = "call_in_tag_vibrate";
    private static final String OPEN_DOOR_NOTIFY_TAG_KEY = "open_door_notify_tag";

    private static final String PREFS_NAME_SUFFIX = "sharedPreferences";
    private static final String COMMUNITY_ID_KEY = "COMMUNITY_ID";
    private static final String COMMUNITY_NAME_KEY = "COMMUNITY_NAME";
    private static final String CITY_ID_KEY = "CITY_ID";
    private static final String CITY_NAME_KEY = "CITY_NAME";

    /**
     * These keys, and the three certification keys below, get "_" plus an id appended at call
     * time, so for id "12" the guide entry is "guide_step_12" and the house entry is
     * "has_house_12".
     */
    private static final String GUIDE_STEP_KEY = "guide_step";
    private static final String HAS_HOUSE_KEY = "has_house";

    private static final String AUTHENTICATION_CONFIG_KEY = "authentication_config";
    private static final String IDENTITY_CERTIFICATION_KEY = "identity_certification";
    private static final String PHONE_CERTIFICATION_KEY = "phone_certification";

    /**
     * Log tag used only by the device token accessors.
     */
    private static String TAG = "SharePrefsUtils";
    private static final String SESSION_ID_KEY = "SESSION_ID";

    /**
     * Plain global flag; isRefreshImageCenter reads false until this has been called with true.
     */
    public static void setRefreshImageCenter(boolean refresh) {
        SharedPreferences prefs = BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        prefs.edit().putBoolean(REFRESH_IMAGE_CENTER_KEY, refresh).apply();
    }

    public static boolean isRefreshImageCenter() {
        SharedPreferences prefs = BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        return prefs.getBoolean(REFRESH_IMAGE_CENTER_KEY, false);
    }

    /**
     * Stored as a long under USER_ID. The function-list accessors take their account id from
     * PrefsStore.getUserId, not from this entry.
     */
    public static  void setUserId(long userId) {
        SharedPreferences prefs = BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        prefs.edit().putLong(USER_ID_KEY, userId).apply();
    }

    /**
     * Returns 0 when no id has been stored, so a stored id of 0 cannot be told apart from an unset
     * one.
     */
    public static  long getUserId() {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        return prefs.getLong(USER_ID_KEY, 0);
    }

    /**
     * Like the other string getters here, getEzAccessToken returns "" rather than null when
     * nothing is stored, so callers test for an empty string.
     */
    public static void setEzAccessToken(String token) {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        prefs.edit().putString(EZ_ACCESS_TOKEN_KEY, token).apply();
    }

    public static  String getEzAccessToken() {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        return prefs.getString(EZ_ACCESS_TOKEN_KEY, "");
    }

    public static  void setEzAppKey(String appKey) {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        prefs.edit().putString(EZ_APP_KEY_KEY, appKey).apply();
    }

    public static  String getEzAppKey() {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        return prefs.getString(EZ_APP_KEY_KEY, "");
    }

    /**
     * The two device-token accessors are the only ones that open the file with MODE_MULTI_PROCESS
     * instead of MODE_PRIVATE, and the only ones that log through TAG on every call.
     */
    public static  void setDeviceToken(String deviceToken) {
        Log.i(AppPrefs.TAG, "setDeviceToken:" + deviceToken);
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_MULTI_PROCESS);
        prefs.edit().putString(DEVICE_TOKEN_KEY, deviceToken).apply();
    }

    public static String getDeviceToken() {
        Log.i(AppPrefs.TAG, "getDeviceToken:");
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_MULTI_PROCESS);
        return prefs.getString(DEVICE_TOKEN_KEY, "");
    }

    public static void setServerIp(String server) {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        prefs.edit().putString(SERVER_IP_KEY, server).apply();
    }

    public static String getServerIp() {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        return prefs.getString(SERVER_IP_KEY, "");
    }

    /**
     * The port is kept as a String, so nothing here checks that it is numeric or in range.
     * getServerPort returns "" when unset, and callers must parse it themselves.
     */
    public static void setServerPort(String port) {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        prefs.edit().putString(SERVER_PORT_KEY, port).apply();
    }

    public static String getServerPort() {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        return prefs.getString(SERVER_PORT_KEY, "");
    }

    public static void setSubEzAccessToken(String token) {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        prefs.edit().putString(SUB_EZ_ACCESS_TOKEN_KEY, token).apply();
    }

    public static String getSubEzAccessToken() {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        return prefs.getString(SUB_EZ_ACCESS_TOKEN_KEY, "");
    }

    public static void setSubEzAccountId(String accountId) {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        prefs.edit().putString(SUB_EZ_ACCOUNT_ID_KEY, accountId).apply();
    }

    public static String getSubEzAccountId() {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        return prefs.getString(SUB_EZ_ACCOUNT_ID_KEY, "");
    }

    public static void setImageServer(String server) {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        prefs.edit().putString(IMAGE_SERVER_KEY, server).apply();
    }

    public static String getImageServer() {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        return prefs.getString(IMAGE_SERVER_KEY, "");
    }

    public static  void setDeviceId(String deviceId) {
        SharedPreferences prefs = BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        prefs.edit().putString(DEVICE_ID_KEY, deviceId).apply();
    }

    public static  String getDeviceId() {
        SharedPreferences prefs = BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        return prefs.getString(DEVICE_ID_KEY, "");
    }

    /**
     * Read-modify-write: loads the current list through getAddressHistory, appends the address
     * only if no equal string is already present, then rewrites the whole list as one JSON array
     * string. Insertion order is kept and a repeat keeps its first position. For example, history
     * ["A","B"] plus "A" stays ["A","B"], and plus "C" becomes ["A","B","C"]. The list has no size
     * limit.
     */
    public static void addAddressHistory(String address) {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        List<String> addressList = getAddressHistory();
        if(!addressList.contains(address)) {
            addressList.add(address);
        }
        JSONArray array = new JSONArray();
        for (String addressTemp: addressList) {
            array.put(addressTemp);
        }
        LogUtil.debug("addressHistory:" + array.toString());
        // Replaces the previous entry with the full rebuilt array.
        prefs.edit().putString(ADDRESS_HISTORY_KEY, array.toString()).apply();
    }

    /**
     * Builds a new list from the stored JSON array on each call, so callers may change the result
     * without touching the stored value. A missing entry is read as "[]" and gives an empty list.
     */
    public static List<String> getAddressHistory() {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        List<String> addressList = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs.getString(ADDRESS_HISTORY_KEY, "[]"));
            if(array != null) {
                for (int i = 0; i < array.length(); i++) {
                    addressList.add(array.getString(i));
                }
            }
        } catch (JSONException e) {
            // On text that is not a JSON array, the exception is only printed. The list returned
            // holds whatever was added before the failure, which is empty when the text cannot be
            // parsed at all.
            e.printStackTrace();
        }
        // Reads the raw string a second time only for the debug log.
        LogUtil.debug("getAddressHistory:" + prefs.getString(ADDRESS_HISTORY_KEY, "[]"));
        return addressList;
    }

    /**
     * Writes "[]" instead of removing the key. getAddressHistory returns an empty list in both
     * cases.
     */
    public static void clearAddressHistory() {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        JSONArray array = new JSONArray();
        LogUtil.debug("addressHistory:" + array.toString());
        prefs.edit().putString(ADDRESS_HISTORY_KEY, array.toString()).apply();
    }

    // Stored as "<functions>_<more functions>_<code>", with "0" for an empty list
    public static void setFunctionList(String communityId, String functionCode, List<String> functionList, List<String> functionMoreList) {
        // The key is the account id, FUNCTION_LIST_KEY and the community id joined with no
        // separator: account "7" and community "12" give "7FUNCTION_LIST12". If
        // PrefsStore.getUserId returns a different account id, the same community maps to a
        // different entry.
        final String accountId = PrefsStore.getUserId(BaseApp.getApplication().getApplicationContext());
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        // A null or empty list is written as "0", and getFunctionList turns "0" back into an empty
        // list, not null. For example, functionList ["3","5"], a null functionMoreList and code
        // "X" are stored as ["3","5"]_0_X.
        String functionStr = "0";
        if(functionList != null && functionList.size() != 0) {
            final JSONArray array = new JSONArray();
            for (int i = 0; i < functionList.size(); i++) {
                array.put(functionList.get(i));
            }
            functionStr = array.toString();
        }
        LogUtil.debug("setFuntionList:" + functionStr);

        String moreStr = "0";
        if(functionMoreList != null && functionMoreList.size() != 0) {
            final JSONArray array = new JSONArray();
            for (int i = 0; i < functionMoreList.size(); i++) {
                array.put(functionMoreList.get(i));
            }
            moreStr = array.toString();
        }
        LogUtil.debug("setFuntionList moreStr:" + moreStr);
        prefs.edit().putString(accountId + FUNCTION_LIST_KEY + communityId,functionStr + "_" + moreStr + "_" + functionCode).apply();
    }

    /**
     * Returns null when no entry exists for the current account and community (the "-1" default)
     * or when the value splits into fewer than three parts. Otherwise it returns a Selection whose
     * ids come from the first part, codes from the second and name from the third.
     */
    public static Selection getFunctionList(String comunityId) {
        final String accountId = PrefsStore.getUserId(BaseApp.getApplication().getApplicationContext());
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        String funcStr = prefs.getString(accountId + FUNCTION_LIST_KEY + comunityId, "-1");
        if("-1".equals(funcStr)) {
            return null;
        }
        // String.split drops trailing empty strings. A value stored with an empty functionCode,
        // such as 0_0_, therefore splits into two parts, and the method returns null instead of a
        // Selection.
        String[] functions = funcStr.split("_");
        if(functions.length < 3) {
            return null;
        }
        List<Integer> ids = new ArrayList<>();
        if(!"0".equals(functions[0])) {
            try {
                // setFunctionList wrote the elements as JSON strings, and getInt converts numeric
                // strings such as "3" to 3. A non-numeric element throws and is only printed,
                // which leaves ids holding just the elements read before it.
                JSONArray array = new JSONArray(functions[0]);
                for (int i = 0; i < array.length(); i++) {
                    ids.add(array.getInt(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        List<Integer> codes = new ArrayList<>();
        // Fills codes from the second part in the same way; that part comes from the
        // functionMoreList argument of setFunctionList.
        if(!"0".equals(functions[1])) {
            try {
                JSONArray array = new JSONArray(functions[1]);
                for (int i = 0; i < array.length(); i++) {
                    codes.add(array.getInt(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LogUtil.debug("getFuntionList:" + prefs.getString(accountId + FUNCTION_LIST_KEY + comunityId, "[]"));
        final Selection selection = new Selection();
        selection.setIds(ids);
        selection.setCodes(codes);
        // The third part is the functionCode that was passed to setFunctionList.
        selection.setName(functions[2]);
        return selection;
    }

    public static void setLoginSuccess(boolean loginSuccess) {
        SharedPreferences prefs = BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        prefs.edit().putBoolean(LOGIN_SUCCESS_KEY, loginSuccess).apply();
    }

    /**
     * Reads false until setLoginSuccess has stored true.
     */
    public static boolean isLoginSuccess() {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        return prefs.getBoolean(LOGIN_SUCCESS_KEY, false);
    }

    /**
     * Floors are stored per community; a community that has never been set has no entry of its
     * own.
     */
    public static void setAtFloor(int floor, String comunityId) {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        prefs.edit().putInt(AT_FLOOR_PREFIX + comunityId, floor).apply();
    }

    public static int getAtFloor(String comunityId) {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        // Returns -18 when no floor is stored for this community, so a stored -18 reads the same
        // as an unset floor. getToFloor uses the same default.
        return prefs.getInt(AT_FLOOR_PREFIX + comunityId, -18);
    }

    public static void setToFloor(int floor, String comunityId) {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        prefs.edit().putInt(TO_FLOOR_PREFIX + comunityId, floor).apply();
    }

    public static int getToFloor(String comunityId) {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        return prefs.getInt(TO_FLOOR_PREFIX + comunityId, -18);
    }

    /**
     * Stored as a string set, so the order of the banners and any duplicates are not kept.
     */
    public static void setBanners(Set<String> banners) {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        prefs.edit().putStringSet(BANNERS_KEY, banners).apply();
    }

    public static Set<String> getBanners() {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        // Returns null, not an empty set, when no banners were stored, so callers need a null
        // check. The set comes from SharedPreferences, which expects callers not to modify it, so
        // copy it before changing it.
        return prefs.getStringSet(BANNERS_KEY, null);
    }

    public static boolean isOpenDoorTag() {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        return prefs.getBoolean(OPEN_DOOR_TAG_KEY, false);
    }

    /**
     * Can only set the flag to true. No method in this class clears it, so once marked,
     * isOpenDoorTag reads true until the entry is removed some other way.
     */
    public static void markOpenDoorTag() {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        prefs.edit().putBoolean(OPEN_DOOR_TAG_KEY, true).apply();
    }

    public static boolean isCallInTagVoice() {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        return prefs.getBoolean(CALL_IN_TAG_VOICE_KEY, false);
    }

    public static void setCallInTagVoice(boolean tag) {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        prefs.edit().putBoolean(CALL_IN_TAG_VOICE_KEY, tag).apply();
    }

    /**
     * Defaults to true, so vibration counts as on until set false, unlike isCallInTagVoice, which
     * defaults to false.
     */
    public static boolean isCallInTagVibrate() {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        return prefs.getBoolean(CALL_IN_TAG_VIBRATE_KEY, true);
    }

    public static void setCallInTagVibrate(boolean tag) {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        prefs.edit().putBoolean(CALL_IN_TAG_VIBRATE_KEY, tag).apply();
    }

    /**
     * Also defaults to true until setOpenDoorNotifyTag stores false.
     */
    public static boolean isOpenDoorNotifyTag() {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        return prefs.getBoolean(OPEN_DOOR_NOTIFY_TAG_KEY, true);
    }

    public static void setOpenDoorNotifyTag(boolean tag) {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        prefs.edit().putBoolean(OPEN_DOOR_NOTIFY_TAG_KEY, tag).apply();
    }

    /**
     * Generic string entry keyed by prefName + "_" + id: ("notice","12") addresses "notice_12".
     * These keys share one namespace with every other key here. A prefName of "guide_step" reaches
     * the int entry written by setGuideStep, and reading an entry as a different type than it was
     * written with makes SharedPreferences throw ClassCastException.
     */
    public static String getPrefString(String prefName, String id) {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        return prefs.getString(prefName + "_"+ id, "");
    }

    /**
     * Counterpart of getPrefString; writing to a key that already holds another type replaces it
     * with a string.
     */
    public static void setPrefString(String prefName, String id, String tag) {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        prefs.edit().putString(prefName + "_"+ id, tag).apply();
    }

    public static void setGuideStep(String id, int step) {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        prefs.edit().putInt(GUIDE_STEP_KEY + "_"+ id, step).apply();
    }

    public static int getGuideStep(String id) {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        // Returns 0 for an id whose step has never been stored.
        return prefs.getInt(GUIDE_STEP_KEY + "_" + id, 0);
    }

    public static void setHasHouse(String id, boolean hasHouse) {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        prefs.edit().putBoolean(HAS_HOUSE_KEY + "_" + id, hasHouse).apply();
    }

    /**
     * Reads false for any id never passed to setHasHouse.
     */
    public static boolean isHasHouse(String id) {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        return prefs.getBoolean(HAS_HOUSE_KEY + "_" + id, false);
    }

    /**
     * The three certification values are ints stored per community under "_"-joined keys, so
     * community "12" gives "authentication_config_12".
     */
    public static void setAuthenticationConfig(int authentication, String communityId) {
        SharedPreferences prefs = BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        prefs.edit().putInt(AUTHENTICATION_CONFIG_KEY + "_"+ communityId, authentication).apply();
    }

    /**
     * Returns 0 when nothing is stored for the community, the same as a stored 0. The identity and
     * phone getters below share this default.
     */
    public static int getAuthenticationConfig(String communityId) {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        return prefs.getInt(AUTHENTICATION_CONFIG_KEY + "_" + communityId, 0);
    }

    public static void setIdentityCertification(int identity, String communityId) {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        prefs.edit().putInt(IDENTITY_CERTIFICATION_KEY + "_" + communityId, identity).apply();
    }

    public static int getIdentityCertification(String communityId) {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        return prefs.getInt(IDENTITY_CERTIFICATION_KEY + "_" + communityId, 0);
    }

    public static void setPhoneCertification(int phone, String communityId) {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        prefs.edit().putInt(PHONE_CERTIFICATION_KEY + "_" + communityId, phone).apply();
    }

    public static int getPhoneCertification(String communityId) {
        SharedPreferences prefs =BaseApp.getApplication().getApplicationContext().getSharedPreferences(DeviceUtil.getPackageName() + PREFS_NAME_SUFFIX, Context.MODE_PRIVATE);
        return prefs.getInt(PHONE_CERTIFICATION_KEY + "_" + communityId, 0);
    }
}
