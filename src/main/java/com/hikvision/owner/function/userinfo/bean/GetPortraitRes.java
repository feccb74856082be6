/*
 * Response wrapper whose data holds the portrait URL returned by the server.
 */
package com.hikvision.owner.function.userinfo.bean;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.base.RetrofitBean;

public class GetPortraitRes extends BaseResObj implements RetrofitBean {
    /**
     * Null until the response is filled; callers should check it before reading portraitUrl.
     */
    private PortraitBean data;

    public PortraitBean getData() {
        return data;
    }

    public void setData(PortraitBean data) {
        this.data = data;
    }

    public static class PortraitBean implements RetrofitBean{
        private String portraitUrl;

        public String getPortraitUrl() {
            return portraitUrl;
        }

        public void setPortraitUrl(String portraitUrl) {
            this.portraitUrl = portraitUrl;
        }
    }
}
