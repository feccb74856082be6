/*
 * Shared constants for the device-connection screens: request codes, intent extra keys, connection
 * status values and choice types, plus one static holder for connection info.
 */
package com.hikvision.owner.function.devices;

public class DeviceConnectConstants {
    /**
     * This field is not final, so any caller can reassign it, and the same value is seen by every
     * class in the process.
     */
    public static DeviceConnectInfo deviceConnectInfo;
    public static final int REQUEST_CODE_HOUSE = 1;
    public static final int REQUEST_CODE_DEVICE = 2;
    public static final int REQUEST_CODE_AREA = 3;
    public static final int REQUEST_CODE_SCAN = 4;

    public static final String KEY_CHOICE_TYPE = "choice_type";
    public static final String KEY_CHOICE_ID = "choice_id";
    public static final String KEY_SELECTED_NAME = "selected_name";
    public static final String KEY_SELECTED_ID = "selected_id";

    public static final String KEY_DEVICE_ID = "device_id";
    public static final String KEY_DEVICE_INFO = "device_info";

    public interface ConnectStatus {
        int STATUS_NONE = 0;
        int STATUS_LOADING = 1;
        int STATUS_SUCCESS = 2;
        int STATUS_FAILED = 3;
    }

    public interface ChoiceType {
        int CHOICE_HOUSE = 1;
        int CHOICE_DEVICE = 2;
        int CHOICE_AREA = 3;
    }
}
