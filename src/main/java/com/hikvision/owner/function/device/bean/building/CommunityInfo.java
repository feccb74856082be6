/*
 * Serializable community id and name, both read-only and null unless filled from outside.
 */
package com.hikvision.owner.function.device.bean.building;

import java.io.Serializable;

/**
 * 小区
 */
public class CommunityInfo implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
