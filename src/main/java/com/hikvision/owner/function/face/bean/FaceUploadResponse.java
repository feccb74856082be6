/*
 * Holds a single upload date string, and being Serializable lets it be passed between screens.
 */
package com.hikvision.owner.function.face.bean;

import com.hikvision.commonlib.base.RetrofitBean;

import java.io.Serializable;

/*上传用户A人脸实体类*/
public class FaceUploadResponse implements RetrofitBean, Serializable {

    private String uploadDate;

    public String getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }
}
