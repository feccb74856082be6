/*
 * Shared constants for the wheel picker package: a 2000-millisecond delay value, the pick types
 * that decide which wheels a date picker shows, enums for network results and region levels, and
 * two integer mode values.
 */
package com.hikvision.commonlib.widget.wheelview.picker;

public class Constants {
    public static final long DELAY_MILLIS = 2000;
    /**
     * date pick type enum
     * <p>DAY:YEAR-&gt;MONTH-&gt;DAY</p>
     * <p>WEEK:YEAR-&gt;WEEK</p>
     * <p>MONTH:YEAR-&gt;MONTH</p>
     * <p>YEAR:YEAR</p>
     */
    public enum PickType {
        DAY, WEEK, MONTH, YEAR;
    }

    /**
     * 网络操作的结果
     */
    public enum NetResult {
        /**
         * 网络请求失败
         */
        NET_FAILURE,
        /**
         * 网络请求成功
         */
        NET_SUCCESS,
        /**
         * 数据解析失败
         */
        DATA_PARSE_ERROR
    }

    /**
     * 区域等级
     */
    public enum RegionLevel {
        NATION, PROVINCE, CITY, STORE
    }

    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
}
