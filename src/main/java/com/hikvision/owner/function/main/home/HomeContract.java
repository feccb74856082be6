/*
 * Groups the two halves of the home screen's MVP pairing: a view interface with a show method for
 * each kind of loaded data plus a matching error method, and a presenter interface with one load
 * method per request. Most load calls start an asynchronous request and later answer through
 * exactly one show or error method; for example, loadBannerPics ends in showBannerPics or
 * showBannerError. Both nested interfaces have no access modifier, so they are package-private and
 * only this package can implement them.
 */
package com.hikvision.owner.function.main.home;

import com.hikvision.owner.function.community.bean.CommunityEnty;
import com.hikvision.owner.function.community.bean.EZInfoEnty;
import com.hikvision.owner.function.community.bean.LocationEnty;
import com.hikvision.owner.function.communityact.bean.CommunityActBean;
import com.hikvision.owner.function.main.bean.BannerPicBean;
import com.hikvision.owner.function.main.bean.FunctionListInfo;
import com.hikvision.owner.function.main.bean.HouseCheckRes;
import com.hikvision.owner.function.message.bean.MessageRes;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.visit.bean.ChooseRoomBean;

import java.util.List;

public class HomeContract {
    /**
     * Error methods carry a code and a message, a message alone, or nothing (showCardIdsError),
     * depending on what the presenter forwards for that request.
     */
    interface HomeViewContract extends MvpView {
        void showCommunityActs(List<CommunityActBean> communityActs);

        void showMessages(MessageRes messages);

        void showBannerError(String msg);

        void showCommunityActError(String code, String msg);

        void showRoomError(String msg);

        void showMyCommunityError(String code, String msg);

        void showMyCommunities(List<CommunityEnty> myCommunities);

        void showCardIds(String ids);

        void showCardIdsError();

        void showNearbyCommunities(List<CommunityEnty> recommandCommunities);

        void showEzInfo(EZInfoEnty ezInfoEnty);

        void showEzInfoError(String code, String msg);

        void showMessageError(String msg);

        void showBannerPics(List<BannerPicBean> bannerPicBeans);

        /**
         * Despite the bindHouseID name, HomePresenter.loadFunctionList passes the community ID it
         * requested the list for as this argument.
         */
        void showFunctionList(FunctionListInfo functionListInfo, String bindHouseID);

        void showNearbyError(String code, String msg);

        void showRooms(List<ChooseRoomBean> rooms);

        void showMessagesError(String code, String msg);

        /**
         * Receives only the rows of a message page, while showMessages receives the whole
         * MessageRes; loadMessages uses this one and loadCommunityNotices uses the other.
         */
        void showMessageRows(List<MessageRes.RowsBean> messageRows);

        void showHouseCheckError(String code, String msg);

        void showHouseCheckRows(List<HouseCheckRes.RowsBean> rowsBean);

        void showFunctionListError(String code, String msg);
    }

    /**
     * Load methods return nothing; their results reach the bound HomeViewContract later through
     * its show and error methods.
     */
    interface HomePresenterContract extends MvpPresenter<HomeViewContract> {

        /**
         * The paegSize argument is the page size; pageNo picks the page to fetch.
         */
        void loadCommunityActs(String communityId, int pageNo, int paegSize);

        void loadMessages(String communityId, int pageSize, String pageType, int type);

        /**
         * 查询房屋核查列表
         */
        void loadHouseCheck(int pageIndex, int pageSize, int checkStatus);

        /**
         * 查询业主物业电话
         */
        void loadPropertyPhone(String communityId);

        /**
         *  获取房间信息
         */
        void loadRooms(String communityId);



        /**
         * Results arrive through showMyCommunities, or showMyCommunityError when the server code
         * is non-zero or the list is missing.
         */
        void loadMyCommunities(LocationEnty location);

        void loadNearbyCommunities(LocationEnty location);

        /**
         * 获取萤石云EZInfo
         */
        void loadEzInfo(String communityId);

        /**
         * HomePresenter joins the returned card IDs into a single comma-separated string before
         * calling showCardIds.
         */
        void loadCardIds(String communityId);

        void loadBannerPics(String communityId);

        void loadFunctionList(String communityId);
        /**
         * Loads community notices, which the presenter delivers to the view through showMessages.
         */
        void loadCommunityNotices(String communityId);
    }
}
