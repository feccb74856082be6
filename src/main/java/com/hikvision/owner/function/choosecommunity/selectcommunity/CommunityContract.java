/*
 * Pairs the presenter and view interfaces for the community picker: the presenter loads
 * communities for a location, and the answer comes back through showCommunities on success or
 * through showError with a code and a message.
 */
package com.hikvision.owner.function.choosecommunity.selectcommunity;

import com.hikvision.owner.function.community.bean.CommunityEnty;
import com.hikvision.owner.function.community.bean.LocationEnty;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

import java.util.List;

public class CommunityContract {
    interface CommunityPresenter extends MvpPresenter<CommunityView> {

         void loadCommunities(LocationEnty locationEnty);

    }

    interface CommunityView extends MvpView {

        //显示小区列表
        void showCommunities(List<CommunityEnty> communityEnties);

        //显示错误信息
        void showError(String errorCode, String errorMsg);
    }
}
