/*
 * Pairs the view callbacks with the presenter requests of the community picker. The view asks for
 * areas, for communities under an area (type 1 or 2), or for a name search. The presenter answers
 * through the matching show method or an error callback.
 */
package com.hikvision.organization.organizationselect;

import com.hikvision.organization.bean.AreaObj;
import com.hikvision.owner.function.community.bean.CommunityEnty;
import com.hikvision.owner.function.community.bean.Community_Region;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.mvp.MvpPresenter;

import java.util.List;

public class OrganizationSelectContract {

    interface OrganizationSelectView extends MvpView {

        void showAreas(List<AreaObj> areas);

        void showError(String msg);

        void showCommunities(List<CommunityEnty> communities);

        void showLoadError(String msg);

        void showSearchResults(List<Community_Region> results);

        void showSearchError(String code, String msg);
    }

    interface OrganizationSelectPresenter extends MvpPresenter<OrganizationSelectView> {

        void loadAreas();

        void loadCommunities(String areaId, int type);

        void searchCommunities(String community);
    }
}
