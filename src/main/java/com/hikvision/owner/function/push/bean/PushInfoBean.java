/*
 * Payload model for a pushed message. Its extra block carries a comma-joined ext string plus room
 * and community details, and every field is read-only.
 */
package com.hikvision.owner.function.push.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 透传消息：extra.ext 为 "消息码,设备序列号,时间,呼叫ID"
 */
public class PushInfoBean implements RetrofitBean {
    private ExtraBean extra;

    public ExtraBean getExtra() {
        return extra;
    }

    public static class ExtraBean {
        private String ext;
        private String roomInfo;
        private String roomNumber;
        private String communityId;

        /**
         * Returned raw and unsplit; the comma-separated parts must be split by whoever consumes
         * it.
         */
        public String getExt() {
            return ext;
        }

        public String getRoomInfo() {
            return roomInfo;
        }

        public String getRoomNumber() {
            return roomNumber;
        }

        public String getCommunityId() {
            return communityId;
        }
    }
}
