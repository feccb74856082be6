/*
 * Pairs the community-list presenter, which loads by person id, with the view that receives either
 * the list or an error message.
 */
package com.hikvision.owner.function.communitylist;

import com.hikvision.owner.function.device.bean.building.CommunityInfo;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

import java.util.List;

/**
 * 社区列表查询
 */

public class CommunityListContract {
    interface Presenter extends MvpPresenter<View2> {
        void loadCommunityList(String personId);
    }

    interface View2 extends MvpView {
        void showCommunityList(List<CommunityInfo> listBeans);
        void showError(String msg);
    }
}
