/*
 * One repair type entry with its id and display name, both read-only strings.
 */
package com.hikvision.owner.function.repair.bean;

/**
 * 报修类型
 */
public class TypeRes {
    private String id;
    private String typeName;

    public String getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }
}
