/*
 * Holds details of the current call in one shared instance: session id, device serial, room number
 * and caller name. Only classes in this package can fill it, because the setters are
 * package-private. The object can also be written to a Parcel to pass between Android components.
 * Rebuilding it from a Parcel creates a separate object, not the shared instance.
 */
package com.hikvision.zhyjsdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class ZHYJCallInfo implements Parcelable {
    private static final ZHYJCallInfo INSTANCE = new ZHYJCallInfo();
    private String sessionId;
    private String deviceSerial;
    private String roomNo;
    private String callerName;

    public static ZHYJCallInfo getInstance() {
        return INSTANCE;
    }

    private ZHYJCallInfo() {
    }

    public String getSessionId() {
        return sessionId;
    }

    void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getRoomNo() {
        return roomNo;
    }

    void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getCallerName() {
        return callerName;
    }

    void setCallerName(String callerName) {
        this.callerName = callerName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order, and the Parcel constructor reads them in the same
        // order. Reordering one side without the other puts each value into the wrong field.
        dest.writeString(this.sessionId);
        dest.writeString(this.deviceSerial);
        dest.writeString(this.roomNo);
        dest.writeString(this.callerName);

    }

    public static final Parcelable.Creator<ZHYJCallInfo> CREATOR = new Parcelable.Creator<ZHYJCallInfo>() {
        @Override
        public ZHYJCallInfo createFromParcel(Parcel source) {
            return new ZHYJCallInfo(source);
        }

        @Override
        public ZHYJCallInfo[] newArray(int size) {
            return new ZHYJCallInfo[size];
        }
    };

    public ZHYJCallInfo(Parcel p) {
        this.sessionId = p.readString();
        this.deviceSerial = p.readString();
        this.roomNo = p.readString();
        this.callerName = p.readString();
    }
}
