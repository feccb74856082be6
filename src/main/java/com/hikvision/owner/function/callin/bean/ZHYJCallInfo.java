/*
 * Holds one incoming call's details: device serial, time, message type code, call ID, room info,
 * room number and community ID. The fields are filled through setters, for example by
 * CallInfoParser. It implements Parcelable so it can travel through Intents or Bundles.
 * writeToParcel and the Parcel constructor must handle the seven strings in the same order. A
 * single shared instance is also available, apart from instances built with new.
 */
package com.hikvision.owner.function.callin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public final class ZHYJCallInfo implements  Parcelable {

    /**
     * Created once when the class loads. Every getInstance caller shares this one mutable object,
     * so one caller's setter changes are seen by all the others.
     */
    private final static ZHYJCallInfo ourInstance = new ZHYJCallInfo();

    private String deviceSN;
    private String time; //时间
    private String messageType; //10062, 10063 或 10064
    private String callID; //呼叫ID
    private String roomInfo; //分机插拔板信息
    private String roomNumber; //房间编号
    private String communityId; //小区标识

    public static ZHYJCallInfo getInstance() {
        return ourInstance;
    }

    public ZHYJCallInfo() {

    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getCallID() {
        return callID;
    }

    public void setCallID(String callID) {
        this.callID = callID;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(String roomInfo) {
        this.roomInfo = roomInfo;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    /**
     * Prints one field per line for logs. Fields that were never set show as null.
     */
    @Override
    public String toString() {
        return
                "\n" + "deviceSN: " + deviceSN +
                        "\n" + "time: " + time +
                        "\n" + "messageType: " + messageType +
                        "\n" + "callID: " + callID +
                        "\n" + "roomNumber: " + roomNumber +
                        "\n" + "communityId: " + communityId +
                        "\n" + "roomInfo: " + roomInfo + "\n";
    }

    /**
     * Parcelable requires this field to be named CREATOR. It rebuilds an instance through the
     * Parcel constructor.
     */
    public static final Creator<ZHYJCallInfo> CREATOR = new Creator<ZHYJCallInfo>() {
        @Override
        public ZHYJCallInfo createFromParcel(Parcel source) {
            return new ZHYJCallInfo(source);
        }

        @Override
        public ZHYJCallInfo[] newArray(int size) {
            return new ZHYJCallInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is deviceSN, time, messageType, callID, roomInfo, roomNumber,
        // communityId. Changing it without changing the constructor below would put values into
        // the wrong fields.
        dest.writeString(deviceSN);
        dest.writeString(time);
        dest.writeString(messageType);
        dest.writeString(callID);
        dest.writeString(roomInfo);
        dest.writeString(roomNumber);
        dest.writeString(communityId);
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them. Null strings come back as
     * null.
     */
    public ZHYJCallInfo(Parcel in) {
        this.deviceSN = in.readString();
        this.time = in.readString();
        this.messageType =in.readString();
        this.callID = in.readString();
        this.roomInfo = in.readString();
        this.roomNumber = in.readString();
        this.communityId = in.readString();
    }
}
