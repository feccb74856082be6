/*
 * Declares the callbacks between the system-message fragment and its presenter: the presenter
 * loads a first or a following page and marks a message read, then reports rows, confirmation or
 * failure back through View2.
 */
package com.hikvision.owner.function.message.fragment.systemmessage;

import com.hikvision.owner.function.message.bean.MessageRes;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class SystemMessageContract {
    interface View2 extends MvpView {

        void onMessageRead();

        void showMessages(MessageRes res);

        void onError(String code, String message);

        /**
         * In the shown presenter, showToast answers a failed mark-as-read, while onError answers a
         * failed page load.
         */
        void showToast(String code, String message);
    }

    interface Presenter extends MvpPresenter<View2> {

        void loadPage(int pageSize, String loadType, int page);

        void loadMorePage(int pageSize, String loadType, int page, String offsetId, long messageTimeLong) ;

        /**
         * 标记为已读
         */
        void markAsRead(String offsetId);
    }
}
