/*
 * Holds one device record with its community, ids, name, type, serial, model and three int codes,
 * each paired with a text label. Plain getters and setters fill it in. It is carried between
 * Android components by flattening every field into a Parcel in a fixed order in writeToParcel,
 * then rebuilding it through CREATOR and the Parcel constructor, which read the same order back.
 */
package com.hikvision.owner.function.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 描述：本Bean实现RetrofitBean；
 *      实现Parcelable，代表可以在Intent间传递
 */

public class DeviceInfo implements Parcelable, RetrofitBean {

    private String communityId;
    private String devId;
    private String devName;
    private String devType;
    private String devTypeName;
    private String devSerial;
    private String devModel;
    /**
     * Three int codes (this one, deviceStatus and cardStatus) each sit beside a text field.
     * Nothing here derives the text from the code, so whoever fills the object must set both.
     */
    private int status;
    private String statusStr;
    private String communityName;
    private int deviceStatus;
    private String deviceStatusStr;
    private int cardStatus;
    private String cardStatusName;

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getDevTypeName() {
        return devTypeName;
    }

    public void setDevTypeName(String devTypeName) {
        this.devTypeName = devTypeName;
    }

    public String getDevSerial() {
        return devSerial;
    }

    public void setDevSerial(String devSerial) {
        this.devSerial = devSerial;
    }

    public String getDevModel() {
        return devModel;
    }

    public void setDevModel(String devModel) {
        this.devModel = devModel;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getDeviceStatusStr() {
        return deviceStatusStr;
    }

    public void setDeviceStatusStr(String deviceStatusStr) {
        this.deviceStatusStr = deviceStatusStr;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public String getCardStatusName() {
        return cardStatusName;
    }

    public void setCardStatusName(String cardStatusName) {
        this.cardStatusName = cardStatusName;
    }

    /**
     * Builds a one-line dump of every field for logging. Null Strings print as the text null.
     */
    @Override
    public String toString() {
        return "DeviceInfo{" +
                "communityId='" + communityId + '\'' +
                ", devId='" + devId + '\'' +
                ", devName='" + devName + '\'' +
                ", devType='" + devType + '\'' +
                ", devTypeName='" + devTypeName + '\'' +
                ", devSerial='" + devSerial + '\'' +
                ", devModel=" + devModel +
                ", status=" + status +
                ", statusStr='" + statusStr + '\'' +
                ", communityName='" + communityName + '\'' +
                ", deviceStatus=" + deviceStatus +
                ", deviceStatusStr='" + deviceStatusStr + '\'' +
                ", cardStatus=" + cardStatus +
                ", cardStatusName=" + cardStatusName +
                '}';
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores bare values without names. This write order, with ints interleaved among
     * Strings (status after devModel, for example), is the layout the Parcel constructor must read
     * back step for step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.communityId);
        dest.writeString(this.devId);
        dest.writeString(this.devName);
        dest.writeString(this.devType);
        dest.writeString(this.devTypeName);
        dest.writeString(this.devSerial);
        dest.writeString(this.devModel);
        dest.writeInt(this.status);
        dest.writeString(this.statusStr);
        dest.writeString(this.communityName);
        dest.writeInt(this.deviceStatus);
        dest.writeString(this.deviceStatusStr);
        dest.writeInt(this.cardStatus);
        dest.writeString(this.cardStatusName);
    }

    /**
     * Leaves every String null and every int 0 until the setters run.
     */
    public DeviceInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Adding, removing or reordering a field on
     * one side only shifts every later value into the wrong field, or reads a String where an int
     * was written.
     */
    protected DeviceInfo(Parcel in) {
        this.communityId = in.readString();
        this.devId = in.readString();
        this.devName = in.readString();
        this.devType = in.readString();
        this.devTypeName = in.readString();
        this.devSerial = in.readString();
        this.devModel = in.readString();
        this.status = in.readInt();
        this.statusStr = in.readString();
        this.communityName = in.readString();
        this.deviceStatus = in.readInt();
        this.deviceStatusStr = in.readString();
        this.cardStatus = in.readInt();
        this.cardStatusName = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel, for
     * example when a DeviceInfo is read back out of an Intent extra.
     */
    public static final Parcelable.Creator<DeviceInfo> CREATOR = new Parcelable.Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel source) {
            return new DeviceInfo(source);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects
            // for typed arrays.
            return new DeviceInfo[size];
        }
    };
}
