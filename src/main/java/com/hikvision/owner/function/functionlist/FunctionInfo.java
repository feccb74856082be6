/*
 * Immutable grid entry: a title, an icon resource id and a service type code, all set once in the
 * constructor.
 */
package com.hikvision.owner.function.functionlist;

/**
 * 首页宫格中的一项服务，type 为 NavUtils.navigateTo 的类型
 */
public class FunctionInfo {
    private final String title;
    /**
     * Drawable resource id, passed from R.drawable in FunctionConfigStore.
     */
    private final int icon;
    private final int type;

    public FunctionInfo(String title, int icon, int type) {
        this.title = title;
        this.icon = icon;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }
}
