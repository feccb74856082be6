/*
 * Report sent after an update download: an outer object with a long timestamp and a body string,
 * where body holds UpdateUserBody as JSON. UpdateUserBody keeps every field as a String, including
 * its own timestamp, which is separate from the outer long, so both must be filled.
 */
package com.hikvision.owner.function.main.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 下载更新后上报的设备信息，body 为 UpdateUserBody 的 JSON
 */
public class UpdateUserInfo implements RetrofitBean {
    private long timestamp;
    private String body;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * body has a setter and no getter, so the outer object only holds the text and does not expose
     * it again.
     */
    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Implements no interface. It reaches the outer object only as JSON text placed in body.
     */
    public static class UpdateUserBody {
        private String userId;
        private String appVersion;
        private String currentTime;
        private String phoneBrand;
        private String phoneModel;
        private String timestamp;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(String currentTime) {
            this.currentTime = currentTime;
        }

        public String getPhoneBrand() {
            return phoneBrand;
        }

        public void setPhoneBrand(String phoneBrand) {
            this.phoneBrand = phoneBrand;
        }

        public String getPhoneModel() {
            return phoneModel;
        }

        public void setPhoneModel(String phoneModel) {
            this.phoneModel = phoneModel;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }
}
