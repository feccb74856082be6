/*
 * Request body carrying the new avatar address, filled through its only setter.
 */
package com.hikvision.owner.function.userinfo.bean;

/**
 * 更新头像的请求体：头像地址
 */
public class UploadImgReq {
    private String photo;

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
