/*
 * Pairs the view callbacks and presenter requests of the community screen: the presenter issues
 * four lookups and reports each result or failure through a matching view method.
 */
package com.hikvision.owner.function.community;

import com.hikvision.owner.function.community.bean.CommunityEnty;
import com.hikvision.owner.function.community.bean.Community_Region;
import com.hikvision.owner.function.community.bean.LocationEnty;
import com.hikvision.owner.function.community.bean.RegionEnty;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

import java.util.List;

public class CommunityContract  {
    /**
     * Each load has a success and an error callback; errorId is a server or network code as text,
     * or "0" when my-communities data comes back null.
     */
    public interface CommunityView extends MvpView {
        /**
         * 行政区查询失败时回调
         */
        void requestOssCertificate();

        void showSearchError(String errorId, String msg);

        /**
         * 展示搜索结果
         */
        void showSearchResults(List<Community_Region> results);

        void showMyCommunities(List<CommunityEnty> results);

        /**
         * 展示我的社区货次是错误信息
         *
         * @param errorId
         * @param msg
         */
        void showMyCommunitiesError(String errorId, String msg);

        void showNearbyCommunities(List<CommunityEnty> results);

        void showNearbyError(String errorId, String msg);

        /**
         * regionEnty can be null when the server reports success without data.
         */
        void showRegion(RegionEnty regionEnty);
    }

    /**
     * Package-private, so only code in this package can refer to the presenter by this type.
     */
    interface CommunityPresenter extends MvpPresenter<CommunityView> {
        /**
         * 按名称搜索社区
         *
         * @param location
         */
        void searchCommunities(String location);

        void loadMyCommunities(LocationEnty location);

        void loadNearbyCommunities(LocationEnty enty);

        void queryRegion(String communityId);
    }
}
