/*
 * One page of registered people. rows holds the entries and hasNextPage tells the caller whether
 * to request another page. Both stay as the server sent them, so rows may be null.
 */
package com.hikvision.owner.function.addpeople.list.bean;

import java.util.List;

/**
 * 登记人员分页列表（人员登记与录入人脸共用）
 */
public class PeopleRegisterListBean {
    private List<PeopleRegisterRes> rows;
    private boolean hasNextPage;

    public List<PeopleRegisterRes> getRows() {
        return rows;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    /**
     * A single person-room row with the ids needed to open, edit or delete it, plus display
     * fields.
     */
    public static class PeopleRegisterRes {
        /**
         * personnelRoomId, roomId and orderId share names with fields of PeopleDeleteReq.
         */
        private String personnelRoomId;
        private String roomId;
        private String orderId;
        private String userId;
        private String faceUrl;
        private String inhabitantName;
        private String mobile;
        private String roomPathName;
        // 1:业主 2:租客 3:家属
        private int personnelType;
        // 0:审核中
        private int auditState;
        /**
         * True marks the entry as expired.
         */
        private boolean expire;

        public String getPersonnelRoomId() {
            return personnelRoomId;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getUserId() {
            return userId;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public String getInhabitantName() {
            return inhabitantName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRoomPathName() {
            return roomPathName;
        }

        public int getPersonnelType() {
            return personnelType;
        }

        public int getAuditState() {
            return auditState;
        }

        public boolean isExpire() {
            return expire;
        }
    }
}
