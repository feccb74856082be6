/*
 * Response holder for a community search: a list of id and name pairs under data. Each item has
 * setters as well, so items can also be built or edited locally.
 */
package com.hikvision.owner.function.login.bean;

import com.hikvision.commonlib.base.BaseResObj;

import java.util.List;

/**
 * 按名称查询社区的返回
 */
public class CommunityResObj extends BaseResObj {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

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
