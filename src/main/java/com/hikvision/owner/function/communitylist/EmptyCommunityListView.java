/*
 * Implements the list view with empty method bodies, so results sent to it are dropped. getContext
 * returns null, so callers cannot get a context from it.
 */
package com.hikvision.owner.function.communitylist;

import android.content.Context;

import com.hikvision.owner.function.device.bean.building.CommunityInfo;

import java.util.List;

public class EmptyCommunityListView implements CommunityListContract.View2 {
    @Override
    public void showCommunityList( List<CommunityInfo> listBeans) {

    }

    @Override
    public void showError(String msg) {

    }



    @Override
    public Context getContext() {
        return null;
    }
}
