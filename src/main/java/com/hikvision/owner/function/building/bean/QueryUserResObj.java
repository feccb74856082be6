/*
 * Read-only holder for a house's member list, built on the shared response base; each DataBean
 * entry carries a member type code, a name and a phone number.
 */
package com.hikvision.owner.function.building.bean;

import com.hikvision.commonlib.base.BaseResObj;

import java.util.List;

/**
 * 房屋成员列表，personnelType 1 业主、2 租户、3 家属
 */
public class QueryUserResObj extends BaseResObj {
    /**
     * Null until filled from outside, since the class declares no setter.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int personnelType;
        private String name;
        private String phone;

        public int getPersonnelType() {
            return personnelType;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
