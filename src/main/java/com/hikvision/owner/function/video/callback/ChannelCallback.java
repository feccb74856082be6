/*
 * Callbacks reporting a saved local picture path and an uploaded picture URL.
 */
package com.hikvision.owner.function.video.callback;

public interface ChannelCallback {

    /**
     * 保存图片成功
     */
    void onPicSaved(String path);

    /**
     * 上传图片成功
     */
    void onPicUploaded(String url);

}
