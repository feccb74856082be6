/*
 * Collects the constants the SDK shares: URL templates for the building-device, RAM and MSP mobile
 * endpoints, JSON key names for reading responses, and integer codes for call modes, call states,
 * results and errors. The URL templates hold String.format placeholders. The device and RAM paths
 * take one argument, the host. The MSP paths take two, host and port. Callers fill these in before
 * use. Every value is a compile-time constant, so the compiler joins the concatenated paths once.
 */
package com.hikvision.zhyjsdk;

public final class ApiConstants {

    public interface ApiPaths {
        /**
         * The single %s is the host, and every path derived below keeps it. Each one must go
         * through String.format with exactly one argument; for example, format(UNLOCK, h) gives
         * the device unlock path under host h.
         */
        String DEVICE_BASE = "https://%s/api/lapp/building/device/";
        String RAM_BASE = "https://%s/api/lapp/ram/";

        String CALL_STATUS = DEVICE_BASE + "call/status";
        String DIALING_GET = DEVICE_BASE + "dialing/get";
        String UNLOCK = DEVICE_BASE + "unlock";
        String CALL = DEVICE_BASE + "call";
        String DEVICE_LIST = DEVICE_BASE + "list";
        String AUDIO_CONFIG = DEVICE_BASE + "audio/config";
        String AUDIO_CONFIG_GET = DEVICE_BASE + "audio/config/get";
        String DEFENCE_CONFIG = DEVICE_BASE + "defence/config";
        String DEFENCE_CONFIG_GET = DEVICE_BASE + "defence/config/get";
        String STORAGE_STATUS = DEVICE_BASE + "storage/status";
        String STORAGE_FORMAT = DEVICE_BASE + "storage/format";
        String INFO_LOGIN = DEVICE_BASE + "info/login";

        String RAM_ACCOUNT_GET = RAM_BASE + "account/get";
        String RAM_ACCOUNT_CREATE = RAM_BASE + "account/create";
        String RAM_TOKEN_GET = RAM_BASE + "token/get";
        String RAM_STATEMENT_ADD = RAM_BASE + "statement/add";
        String RAM_STATEMENT_DELETE = RAM_BASE + "statement/delete";
    }

    /**
     * These interfaces are package-private, so only classes in this package can read the keys.
     * JSONObject lookups are case-sensitive, so each value must match the response field exactly,
     * for example Status versus status.
     */
    interface ResponseKeys {
        String STATUS = "Status";
        String DESCRIPTION = "Description";
        String PARAMS = "Params";

        interface ParamKeys {
            String USER_ID = "userId";
            String SESSION_ID = "sessionID";
            String USER_AUTHORITY = "userAuthority";
            String CAPTCHA_KEY = "captchaKey";
            String CAPTCHA = "captcha";
            /**
             * The string value, not the constant name, is what gets matched against the JSON.
             * Change its spelling only together with whatever produces that JSON.
             */
            String ROOM_ADDRESS = "roomAdress";
            String NAME = "name";
            String PERSON_NAME = "personName";
            String PHONE = "phone";
            String EZVIZ_TOKEN = "ezvizToken";
            String VERSION = "version";
            String SUB_SYSTEM_CODE = "subSystemCode";
            String PHOTO = "photo";
            String RESULT = "result";
            String ACCESS_TOKEN = "accessToken";
            String APP_KEY = "appKey";
        }
    }

    public interface CallMode {
        /**
         * The value -1 lies outside the 1 to 3 range used by the other modes, so it never equals a
         * real mode.
         */
        int MODE_NONE = -1;
        int MODE_ONE = 1;
        int MODE_TWO = 2;
        int MODE_THREE = 3;
    }

    public interface CallState {
        int STATE_0 = 0;
        int STATE_1 = 1;
        int STATE_2 = 2;
        int STATE_3 = 3;
        int STATE_4 = 4;
        int STATE_5 = 5;
        int STATE_6 = 6;
        int STATE_7 = 7;
    }

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;
    /**
     * This constant shares the value 2 with TYPE_TWO. The two compare equal anywhere they are
     * tested and cannot both be case labels in one switch.
     */
    public static final int TYPE_TWO_ALT = 2;
    /**
     * These codes are held as strings, so comparing them with an int code needs a conversion
     * first.
     */
    public static final String CODE_10062 = "10062";
    public static final String CODE_10063 = "10063";
    public static final String CODE_10064 = "10064";

    public interface ResultCode {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        /**
         * Only the values matter here; declaring 99 before 98 has no effect.
         */
        int CODE_99 = 99;
        int CODE_98 = 98;
    }

    public interface ErrorCode {
        int UNKNOWN = -1;
        int SUCCESS = 0;
        int PENDING = 1;
        int CANCELLED = 2;
    }

    public interface ErrorMessages {
        String MESSAGE_1 = "服务器连接失败";
        String MESSAGE_2 = "登录失败";
        String MESSAGE_3 = "用户名为空";
        String MESSAGE_4 = "密码为空";
        String MESSAGE_5 = "网络连接失败";
        String MESSAGE_6 = "JSON解析失败";
    }

    public static final class MspApiUrls {

        private static final String HTTPS_PREFIX = "https://";

        private static final String MSP_BASE_PATH = HTTPS_PREFIX + "%s:%s/msp/mobile/";

        public static final String LOGIN_FOR_C = MSP_BASE_PATH + "loginForC";
        public static final String GET_PERSON_CARD_LIST = MSP_BASE_PATH + "getPersonCardList";
        public static final String SEND_DEVICE_TOKEN = MSP_BASE_PATH + "sendDeviceToken";
        public static final String GET_OUTDOOR_BY_UNIT_CODE = MSP_BASE_PATH + "getOutdoorByUnitCode";
        public static final String ADD_OUTDOOR = MSP_BASE_PATH + "addOutdoor";
        public static final String DEL_OUTDOOR = MSP_BASE_PATH + "delOutdoor";
        public static final String GET_VISITOR_LIST = MSP_BASE_PATH + "getVisitorList";
        public static final String VISITOR_APPOINT = MSP_BASE_PATH + "visitorAppoint";
        public static final String CANCEL_VISITOR_APPOINT = MSP_BASE_PATH + "cancelVisitorAppoint";
        public static final String GET_IDENTITY_LIST = MSP_BASE_PATH + "getIdentityList";
        public static final String GET_HISTORY_VISITOR = MSP_BASE_PATH + "getHistoryVisitor";
    }
}
