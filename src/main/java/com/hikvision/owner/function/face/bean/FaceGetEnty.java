/*
 * Carries the stored face image URL and upload date returned by the face lookup call; both are
 * plain strings, and being Serializable lets it travel in an Intent or Bundle.
 */
package com.hikvision.owner.function.face.bean;

import com.hikvision.commonlib.base.RetrofitBean;

import java.io.Serializable;

/*用户人脸信息实体类*/
public class FaceGetEnty implements RetrofitBean, Serializable {
    private String faceUrl;
    private String uploadDate;

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }
}
