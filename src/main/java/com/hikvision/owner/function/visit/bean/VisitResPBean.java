/*
 * Paged list of visitor reservations, whose row type is RowsBean and whose paging fields come from
 * BasePageDataBean.
 */
package com.hikvision.owner.function.visit.bean;

import com.hikvision.commonlib.base.BasePageDataBean;

/**
 * 访客预约分页列表
 */
public class VisitResPBean extends BasePageDataBean<VisitResPBean.RowsBean> {

    /**
     * One reservation. All times are kept as strings exactly as received, and gender is the only
     * int field. Only gender and the destination community id and name have setters; every other
     * field can be filled only by deserialization. The destination community id has no getter, and
     * the room id and name no setters.
     */
    public static class RowsBean {
        private String visitorReservationId;
        private String visitorName;
        private int gender;
        private String phone;
        private String pagerNumber;
        private String destCommunityId;
        private String destCommunityName;
        private String destRoomId;
        private String destRoomName;
        /**
         * A string status, not an int like gender. Compare it as text.
         */
        private String visitorAuthStatus;
        private String qrEffectiveTime;
        private String visitorArrivedTime;
        private String visitorLeaveTime;
        private String qrCode;
        private String carLicensePlate;
        private String visitReason;

        public String getVisitorReservationId() {
            return visitorReservationId;
        }

        public String getVisitorName() {
            return visitorName;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getPhone() {
            return phone;
        }

        public String getPagerNumber() {
            return pagerNumber;
        }

        public void setDestCommunityId(String destCommunityId) {
            this.destCommunityId = destCommunityId;
        }

        public String getDestCommunityName() {
            return destCommunityName;
        }

        public void setDestCommunityName(String destCommunityName) {
            this.destCommunityName = destCommunityName;
        }

        public String getDestRoomId() {
            return destRoomId;
        }

        public String getDestRoomName() {
            return destRoomName;
        }

        public String getVisitorAuthStatus() {
            return visitorAuthStatus;
        }

        public String getQrEffectiveTime() {
            return qrEffectiveTime;
        }

        public String getVisitorArrivedTime() {
            return visitorArrivedTime;
        }

        public String getVisitorLeaveTime() {
            return visitorLeaveTime;
        }

        public String getQrCode() {
            return qrCode;
        }

        public String getCarLicensePlate() {
            return carLicensePlate;
        }

        public String getVisitReason() {
            return visitReason;
        }
    }
}
