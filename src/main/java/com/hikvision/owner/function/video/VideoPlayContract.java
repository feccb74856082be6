package com.hikvision.owner.function.video;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.video.realplay.bean.DeviceObj;
import com.hikvision.owner.function.video.realplay.bean.UploadImageObjReq;

/**
 * Groups the presenter and view interfaces of the video play screen. The presenter loads a device
 * by id or by object and uploads images. The view receives the device result, messages, dialogs
 * and errors.
 */
public class VideoPlayContract {

    interface VideoPlayPresenter extends MvpPresenter<VideoPlayView> {

        void uploadImage(UploadImageObjReq uploadImageObjReq);

        void loadDeviceById(String id);

        void loadDevice(DeviceObj device);
    }

    interface VideoPlayView extends MvpView {

        void onDeviceResult(boolean success, String verifyCode, DeviceObj device);

        void showDevice(DeviceObj device);

        void showMessage(String msg);

        void showDialog(String msg, String code);

        void showError(String channelId, String url);
    }
}
