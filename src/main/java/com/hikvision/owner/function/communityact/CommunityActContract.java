/*
 * Pairs the activity-list screen's view callbacks with the presenter's single request method.
 * pageMode in loadPage takes the presenter's FIRST_PAGE or NEXT_PAGE value.
 */
package com.hikvision.owner.function.communityact;

import com.hikvision.owner.function.communityact.bean.CommunityActBean;

import java.util.List;

/**
 * 小区活动页的View与Presenter接口
 *
 */

public class CommunityActContract {

    interface View2 extends com.hikvision.owner.function.mvp.MvpView {
        void showActivities(List<CommunityActBean> activities);

        void showError(String serviceCode, String msg);

        void showNoMore();
    }

    interface Presenter extends com.hikvision.owner.function.mvp.MvpPresenter<View2> {
        void loadPage(String communityId, int pageMode);

    }

}
