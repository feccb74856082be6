/*
 * Recently viewed monitoring points, in the same data/rows shape as ChannelsRes; getData and
 * getRows return null when the response leaves them out.
 */
package com.hikvision.owner.function.video.realplay.bean;

import com.hikvision.commonlib.base.BaseResObj;

import java.util.List;

/**
 * 最近查看的监控点
 */
public class RecentCamerasRes extends BaseResObj {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DeviceObj> rows;

        public List<DeviceObj> getRows() {
            return rows;
        }
    }
}
