package com.hikvision.owner.function.login.bean;

import com.hikvision.commonlib.base.BaseResponse;

import java.util.List;

/**
 * 按名称查询小区的返回
 */
public class CommunityResObj extends BaseResponse<List<CommunityResObj.DataBean>> {

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
