/*
 * Request body that links a face image URL to a user id.
 */
package com.hikvision.owner.function.addface.bean;

/**
 * 保存人脸图片地址的请求参数
 */
public class FaceEntryReq {
    private String faceUrl;
    private String userId;

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
