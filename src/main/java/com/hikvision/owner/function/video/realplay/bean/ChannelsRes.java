/*
 * Page of monitoring points, whose rows are DeviceObj entries in the nested data object. getData
 * and getRows return null when the response leaves them out.
 */
package com.hikvision.owner.function.video.realplay.bean;

import com.hikvision.commonlib.base.BaseResObj;

import java.util.List;

/**
 * 监控点分页列表
 */
public class ChannelsRes extends BaseResObj {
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
