/*
 * RetrofitBean holding a single visitor reservation ID, which is stored and returned unchanged
 * through a plain setter and getter.
 */
package com.hikvision.owner.function.visit.bean;

import com.hikvision.commonlib.base.RetrofitBean;

public class VisitorReleaseBean implements RetrofitBean {

    private String visitorReservationId;

    public String getVisitorReservationId() {
        return visitorReservationId;
    }

    public void setVisitorReservationId(String visitorReservationId) {
        this.visitorReservationId = visitorReservationId;
    }
}
