/*
 * Response to a login refresh: on top of the fields inherited from BaseResObj, it holds a nested
 * data object with the new authorization string and its int expires value.
 */
package com.hikvision.owner.function.start.bean;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.base.RetrofitBean;

public class RefreshLoginResObj extends BaseResObj implements RetrofitBean{

    /**
     * Stays null until set, so callers reading getData() must handle a missing payload.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements RetrofitBean{

        private String authorization;
        private int expires;

        public String getAuthorization() {
            return authorization;
        }

        public void setAuthorization(String authorization) {
            this.authorization = authorization;
        }

        public int getExpires() {
            return expires;
        }

        public void setExpires(int expires) {
            this.expires = expires;
        }
    }
}
