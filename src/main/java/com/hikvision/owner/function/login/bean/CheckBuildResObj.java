package com.hikvision.owner.function.login.bean;

import com.hikvision.commonlib.base.BaseResponse;

import java.util.List;

/**
 * 楼栋、单元、房屋列表的返回
 */
public class CheckBuildResObj extends BaseResponse<List<CheckBuildResObj.DataBean>> {

    public static class DataBean {
        private String id;
        private String name;
        public String AllName;
        public String newSpell;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
