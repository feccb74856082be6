/*
 * Mutable holder for an edit to an existing visit. It carries the same visitor, destination, time,
 * reason, car plate and pager fields as VisitAddReqBean, plus visitorReservationId, which
 * identifies the visit being changed. Every accessor is a plain get or set with no validation. It
 * implements RetrofitBean, and all fields start as null except gender, which starts at 0.
 */
package com.hikvision.owner.function.visit.bean;

import com.hikvision.commonlib.base.RetrofitBean;

public class VisitUpdateReqBean implements RetrofitBean{

    private String visitorName;
    /**
     * Being an int, gender cannot be left empty: if the setter is never called, the value is 0.
     */
    private int gender;
    private String phone;
    private String destCommunityId;
    private String destRoomId;
    /**
     * The QR effective time and the leave time are kept as raw strings, so nothing in this class
     * checks that the leave time falls after the effective time.
     */
    private String qrEffectiveTime;
    private String visitorLeaveTime;
    private String visitReason;
    /**
     * visitorReservationId is the one field VisitAddReqBean lacks, and it is what ties this
     * request to an existing visit rather than a new one.
     */
    private String visitorReservationId;
    private String carLicensePlate;
    private String pagerNumber;

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDestCommunityId() {
        return destCommunityId;
    }

    public void setDestCommunityId(String destCommunityId) {
        this.destCommunityId = destCommunityId;
    }

    public String getDestRoomId() {
        return destRoomId;
    }

    public void setDestRoomId(String destRoomId) {
        this.destRoomId = destRoomId;
    }

    public String getQrEffectiveTime() {
        return qrEffectiveTime;
    }

    public void setQrEffectiveTime(String qrEffectiveTime) {
        this.qrEffectiveTime = qrEffectiveTime;
    }

    public String getVisitorLeaveTime() {
        return visitorLeaveTime;
    }

    public void setVisitorLeaveTime(String visitorLeaveTime) {
        this.visitorLeaveTime = visitorLeaveTime;
    }

    public String getVisitReason() {
        return visitReason;
    }

    public void setVisitReason(String visitReason) {
        this.visitReason = visitReason;
    }

    public String getVisitorReservationId() {
        return visitorReservationId;
    }

    public void setVisitorReservationId(String visitorReservationId) {
        this.visitorReservationId = visitorReservationId;
    }

    public String getCarLicensePlate() {
        return carLicensePlate;
    }

    public void setCarLicensePlate(String carLicensePlate) {
        this.carLicensePlate = carLicensePlate;
    }

    public String getPagerNumber() {
        return pagerNumber;
    }

    public void setPagerNumber(String pagerNumber) {
        this.pagerNumber = pagerNumber;
    }
}
