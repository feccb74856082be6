/*
 * Pairs the community search presenter, which takes the search text, with the view that receives
 * either the community response or an error code and message.
 */
package com.hikvision.owner.function.register.checkcommunity;

import com.hikvision.owner.function.login.bean.CommunityResObj;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class CheckCommunityContract {
    interface CheckCommunityPresenter extends MvpPresenter<CheckCommunityView> {
        void searchCommunity(String content);
    }

    interface CheckCommunityView extends MvpView {
        void showCommunities(CommunityResObj obj);
        void showError(String errorCode, String errorMsg);
    }
}
