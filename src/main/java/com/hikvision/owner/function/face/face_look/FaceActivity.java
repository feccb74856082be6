/*
 * Declares only two public extra-key constants and has no behavior of its own.
 */
package com.hikvision.owner.function.face.face_look;

import com.hikvision.commonlib.base.BaseActivity;

/**
 * 人脸页面，拍照页面返回时的结果参数
 */
public class FaceActivity extends BaseActivity {
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_IS_OK = "is_ok";
}
