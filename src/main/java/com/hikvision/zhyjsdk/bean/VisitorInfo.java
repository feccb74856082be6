/*
 * Carries one visitor record between Android components by implementing Parcelable. The record
 * holds the visitor's own details, the host being visited, and the visit's times, reason, photo
 * link and status. writeToParcel flattens the seventeen fields in a fixed order. CREATOR rebuilds
 * an object by handing the Parcel to the constructor, which reads the fields back in that same
 * order. Getters and setters give plain read and write access with no checks.
 */
package com.hikvision.zhyjsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VisitorInfo implements Parcelable {

    private String name;//访客姓名
    private String idCardNo;//访客证件号
    private String phone;//访客电话
    private String company;//访客公司
    private String address;//访客地址
    private int gender;//访客性别
    /**
     * Kept apart from idCardNo: each is written to and read from the parcel as its own string.
     */
    private String certificateNo;//访客证件号
    private int certificateType;//证件类型
    private String visitReason;//访问原因
    private String visitTime;//访问时间
    private String leaveTime;//离开时间
    private String hostName;//被访人姓名
    private String hostPhone;//被访人电话
    private String roomNo;//被访人房间号
    private String picUrl;//访客照片URL
    private String remark;//访客描述
    private int status;//访客状态

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors, since every field written is a
        // string or an int.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This order is the parcel layout: five strings, an int, a string, an int, eight strings,
        // then an int. The Parcel constructor reads by position, so any field added, removed or
        // moved must change both methods in the same way, or every later field is read from the
        // wrong slot.
        parcel.writeString(name);
        parcel.writeString(idCardNo);
        parcel.writeString(phone);
        parcel.writeString(company);
        parcel.writeString(address);
        parcel.writeInt(gender);
        parcel.writeString(certificateNo);
        parcel.writeInt(certificateType);
        parcel.writeString(visitReason);
        parcel.writeString(visitTime);
        parcel.writeString(leaveTime);
        parcel.writeString(hostName);
        parcel.writeString(hostPhone);
        parcel.writeString(roomNo);
        parcel.writeString(picUrl);
        parcel.writeString(remark);
        parcel.writeInt(status);
    }

    /**
     * Android looks up this public static field by the name CREATOR to recreate VisitorInfo
     * objects from a Parcel and to allocate arrays of them.
     */
    public static final Creator<VisitorInfo> CREATOR = new Creator<VisitorInfo>() {

        @Override
        public VisitorInfo createFromParcel(Parcel parcel) {
            return new VisitorInfo(parcel);
        }

        @Override
        public VisitorInfo[] newArray(int size) {
            // Only allocates the array; its slots start as null.
            return new VisitorInfo[size];
        }
    };

    /**
     * This is the only constructor, so every instance is built from a Parcel. A string written as
     * null reads back as null, so any string field can be null afterwards.
     */
    public VisitorInfo(Parcel parcel) {
        name = parcel.readString();
        idCardNo = parcel.readString();
        phone = parcel.readString();
        company = parcel.readString();
        address = parcel.readString();
        // readInt here and for certificateType and status matches the writeInt calls; reading an
        // int slot as a string would shift every later field.
        gender = parcel.readInt();
        certificateNo = parcel.readString();
        certificateType = parcel.readInt();
        visitReason = parcel.readString();
        visitTime = parcel.readString();
        leaveTime = parcel.readString();
        hostName = parcel.readString();
        hostPhone = parcel.readString();
        roomNo = parcel.readString();
        picUrl = parcel.readString();
        remark = parcel.readString();
        status = parcel.readInt();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public int getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(int certificateType) {
        this.certificateType = certificateType;
    }

    public String getVisitReason() {
        return visitReason;
    }

    public void setVisitReason(String visitReason) {
        this.visitReason = visitReason;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getHostPhone() {
        return hostPhone;
    }

    public void setHostPhone(String hostPhone) {
        this.hostPhone = hostPhone;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The status code is stored and parcelled as given; no range or meaning is enforced here.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
