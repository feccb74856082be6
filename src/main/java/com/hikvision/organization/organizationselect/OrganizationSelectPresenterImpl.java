/*
 * Supplies the community picker with data. Areas come synchronously from RegionLoader, while
 * communities by area and by name are fetched through CommunityApi with Retrofit's enqueue and
 * reported back through the view callbacks. Each request builds its own request object and
 * callback, and no state is kept between calls. Area failures and empty area results both go to
 * showLoadError, so the view hides its loading indicator; search failures go to showSearchError.
 */
package com.hikvision.organization.organizationselect;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.commonlib.util.LogUtil;
import com.hikvision.organization.R;
import com.hikvision.organization.api.CommunityApi;
import com.hikvision.organization.region.RegionLoader;
import com.hikvision.organization.bean.AreaObj;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.community.bean.CommunityName;
import com.hikvision.organization.bean.CommunityReq;
import com.hikvision.organization.bean.CommunityRes;
import com.hikvision.owner.function.community.bean.Community_Region;
import com.hikvision.owner.function.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class OrganizationSelectPresenterImpl extends BasePresenter<OrganizationSelectContract.OrganizationSelectView>
        implements OrganizationSelectContract.OrganizationSelectPresenter {

    @Override
    public void loadAreas() {
        // Passes the root's children rather than the root itself; the view wraps them in its own
        // nameless root.
        AreaObj rootArea = RegionLoader.getRootArea(getView().getContext());
        getView().showAreas(rootArea.getChildAreaList());
    }

    @Override
    public void loadCommunities(String areaId, int type) {
        /**
         * 按行政区划获取社区列表
         */
        CommunityReq req = new CommunityReq();
        req.setCode(areaId);
        req.setPageNo(1);
        // Page 1 with size 999 is requested in a single call, and no further pages are fetched, so
        // an area's list is whatever this one page returns.
        req.setPageSize(999);
        // Any type other than 1 is sent as 2.
        if (type == 1) {
            req.setType(1);
        } else {
            req.setType(2);
        }

        ApiConfig.createRetrofit(ApiConfig.BASE_URL).create(CommunityApi.class)
                .chooseByAdministrativeDivisions(req)
                .enqueue(new BaseCallback<BaseMainResponse<CommunityRes>>() {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse<CommunityRes>> call,
                                                 Response<BaseMainResponse<CommunityRes>> response,
                                                 BaseMainResponse<CommunityRes> body) {
                        // A missing data object, missing rows or zero rows are all reported with
                        // the no-data message instead of showing an empty page.
                        if (body.getData() != null
                                && body.getData().getRows() != null
                                && body.getData().getRows().size() > 0) {
                            getView().showCommunities(body.getData().getRows());
                        } else {//社区数据为空
                            getView().showLoadError(getView().getContext().getString(R.string.ym_organization_nodata));
                        }
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse<CommunityRes>> call,
                                               String msg, String code) {
                        // The error code is dropped here; the view shows only the message.
                        getView().showLoadError(msg);
                    }
                });
    }

    @Override
    public void searchCommunities(String community) {
        /**
         * 按社区名称查询社区
         */
        CommunityName req = new CommunityName();
        req.setCommunityName(community);
        ApiConfig.createRetrofit(ApiConfig.BASE_URL).create(CommunityApi.class)
                .queryCommunityByName(req)
                .enqueue(new BaseCallback<BaseMainResponse<List<Community_Region>>>() {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse<List<Community_Region>>> call,
                                                 Response<BaseMainResponse<List<Community_Region>>> response,
                                                 BaseMainResponse<List<Community_Region>> body) {
                        // A null data list becomes an empty one, so the view shows its
                        // empty-results state instead of failing on size().
                        List<Community_Region> data = body.getData() != null
                                ? body.getData() : new ArrayList<Community_Region>();
                        LogUtil.debug("名字搜索结果:" + data.size());
                        getView().showSearchResults(data);
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse<List<Community_Region>>> call,
                                               String msg, String code) {
                        LogUtil.debug("名字搜索结果:失败" + msg);
                        // Unlike loadCommunities, this passes the error code on together with the
                        // message.
                        getView().showSearchError(code, msg);
                    }
                });
    }
}
