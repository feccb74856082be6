/*
 * Response holder for building, unit or room lists, where each row carries an id and a name from
 * the server.
 */
package com.hikvision.owner.function.login.bean;

import com.hikvision.commonlib.base.BaseResObj;

import java.util.List;

/**
 * 楼栋/单元/房屋列表的返回
 */
public class CheckBuildResObj extends BaseResObj {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * AllName and newSpell are public and have no accessors, so other code sets and reads them
     * directly. toString leaves out newSpell.
     */
    public static class DataBean {
        private String id;
        private String name;
        /** 上级名称拼上本级名称，如 1栋-1单元-101 */
        public String AllName;
        /** 名称的拼音，供筛选 */
        public String newSpell;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return "DataBean{id=" + id + ", name=" + name + ", AllName=" + AllName + "}";
        }
    }
}
