/*
 * Holds the content of the user's QR code, exposed only through a getter.
 */
package com.hikvision.owner.function.userinfo.bean;

/**
 * 我的二维码内容
 */
public class QRResBean {
    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }
}
