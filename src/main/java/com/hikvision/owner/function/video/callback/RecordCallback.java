package com.hikvision.owner.function.video.callback;

import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.List;

/**
 * 本地录像回调类
 */

public interface RecordCallback {

    /**
     * 录像列表错误信息
     */
    void onRecordListError(int code, String errorMsg);

    /**
     * 录像列表信息
     */
    void onRecordListLoaded(List<EZDeviceRecordFile> recordFileList);

}
