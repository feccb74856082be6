/*
 * Declares the contract between the video-play screen and its presenter. Presenter takes requests
 * for a device verify code, an image upload and a channel status refresh. View2 receives their
 * results or failures, tagged with the device, channel or URL involved.
 */
package com.hikvision.owner.function.video.eye;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.video.realplay.bean.DeviceObj;
import com.hikvision.owner.function.video.realplay.bean.UploadImageObjReq;

public class VideoPlayContract {

    interface Presenter extends MvpPresenter<View2> {

        void fetchVerifyCode(DeviceObj device);

        void uploadImage(UploadImageObjReq uploadReq);

        void refreshChannelStatus(String channelId);
    }

    interface View2 extends MvpView {

        void onVerifyCodeError(DeviceObj device);

        void onImageUploaded(String url);

        void onVerifyCodeResult(boolean showDialog, String verifyCode, DeviceObj device);

        void onUploadFailed(String msg, String code);

        void onPicUploaded(String channelId, String url);
    }
}
