/*
 * Defines the MVP pairing for the user info editing activity. The presenter exposes requests for
 * the detail, saving, OSS configuration, logout and the portrait, and the view receives a success
 * or error callback for each outcome, with errors carried as two strings.
 */
package com.hikvision.owner.function.userinfo.changeuserinfo;

import com.hikvision.owner.function.main.bean.OssBean;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.userinfo.bean.GetPortraitRes;
import com.hikvision.owner.function.userinfo.bean.UploadImgReq;

public class ChangeUserInfoContract {
    interface  UserInfoView extends MvpView{
        void  showDetail(DetailResObj detailResObj);

        void onDetailError(String msg, String code);

        void onSaveSuccess();

        void onSaveError(String msg, String code);

        void onLogoutSuccess();

        void onUploadSuccess();

        void onAvatarError(String msg, String code);

        void onOssLoaded(OssBean decryptedOssBean, String localPath);

        void onOssError(String msg, String code);

        void onLogoutError(String msg, String code);

        void onRequestFailed(String msg, String code);

        void  showPortrait(GetPortraitRes getPortraitRes);
    }
     interface UserInfoPresenter extends MvpPresenter<UserInfoView> {
        /** 个人信息详情界面 */
        void loadDetail(String userId);

        /**
         * localPath is not sent; it comes back unchanged through onOssLoaded.
         */
        void loadOssConfig(String localPath);

        void saveUserInfo(String name, String nickname, int gender, String phone, String email, String birthday, int isCertification);

        /**
         * Implemented as a logout call whose result arrives via onLogoutSuccess or onLogoutError.
         */
        void requestOssCertificate();

        void uploadPortrait(UploadImgReq uploadImgReq);

         void loadPortrait();
    }
}
