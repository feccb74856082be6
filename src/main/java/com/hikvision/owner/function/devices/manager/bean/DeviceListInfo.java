/*
 * One page of a device list: the rows on this page, and a flag saying whether another page exists.
 */
package com.hikvision.owner.function.devices.manager.bean;

import com.hikvision.commonlib.base.RetrofitBean;

import java.util.List;

/**
 * 室内机分页列表
 */
public class DeviceListInfo implements RetrofitBean {
    private List<DeviceInfoDetail> rows;
    /**
     * False if never set.
     */
    private boolean hasNextPage;

    public List<DeviceInfoDetail> getRows() {
        return rows;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    /**
     * Each row carries only an id and a name.
     */
    public static class DeviceInfoDetail implements RetrofitBean {
        private String devId;
        private String devName;

        public String getDevId() {
            return devId;
        }

        public String getDevName() {
            return devName;
        }
    }
}
