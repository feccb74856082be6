/*
 * Response for saving a preset: a success flag plus a payload that pairs an integer with a string.
 */
package com.hikvision.owner.function.video.realplay.bean;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.base.RetrofitBean;

public class SavePreseetRes extends BaseResObj implements RetrofitBean {

    /**
     * Null until set, so check it before reading first or second.
     */
    private SavePreseetData data;
    private boolean success;

    public SavePreseetData getData() {
        return data;
    }

    public void setData(SavePreseetData data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Payload pair; first is 0 and second is null until they are set.
     */
    public static class SavePreseetData {

        private int first;
        private String second;

        public int getFirst() {
            return first;
        }

        public void setFirst(int first) {
            this.first = first;
        }

        public String getSecond() {
            return second;
        }

        public void setSecond(String second) {
            this.second = second;
        }
    }
}
