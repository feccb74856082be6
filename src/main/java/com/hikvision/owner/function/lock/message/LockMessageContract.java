/*
 * Pairs the calls the activity makes on its presenter with the callbacks the presenter makes back.
 * requestMessages answers through showMessageList or showMessageListError, and markRead answers
 * through the two showSingleRead methods.
 */
package com.hikvision.owner.function.lock.message;

import com.hikvision.owner.function.message.bean.MessageRes;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class LockMessageContract {
    interface Presenter extends MvpPresenter<View2> {
        /**
         * In the activity, pageType is "default" for the first page, and "next" with the last
         * row's offset id and time for later pages.
         */
        void requestMessages(int pageSize, String pageType, int pageNo, String offsetId, long dateTimeLong);
        void markRead(String offsetId);
    }

    interface View2 extends MvpView {
        void showMessageList(MessageRes messageRes);
        void showMessageListError(String message, String code);
        void showSingleReadSuccess();
        void showSingleReadError(String message, String code);
    }
}
