package com.hikvision.owner.function.video.callback;

import com.videogo.openapi.bean.EZCloudRecordFile;

import java.util.List;

/**
 * 云录像回调类
 */

public interface CloudRecordCallback {

    /**
     * 云录像列表错误信息
     */
    void onCloudRecordListError(int code, String errorMsg);

    /**
     * 云录像列表信息
     */
    void onCloudRecordListLoaded(List<EZCloudRecordFile> cloudRecordFileList);

}
