/*
 * Response whose payload type is HouseDetailBean, a house or audit record with community, room,
 * person type, audit state, version, dates and a reject reason. Most fields have setters, but
 * order id, audit state, version and reject reason are read-only, so code editing a record can
 * change its community, room, person type and dates but not those four.
 */
package com.hikvision.owner.function.house.housedetail.bean;

import com.hikvision.commonlib.base.BaseResponse;

/**
 * 房屋详情（房屋或审核单）
 */
public class HouseDetailRes extends BaseResponse<HouseDetailRes.HouseDetailBean> {

    /**
     * personType 1 业主 2 租客 3 家属；auditState 0-4
     */
    public static class HouseDetailBean {
        private String orderId;
        private String communityId;
        private String community;
        private String roomId;
        private String room;
        private int personType;
        /**
         * Audit state code in 0 to 4, per the nested class comment; nothing here enforces the
         * range.
         */
        private int auditState;
        /**
         * Read-only version number; 0 if never set.
         */
        private int version;
        /**
         * Dates are raw strings, with no parsing in this class.
         */
        private String checkInDate;
        private String checkOutDate;
        /**
         * Reject reason text; null if never set.
         */
        private String rejectReason;

        public String getOrderId() {
            return orderId;
        }

        public String getCommunityId() {
            return communityId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public String getCommunity() {
            return community;
        }

        public void setCommunity(String community) {
            this.community = community;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public int getPersonType() {
            return personType;
        }

        public void setPersonType(int personType) {
            this.personType = personType;
        }

        public int getAuditState() {
            return auditState;
        }

        public int getVersion() {
            return version;
        }

        public String getCheckInDate() {
            return checkInDate;
        }

        public void setCheckInDate(String checkInDate) {
            this.checkInDate = checkInDate;
        }

        public String getCheckOutDate() {
            return checkOutDate;
        }

        public void setCheckOutDate(String checkOutDate) {
            this.checkOutDate = checkOutDate;
        }

        public String getRejectReason() {
            return rejectReason;
        }
    }
}
