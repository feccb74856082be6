/*
 * Response holding a success flag and one payload of three integer image channel parameters, read
 * and written through plain getters and setters.
 */
package com.hikvision.owner.function.video.realplay.bean;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.base.RetrofitBean;

public class GetImageChannelParamsRes extends BaseResObj implements RetrofitBean {

    /**
     * Stays null until set, so check it before reading the integers.
     */
    private ImageChannelParams data;
    private boolean success;

    public ImageChannelParams getData() {
        return data;
    }

    public void setData(ImageChannelParams data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Three integers with positional names; each is 0 when never set, as for any primitive int
     * field.
     */
    public static class ImageChannelParams {

        private int first;
        private int second;
        private int third;

        public int getFirst() {
            return first;
        }

        public void setFirst(int first) {
            this.first = first;
        }

        public int getSecond() {
            return second;
        }

        public void setSecond(int second) {
            this.second = second;
        }

        public int getThird() {
            return third;
        }

        public void setThird(int third) {
            this.third = third;
        }
    }
}
