/*
 * Models the room-query response: the BaseResObj envelope plus a data list of RoomInfo records,
 * one per room. Each record holds the room's place in the hierarchy (unit, building, floor), its
 * name and code, owner details and timestamps. Both classes are plain getter-setter beans with no
 * validation, and both are Serializable, so a filled response can be written out as a whole with
 * Java serialization.
 */
package com.hikvision.owner.function.building.bean;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.base.RetrofitBean;

import java.io.Serializable;
import java.util.List;

public class QueryRoomResObj extends BaseResObj implements RetrofitBean, Serializable {

    /**
     * Null until set; getData hands back this same list reference, so edits made through it change
     * the response.
     */
    private List<RoomInfo> data;

    public List<RoomInfo> getData() {
        return data;
    }

    public void setData(List<RoomInfo> data) {
        this.data = data;
    }

    /**
     * Serializing a RoomInfo also serializes its Object-typed fields, so it throws
     * NotSerializableException if owner, extra or remark holds a value that is not itself
     * Serializable.
     */
    public static class RoomInfo implements Serializable {
        private String roomId;
        private String unitId;
        private String buildingId;
        private String floorId;
        private String roomName;
        /**
         * Primitive long, so a room whose value is never set reads as 0 rather than null; the same
         * holds for updateTime, timestamp and status.
         */
        private long createTime;
        private String roomCode;
        private long updateTime;
        private String ownerName;
        /**
         * Integer code whose values this class neither interprets nor checks.
         */
        private int status;
        private String ownerPhone;
        private long timestamp;
        private String ownerIdCard;
        /**
         * Typed as Object, so callers must cast or inspect whatever value was stored; extra and
         * remark work the same way.
         */
        private Object owner;
        private String communityName;
        private Object extra;
        private Object remark;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getBuildingId() {
            return buildingId;
        }

        public void setBuildingId(String buildingId) {
            this.buildingId = buildingId;
        }

        public String getFloorId() {
            return floorId;
        }

        public void setFloorId(String floorId) {
            this.floorId = floorId;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getRoomCode() {
            return roomCode;
        }

        public void setRoomCode(String roomCode) {
            this.roomCode = roomCode;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getOwnerPhone() {
            return ownerPhone;
        }

        public void setOwnerPhone(String ownerPhone) {
            this.ownerPhone = ownerPhone;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getOwnerIdCard() {
            return ownerIdCard;
        }

        public void setOwnerIdCard(String ownerIdCard) {
            this.ownerIdCard = ownerIdCard;
        }

        public Object getOwner() {
            return owner;
        }

        public void setOwner(Object owner) {
            this.owner = owner;
        }

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public Object getExtra() {
            return extra;
        }

        public void setExtra(Object extra) {
            this.extra = extra;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }
    }
}
