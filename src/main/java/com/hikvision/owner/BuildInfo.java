/*
 * Fixed build constants: debug and logging switches, application id, build type, channel, version
 * code and name, build date, and the base address for service calls.
 */
package com.hikvision.owner;

/**
 * 编译信息相关
 */

public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.hikvision.owner";
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "PB";
    public static final int VERSION_CODE = 27;
    public static final String VERSION_NAME = "1.6.3";
    public static final int BUILD_DATE = 20200916;
    public static final boolean LOG_ENABLED = true;
    public static final String BASE_URL = "https://community.example/v1/";
}
