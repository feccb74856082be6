/*
 * Response listing pending resident applications. Each row exposes only room, community, photo url
 * and applicant name through getters.
 */
package com.hikvision.owner.function.main.bean;

import com.hikvision.commonlib.base.RetrofitBean;

import java.util.List;

/**
 * 待审核的住户申请
 */
public class HouseCheckRes implements RetrofitBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements RetrofitBean {
        /**
         * orderId, canAudit and version also have no getters, so this class alone cannot read
         * them; they only stay on the object as parsed.
         */
        private String orderId;
        private String room;
        private String community;
        private String photoUrl;
        private String name;
        // 审核详情页经 Gson 转成 TenementCheckRes.RowsBean 时读取
        private int auditState;
        private int canAudit;
        private int version;

        public String getRoom() {
            return room;
        }

        public String getCommunity() {
            return community;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getName() {
            return name;
        }
    }
}
