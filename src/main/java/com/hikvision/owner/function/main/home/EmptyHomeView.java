/*
 * Implements each home view callback with an empty body, so any result or error routed to it is
 * dropped. HomePresenter hands out a new instance through requestOssCertificate whenever
 * getViewOrCreate is called, giving callers a view object that accepts every show call without
 * effect.
 */
package com.hikvision.owner.function.main.home;

import android.content.Context;

import com.hikvision.owner.function.community.bean.CommunityEnty;
import com.hikvision.owner.function.community.bean.EZInfoEnty;
import com.hikvision.owner.function.communityact.bean.CommunityActBean;
import com.hikvision.owner.function.main.bean.BannerPicBean;
import com.hikvision.owner.function.main.bean.FunctionListInfo;
import com.hikvision.owner.function.main.bean.HouseCheckRes;
import com.hikvision.owner.function.message.bean.MessageRes;
import com.hikvision.owner.function.visit.bean.ChooseRoomBean;

import java.util.List;

public class EmptyHomeView implements HomeContract.HomeViewContract {
    @Override
    public void showCommunityActs(List<CommunityActBean> communityActs) {

    }

    @Override
    public void showMessages(MessageRes messages) {

    }

    @Override
    public void showBannerError(String msg) {

    }

    @Override
    public void showCommunityActError(String code, String msg) {

    }

    @Override
    public void showRoomError(String msg) {

    }

    @Override
    public void showMyCommunityError(String code, String msg) {

    }

    @Override
    public void showMyCommunities(List<CommunityEnty> myCommunities) {

    }

    @Override
    public void showCardIds(String ids) {

    }

    @Override
    public void showCardIdsError() {

    }

    @Override
    public void showNearbyCommunities(List<CommunityEnty> recommandCommunities) {

    }

    @Override
    public void showEzInfo(EZInfoEnty ezInfoEnty) {

    }

    @Override
    public void showEzInfoError(String code, String msg) {

    }

    @Override
    public void showMessageError(String msg) {

    }

    @Override
    public void showBannerPics(List<BannerPicBean> bannerPicBeans) {

    }

    /**
     * The parameter is named communityId here but bindHouseID in the contract;
     * HomePresenter.loadFunctionList passes the requested community ID in this position.
     */
    @Override
    public void showFunctionList(FunctionListInfo functionListInfo, String communityId) {

    }

    @Override
    public void showNearbyError(String code, String msg) {

    }

    @Override
    public void showRooms(List<ChooseRoomBean> rooms) {

    }

    @Override
    public void showMessagesError(String code, String msg) {

    }

    @Override
    public void showMessageRows(List<MessageRes.RowsBean> messageRows) {

    }

    @Override
    public void showHouseCheckError(String code, String msg) {

    }

    @Override
    public void showHouseCheckRows(List<HouseCheckRes.RowsBean> rowsBean) {

    }

    @Override
    public void showFunctionListError(String code, String msg) {

    }

    /**
     * Returns null rather than a Context, so a caller that hands this view's context on, as
     * loadPropertyPhone does when storing the phone number, passes no Context along.
     */
    @Override
    public Context getContext() {
        return null;
    }
}
