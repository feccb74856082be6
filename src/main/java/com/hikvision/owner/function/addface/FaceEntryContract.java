package com.hikvision.owner.function.addface;

import com.hikvision.owner.function.addpeople.list.bean.PeopleRegisterListBean;
import com.hikvision.owner.function.addface.bean.FaceEntryReq;
import com.hikvision.owner.function.main.bean.OssBean;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.mvp.MvpPresenter;

public class FaceEntryContract {

    interface View extends MvpView {

        /**
         * 加载人员列表失败
         *
         * @param msg  错误信息
         * @param code 错误码
         */
        void onLoadFailed(String msg, String code);

        /**
         * 展示人员列表
         */
        void showPeople(PeopleRegisterListBean faceEntryList);

        /**
         * 上传图片到云端成功
         */
        void onUploadSuccess();

        /**
         * 上传图片到云端失败
         *
         * @param msg  错误信息
         * @param code 错误码
         */
        void onUploadFailed(String msg, String code);

        /**
         * 领取OSS参数失败
         *
         * @param msg  错误信息
         * @param code 错误码
         */
        void onOssFailed(String msg, String code);

        /**
         * 展示OSS参数
         *
         * @param data OSS参数
         */
        void showOssCertificate(OssBean data);
    }

    interface Presenter extends MvpPresenter<View> {
        /**
         * 加载人员列表
         */
        void loadPeople(String communityId, String pageNo, String pageSize);

        /**
         * 请求获取OSS参数
         *
         */
        void requestOssCertificate();

        /**
         * 将图片保存到账号服务器上
         *
         * @param req req
         */
        void uploadFace(FaceEntryReq req);
    }
}
