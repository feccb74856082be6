package com.hikvision.owner.function.addpeople.search.bean;

/**
 * 户室搜索结果
 */
public class SearchHouseListBean {

    public static class SearchHouseBean {
        private String pathName;

        public String getPathName() {
            return pathName;
        }
    }
}
