/*
 * Declares the callbacks between the community-notice fragment and its presenter: the presenter
 * loads pages of notices and marks one read, then reports rows, read confirmation or failure back
 * through View2.
 */
package com.hikvision.owner.function.message.fragment.communitynotice;

import com.hikvision.owner.function.message.bean.MessageRes;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class CommunityNoticeContract {
    interface View2 extends MvpView {

        void onMessageRead();

        void showMessages(MessageRes res);

        /**
         * In the shown presenter, onLoadFailed answers a failed list request, while onError
         * answers a failed mark-as-read.
         */
        void onLoadFailed(String message);

        void onError(String code, String message);
    }

    interface Presenter extends MvpPresenter<View2> {

        /**
         * 标记为已读
         */
        void markAsRead(String offsetId);

        /**
         * 请求消息
         */
        void requestMessages(String communityId, int pageSize, String loadType, int page, String offsetId, String messageTimeLong);
    }
}
