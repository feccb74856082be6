/*
 * Response for a paged list of camera presets. Paging totals and a success flag sit beside the
 * list of PresetItem rows. Each row ties a preset to a device, channel and serial, along with its
 * name, id, level and last use time. All of these are plain values with getters and setters.
 */
package com.hikvision.owner.function.video.realplay.bean;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.base.RetrofitBean;

import java.util.List;

public class GetPresetListRes extends BaseResObj implements RetrofitBean {

    private int total;
    private int totalPage;
    private boolean success;
    /**
     * Null until set, so callers check for null before iterating.
     */
    private List<PresetItem> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<PresetItem> getData() {
        return data;
    }

    public void setData(List<PresetItem> data) {
        this.data = data;
    }

    /**
     * One preset row. The ids and the last use time are kept as strings and are not parsed here.
     */
    public static class PresetItem {

        private String deviceId;
        private String channelId;
        /**
         * Primitive int, so the level reads as 0 when it is never set.
         */
        private int presetLevel;
        private String mainId;
        private String serial;
        private String presetName;
        private String presetId;
        private String lastUseTime;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public int getPresetLevel() {
            return presetLevel;
        }

        public void setPresetLevel(int presetLevel) {
            this.presetLevel = presetLevel;
        }

        public String getMainId() {
            return mainId;
        }

        public void setMainId(String mainId) {
            this.mainId = mainId;
        }

        public String getSerial() {
            return serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public String getPresetName() {
            return presetName;
        }

        public void setPresetName(String presetName) {
            this.presetName = presetName;
        }

        public String getPresetId() {
            return presetId;
        }

        public void setPresetId(String presetId) {
            this.presetId = presetId;
        }

        public String getLastUseTime() {
            return lastUseTime;
        }

        public void setLastUseTime(String lastUseTime) {
            this.lastUseTime = lastUseTime;
        }
    }
}
