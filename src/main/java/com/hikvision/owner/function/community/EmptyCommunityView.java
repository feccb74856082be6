/*
 * Gives the presenter a CommunityView whose every callback does nothing, so results can be
 * delivered without a real screen.
 */
package com.hikvision.owner.function.community;

import android.content.Context;

import com.hikvision.owner.function.community.bean.CommunityEnty;
import com.hikvision.owner.function.community.bean.RegionEnty;

import java.util.List;

/**
 * 空实现View，控制器可以看作是一个空实现，保证不为Null
 */
public class EmptyCommunityView implements CommunityContract.CommunityView {
    @Override
    public void requestOssCertificate() {

    }

    @Override
    public void showSearchError(String errorId, String msg) {

    }

    @Override
    public void showSearchResults(List results) {

    }

    @Override
    public void showMyCommunities(List<CommunityEnty> results) {

    }

    @Override
    public void showMyCommunitiesError(String errorId, String msg) {

    }

    @Override
    public void showNearbyCommunities(List<CommunityEnty> results) {

    }

    @Override
    public void showNearbyError(String errorId, String msg) {

    }

    /**
     * Returns null, so any caller asking this view for a Context must cope with null.
     */
    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showRegion(RegionEnty regionEnty) {

    }
}
