package com.hikvision.organization;

/**
 * 常量类
 */
public class OrganizationConstants {

    /**
     * 单个区域选择接口
     */
    public static final String ACTION_ORGANIZATION_SELECTED = "ORGANIZATION_SELECTED";

    /**
     * 多选区域选择接口
     */
    public static final String ACTION_MULTI_ORGANIZATION_SELECTED = "MULTIORGANIZATION_SELECTED";

    /**
     * 关闭页面
     */
    public static final String ACTION_FINISH = "FINISH_ACT";
}
