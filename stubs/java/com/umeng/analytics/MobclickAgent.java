// Stand-in for the Umeng SDK, which no registry serves: a plain stand-in that shares nothing.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
