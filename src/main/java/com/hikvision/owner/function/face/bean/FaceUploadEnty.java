package com.hikvision.owner.function.face.bean;

import com.hikvision.commonlib.base.RetrofitBean;

import java.io.Serializable;

/*上传用户A人脸请求实体类*/
public class FaceUploadEnty implements RetrofitBean, Serializable {
}
