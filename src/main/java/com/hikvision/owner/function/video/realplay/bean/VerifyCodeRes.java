/*
 * Response for a verify code call: a success flag and a payload made of a boolean and a string.
 */
package com.hikvision.owner.function.video.realplay.bean;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.base.RetrofitBean;

public class VerifyCodeRes extends BaseResObj implements RetrofitBean {

    private VerifyCodeData data;
    private boolean success;

    /**
     * Writes the code field inherited from BaseResObj.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public VerifyCodeData getData() {
        return data;
    }

    public void setData(VerifyCodeData data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Payload pair; first is false and second is null until they are set.
     */
    public static class VerifyCodeData {
        private boolean first;
        private String second;

        public boolean getFirst() {
            return first;
        }

        public void setFirst(boolean first) {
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
