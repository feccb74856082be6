/*
 * Response listing door access points. Each point carries display data, a commonly-used flag the
 * client can change, and an open-door status that stays -1 until something sets it.
 */
package com.hikvision.owner.function.opendoor.bean;

import com.hikvision.commonlib.base.BaseResObj;

import java.util.List;

/**
 * 门禁点列表的返回
 */
public class OpenDoorRes extends BaseResObj {
    private List<OpenDoorBean> data;

    /**
     * Exposes the data field under a clearer name. It is null if the response carried no data.
     */
    public List<OpenDoorBean> getOpenDoorBeans() {
        return data;
    }

    public static class OpenDoorBean {
        private String id;
        private String name;
        private String position;
        private String picUrl;
        /** 1 为大门 */
        private int type;
        private boolean commonlyUsed;
        /** 开门状态：1 成功，0 失败，-1 无 */
        public int opendoorStatus = -1;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getType() {
            return type;
        }

        public boolean isCommonlyUsed() {
            return commonlyUsed;
        }

        /**
         * Lets the list update the commonly-used mark in place.
         */
        public void setCommonlyUsed(boolean commonlyUsed) {
            this.commonlyUsed = commonlyUsed;
        }
    }
}
