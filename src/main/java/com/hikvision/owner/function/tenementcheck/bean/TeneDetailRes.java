/*
 * Response for one resident audit. The generic BaseResponse carries a TeneDetailBean, and
 * getTeneDetailBean is a typed alias for getData. The bean holds the applicant's name, community
 * and room, stay dates, phone, photo and rejection reason, plus int codes for person type, audit
 * type and audit state, all read-only.
 */
package com.hikvision.owner.function.tenementcheck.bean;

import com.hikvision.commonlib.base.BaseResponse;

/**
 * 住户审核详情
 */
public class TeneDetailRes extends BaseResponse<TeneDetailRes.TeneDetailBean> {

    /**
     * Returns whatever getData returns, including null.
     */
    public TeneDetailBean getTeneDetailBean() {
        return getData();
    }

    /**
     * auditType 1 仅业主审核 2 业主和物业审核 3 仅物业审核
     */
    public static class TeneDetailBean {
        private String name;
        private String community;
        private String room;
        /**
         * Check-in and check-out dates are strings; parse them before comparing.
         */
        private String checkInDate;
        private String checkOutDate;
        private String phone;
        private String rejectReason;
        private String photoUrl;
        private int personType;
        private int auditType;
        private int auditState;

        public String getName() {
            return name;
        }

        public String getCommunity() {
            return community;
        }

        public String getRoom() {
            return room;
        }

        public String getCheckInDate() {
            return checkInDate;
        }

        public String getCheckOutDate() {
            return checkOutDate;
        }

        public String getPhone() {
            return phone;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public int getPersonType() {
            return personType;
        }

        public int getAuditType() {
            return auditType;
        }

        public int getAuditState() {
            return auditState;
        }
    }
}
