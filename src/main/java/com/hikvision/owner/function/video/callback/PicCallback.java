/*
 * Callbacks for a screenshot attempt: its start, the saved image path, or an error.
 */
package com.hikvision.owner.function.video.callback;

public interface PicCallback {

    /**
     * 获取截图成功
     */
    void onPicSuccess(String imgPath);

    /**
     * 获取截图失败
     */
    void onPicFailed(String error);

    /**
     * 开始获取截图
     */
    void onPicStart();

}
