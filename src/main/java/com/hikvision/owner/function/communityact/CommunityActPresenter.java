/*
 * Loads a community's activities 25 per page and passes each result or error to the view.
 * pageIndex and lastPage persist between calls. A first-page request resets both, and a next-page
 * request moves the index forward unless the last page has been reached.
 */
package com.hikvision.owner.function.communityact;

import com.hikvision.commonlib.base.BasePageDataBean;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.communityact.api.CommunityActApi;
import com.hikvision.owner.function.communityact.bean.CommunityActBean;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

public class CommunityActPresenter extends BasePresenter<CommunityActContract.View2> implements CommunityActContract.Presenter {

    public final int FIRST_PAGE = 0;
    public final int NEXT_PAGE = 1;

    /**
     * Set from each successful response. While it is true, a next-page request makes no network
     * call and only reports showNoMore.
     */
    private boolean lastPage = false;

    public int pageIndex = 1;

    @Override
    public void loadPage(String communityId, int pageMode) {
        if (pageMode == NEXT_PAGE) {
            if (lastPage) {
                getView().showNoMore();
                return;
            } else {
                pageIndex++;
            }
        } else {
            pageIndex = 1;
            lastPage = false;
        }
        final boolean nextPageRequest = pageMode == NEXT_PAGE;
        ApiConfig.createRetrofit(ApiConfig.propertyUrl).create(CommunityActApi.class)
                .queryActivities(communityId, pageIndex, 25, "1").enqueue(new BaseCallback<BaseMainResponse<BasePageDataBean<CommunityActBean>>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<BasePageDataBean<CommunityActBean>>> call, Response<BaseMainResponse<BasePageDataBean<CommunityActBean>>> response, BaseMainResponse<BasePageDataBean<CommunityActBean>> rspBean) {
                lastPage = rspBean.getData().isLastPage();
                getView().showActivities(rspBean.getData().getRows());
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<BasePageDataBean<CommunityActBean>>> call, String errorMessage, String errorCode) {
                // Undoes the increment so that a retried next-page request asks for the same page
                // again. For example, a failed request for page 3 leaves pageIndex at 2, and the
                // next pull-up asks for page 3 again.
                if (nextPageRequest && pageIndex > 1) {
                    pageIndex--;
                }
                getView().showError(errorCode, errorMessage);
            }
        });
    }
}
