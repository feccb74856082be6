/*
 * Response bean for an area lookup: the BaseResObj fields plus a data object holding one area and
 * its children, filled by the JSON converter. The tree is typed only two levels deep. AreaInfo
 * holds AreaItem children, but AreaItem's own children are List<?>, so anything below that level
 * arrives as whatever element type the converter picks for an unknown type.
 */
package com.hikvision.owner.function.login.bean;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.base.RetrofitBean;

import java.util.List;

public class CheckAreaResObj extends BaseResObj implements RetrofitBean {

    private AreaInfo data;

    public AreaInfo getData() {
        return data;
    }

    public void setData(AreaInfo data) {
        this.data = data;
    }

    /**
     * Static, so the converter can create it without an enclosing CheckAreaResObj instance; name,
     * code, parentCode and type mirror the JSON keys.
     */
    public static class AreaInfo {
        private String name;
        private String code;
        private String parentCode;
        private String type;
        private List<AreaItem> children;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getParentCode() {
            return parentCode;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<AreaItem> getChildren() {
            return children;
        }

        public void setChildren(List<AreaItem> children) {
            this.children = children;
        }

        /**
         * Same four string fields as AreaInfo, nested static for the same reason.
         */
        public static class AreaItem {
            private String name;
            private String code;
            private String parentCode;
            private String type;
            /**
             * Wildcard element type: these children are not mapped to AreaItem, so code that reads
             * them must cast or inspect each element.
             */
            private List<?> children;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getParentCode() {
                return parentCode;
            }

            public void setParentCode(String parentCode) {
                this.parentCode = parentCode;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public List<?> getChildren() {
                return children;
            }

            public void setChildren(List<?> children) {
                this.children = children;
            }
        }
    }
}
