/*
 * Intent extra keys and request codes shared by the face guide screens.
 */
package com.hikvision.owner.function.guideface;

/**
 * 人脸录入引导相关的常量
 */
public class GuideFaceConstants {
    //intent参数
    public static final String EXTRA_OUTPUT_PATH = "output_path";
    public static final String EXTRA_OSS_BEAN = "oss_bean";
    //requestCode
    public static final int REQUEST_GUIDE_FACE = 10;
    /**
     * Request codes 10 through 13 are distinct, so onActivityResult can tell the flows apart.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 11;
    public static final int REQUEST_ADD_FACE_WITH_OSS = 12;
    public static final int REQUEST_ADD_FACE_WITH_PATH = 13;
}
