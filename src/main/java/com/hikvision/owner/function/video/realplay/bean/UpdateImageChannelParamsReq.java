/*
 * Request body with brightness, contrast and saturation levels for a channel, each an int that is
 * sent as 0 when its setter is not called.
 */
package com.hikvision.owner.function.video.realplay.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 图像参数：亮度、对比度、饱和度
 */
public class UpdateImageChannelParamsReq implements RetrofitBean {
    private int brightnessLevel;
    private int contrastLevel;
    private int saturationLevel;

    public void setBrightnessLevel(int brightnessLevel) {
        this.brightnessLevel = brightnessLevel;
    }

    public void setContrastLevel(int contrastLevel) {
        this.contrastLevel = contrastLevel;
    }

    public void setSaturationLevel(int saturationLevel) {
        this.saturationLevel = saturationLevel;
    }
}
