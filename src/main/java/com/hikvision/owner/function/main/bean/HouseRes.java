package com.hikvision.owner.function.main.bean;

import com.hikvision.commonlib.base.RetrofitBean;

import java.util.List;

/**
 * 我的房屋
 */
public class HouseRes implements RetrofitBean {
    private List<HomeBean> rooms;

    public List<HomeBean> getRooms() {
        return rooms;
    }

    /**
     * auditState 0-4 为审核状态，personType 1 业主 2 家属 3 租户
     */
    public static class HomeBean implements RetrofitBean {
        private String orderId;
        private String roomId;
        private String communityId;
        private String room;
        private String community;
        private int auditState;
        private int personType;
        private int renewState;
        private String checkInDate;
        private String checkOutDate;

        public String getOrderId() {
            return orderId;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getCommunityId() {
            return communityId;
        }

        public String getRoom() {
            return room;
        }

        public String getCommunity() {
            return community;
        }

        public int getAuditState() {
            return auditState;
        }

        public int getPersonType() {
            return personType;
        }

        public int getRenewState() {
            return renewState;
        }

        public String getCheckInDate() {
            return checkInDate;
        }

        public String getCheckOutDate() {
            return checkOutDate;
        }
    }
}
