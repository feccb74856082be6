/*
 * Carries out the community screen's four lookups over Retrofit and hands each outcome to the
 * attached view. Each method builds a request body, creates the API client from the shared
 * Retrofit instance and enqueues the call. BaseCallback then calls onRequestSuccess or
 * onRequestError, and both log and forward to a CommunityView. Each call judges success
 * differently: search ignores the code, my communities checks only for null data, and nearby and
 * region require code 0.
 */
package com.hikvision.owner.function.community;

import android.util.Log;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.community.api.CommunityApi;
import com.hikvision.owner.function.community.bean.CommunityEnty;
import com.hikvision.owner.function.community.bean.CommunityId;
import com.hikvision.owner.function.community.bean.CommunityName;
import com.hikvision.owner.function.community.bean.Community_Region;
import com.hikvision.owner.function.community.bean.LocationEnty;
import com.hikvision.owner.function.community.bean.RegionEnty;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.mvp.MvpView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 智能搜索名（地址）
 */
public class CommunityPresenterImpl extends BasePresenter<CommunityContract.CommunityView> implements CommunityContract.CommunityPresenter {
    /**
     * Returns a new EmptyCommunityView on every call, so callers that fall back to it get a view
     * whose methods do nothing.
     */
    @Override
    public CommunityContract.CommunityView getViewOrCreate() {
        return createEmptyView();
    }

    public CommunityContract.CommunityView createEmptyView() {
        return new EmptyCommunityView();
    }

    @Override
    public void searchCommunities(String string) {
        // The lock covers only building and enqueuing the request; the callbacks run later,
        // outside it, so overlapping searches can answer in any order.
        synchronized (this) {
            final CommunityName communityName = new CommunityName();
            communityName.setCommunityName(string);
            // A new API proxy is created for each request from the shared Retrofit instance.
            final CommunityApi loginApi = ApiConfig.getRetrofit().create(CommunityApi.class);
            loginApi.queryCommunityByName(communityName).enqueue(new BaseCallback<BaseMainResponse<List<Community_Region>>>() {
                @Override
                public void onRequestSuccess(Call<BaseMainResponse<List<Community_Region>>> call,
                                             Response<BaseMainResponse<List<Community_Region>>> response,
                                             BaseMainResponse<List<Community_Region>> body) {
                    // A null data field becomes an empty list, so the view always gets a list; for
                    // example, null data logs 0 and shows no results rather than an error.
                    List<Community_Region> data = body.getData() != null
                            ? body.getData() : new ArrayList<Community_Region>();
                    Log.i("社区定位", "名字搜索结果:" + String.valueOf(data.size()));
                    CommunityContract.CommunityView loginView = (CommunityContract.CommunityView) getView();
                    loginView.showSearchResults(data);
                }

                @Override
                public void onRequestError(Call<BaseMainResponse<List<Community_Region>>> call, String errorInfo, String errorId) {
                    Log.i("社区定位", "名字搜索结果:失败" + errorInfo);
                    CommunityContract.CommunityView loginView = (CommunityContract.CommunityView) getView();
                    loginView.showSearchError(errorId, errorInfo);
                }
            });


        }
    }

    @Override
    public void loadMyCommunities(LocationEnty location) {
        CommunityApi loginApi = ApiConfig.getRetrofit().create(CommunityApi.class);
        loginApi.queryListCommunities(location).enqueue(new BaseCallback<BaseMainResponse<List<CommunityEnty>>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<List<CommunityEnty>>> call,
                                         Response<BaseMainResponse<List<CommunityEnty>>> response,
                                         BaseMainResponse<List<CommunityEnty>> body) {
                Log.i("社区定位", "我的社区结果:" + String.valueOf(body.getData() == null ? 0 : body.getData().size()));
                CommunityContract.CommunityView loginView = (CommunityContract.CommunityView) getView();
                List<CommunityEnty> list = body.getData();
                // Only a null list counts as failure here; an empty list still goes to
                // showMyCommunities, and body.code is not consulted.
                if (list != null)
                    loginView.showMyCommunities(list);
                else{
                    String id = "0";    //Id为0，认为查询到的数据为null
                    loginView.showMyCommunitiesError(id, "我的社区为空");

                }


            }

            @Override
            public void onRequestError(Call<BaseMainResponse<List<CommunityEnty>>> call, String errorInfo, String errorId) {
                Log.i("社区定位", "我的社区结果:失败" + errorInfo);
                CommunityContract.CommunityView loginView = (CommunityContract.CommunityView) getView();
                // errorId and errorInfo from BaseCallback are passed to the view unchanged.
                loginView.showMyCommunitiesError(errorId, errorInfo);
            }
        });

    }

    @Override
    public void loadNearbyCommunities(LocationEnty enty) {
        CommunityApi api = ApiConfig.getRetrofit().create(CommunityApi.class);
        api.getNearByCommunity(enty).enqueue(new BaseCallback<BaseMainResponse<List<CommunityEnty>>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<List<CommunityEnty>>> call,
                                         Response<BaseMainResponse<List<CommunityEnty>>> response,
                                         BaseMainResponse<List<CommunityEnty>> body) {
                Log.i("社区定位", "当前社区结果:" + String.valueOf(body.getData() == null ? 0 : body.getData().size()));
                CommunityContract.CommunityView loginView = (CommunityContract.CommunityView) getView();
                // Success needs both code 0 and data: code 5 with a list gives
                // showNearbyError("5", ...), and code 0 with null data gives showNearbyError("0",
                // ...).
                int code = body.code;
                List<CommunityEnty> list = body.getData();
                if (code == 0 && list != null)
                    loginView.showNearbyCommunities(list);
                else   //code不为0或数据为null时按出错处理
                    loginView.showNearbyError(String.valueOf(code), "附近社区为空");
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<List<CommunityEnty>>> call, String errorInfo, String errorId) {
                Log.i("社区定位", "当前社区结果:失败" + errorInfo);
                CommunityContract.CommunityView loginView = (CommunityContract.CommunityView) getView();
                loginView.showNearbyError(errorId, errorInfo);
            }
        });
    }

    @Override
    public void queryRegion(String id) {
        CommunityApi api = ApiConfig.getRetrofit().create(CommunityApi.class);
        CommunityId communityId = new CommunityId();
        communityId.setCommunityId(id);
        api.getAdministrativeDivisions(communityId).enqueue(new BaseCallback<BaseMainResponse<RegionEnty>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<RegionEnty>> call,
                                         Response<BaseMainResponse<RegionEnty>> response,
                                         BaseMainResponse<RegionEnty> body) {
                // With code 0 the region is passed on even when null; the log line is skipped for
                // null, so it only dereferences real data.
                if(body.code==0){
                    RegionEnty region = body.getData();
                    if(region!=null)
                    Log.i("社区定位", "行政区查询结果:" + body.getData().getProvince()+body.getData().getCity()+body.getData().getCounty());
                    CommunityContract.CommunityView loginView = (CommunityContract.CommunityView) getView();
                    loginView.showRegion(region);
                }else {
                    // A non-zero code is handled like a transport failure: the server message is
                    // only logged, and the view gets requestOssCertificate.
                    Log.i("社区定位", "行政区查询结果:失败" + body.message);
                    ((CommunityContract.CommunityView) getView()).requestOssCertificate();
                }
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<RegionEnty>> call, String errorInfo, String errorId) {
                // Request failures reach the view the same way as a non-zero code, with the error
                // text only logged.
                Log.i("社区定位", "行政区查询结果:失败" + errorInfo);
                ((CommunityContract.CommunityView) getView()).requestOssCertificate();

            }
        });
    }
}
