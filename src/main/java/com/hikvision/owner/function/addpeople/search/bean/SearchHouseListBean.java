/*
 * Container for house search results.
 */
package com.hikvision.owner.function.addpeople.search.bean;

/**
 * 户室搜索结果
 */
public class SearchHouseListBean {

    /**
     * One room, with its id and the joined building-unit-room path that is searched and returned.
     */
    public static class SearchHouseBean {
        private String id;
        private String pathName;

        public SearchHouseBean(String id, String pathName) {
            this.id = id;
            this.pathName = pathName;
        }

        public String getId() {
            return id;
        }

        public String getPathName() {
            return pathName;
        }
    }
}
