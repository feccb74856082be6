/*
 * Wraps the user's room list. Each HomeBean is read-only and Serializable, but the HouseRes
 * wrapper is not, so single rooms can go into an intent or bundle while the whole response cannot.
 */
package com.hikvision.owner.function.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的房屋列表
 */
public class HouseRes {
    private List<HomeBean> rooms;

    public List<HomeBean> getRooms() {
        return rooms;
    }

    public static class HomeBean implements Serializable {
        private String roomId;
        private String orderId;
        private String community;
        private String room;
        /**
         * Check-in and check-out dates are kept as strings and returned unparsed.
         */
        private String checkInDate;
        private String checkOutDate;
        /** 1 业主、2 租户、3 家属 */
        private int personType;
        /**
         * auditState and renewState are plain ints. Unlike personType, this class gives no meaning
         * for their values.
         */
        private int auditState;
        private int renewState;

        public String getRoomId() {
            return roomId;
        }

        public String getOrderId() {
            return orderId;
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

        public int getPersonType() {
            return personType;
        }

        public int getAuditState() {
            return auditState;
        }

        public int getRenewState() {
            return renewState;
        }
    }
}
