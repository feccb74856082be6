package com.hikvision.owner.function.video.callback;

import com.videogo.openapi.EZConstants;
import com.videogo.openapi.bean.EZVideoQualityInfo;

import java.util.ArrayList;

/**
 * 画质回调类
 */

public interface QualityCallback {

    /**
     * 画质信息错误
     */
    void onQualityError(int code, int errorCode, String errorMsg);

    /**
     * 获取画质信息列表
     */
    void onQualityLoaded(ArrayList<EZVideoQualityInfo> list, EZConstants.EZVideoLevel videoLevel);

    /**
     * 开始切换画质
     */
    void onQualityStart();

}
