// Stand-in for the Umeng SDK, which no registry serves: a plain stand-in that shares nothing.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String secret) {
    }

    public static void setQQZone(String appId, String key) {
    }
}
