/*
 * Defines the contract between the detail screen and its presenter. The presenter's loadDetail
 * takes an activity id, and the view then receives either showDetail with the result or showError.
 */
package com.hikvision.owner.function.communityact.detail;

import com.hikvision.owner.function.communityact.detail.bean.CommunityActDetailBean;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class CommunityActDetailContract {
    interface View2 extends MvpView {

        void showDetail(CommunityActDetailBean data);

        /**
         * 显示错误信息
         *
         * @param errorMsg  返回的异常信息
         * @param errorCode 错误码
         */
        void showError(String errorMsg, String errorCode);
    }

    interface Presenter extends MvpPresenter<View2> {
        void loadDetail(String activityId);
    }
}
