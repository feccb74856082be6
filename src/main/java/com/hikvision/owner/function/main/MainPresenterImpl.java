/*
 * Runs the main screen's requests as asynchronous Retrofit calls and passes each outcome to the
 * view returned by getView(). The services use different bases. The update check and guide status
 * use ApiConfig.BASE_URL, notices use the shared getRetrofit(), door control uses apiUrl, and the
 * usage report uses baseUrl plus the info's timestamp. BaseCallback splits each response into
 * success and error. uploadUpdateInfo only logs its result, while the other methods call MainView
 * methods. getViewOrCreate supplies a no-op EmptyMainView.
 */
package com.hikvision.owner.function.main;

import android.text.TextUtils;
import android.util.Log;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.base.BaseResponse;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.commonlib.util.LogUtil;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.function.main.api.MainApi;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.main.bean.CheckUpdateRes;
import com.hikvision.owner.function.main.bean.GuideStatusBean;
import com.hikvision.owner.function.main.bean.NotiseBean;
import com.hikvision.owner.function.main.bean.UpdateUserInfo;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.opendoor.api.OpenDoorApi;
import com.hikvision.owner.function.callin.bean.OpenDoorCommand;

import retrofit2.Call;
import retrofit2.Response;

public class MainPresenterImpl extends BasePresenter<MainContract.MainView> implements MainContract.MainPresenter {

    private static final String TAG = "MainPresenter";

    @Override
    public MainContract.MainView getViewOrCreate() {
        return createView();
    }

    public MainContract.MainView createView() {
        return new EmptyMainView();
    }

    @Override
    public void checkUpdate(int appId) {
        MainApi mainApi = ApiConfig.createRetrofit(ApiConfig.BASE_URL).create(MainApi.class);

        mainApi.checkUpdate(appId).enqueue(
                new BaseCallback<BaseResponse<CheckUpdateRes>>() {
                    @Override
                    public void onRequestSuccess(Call<BaseResponse<CheckUpdateRes>> call,
                            Response<BaseResponse<CheckUpdateRes>> response,
                            BaseResponse<CheckUpdateRes> resObj) {
                        // When the body carries no data, neither view callback runs, so the view
                        // hears nothing for that check.
                        CheckUpdateRes res = resObj.getData();
                        if (res != null) {
                            LogUtil.debug("checkUpdate:   " + res.getVersion() + " "
                                    + res.getContent() + " " + res.getDownloadLink());
                            ((MainContract.MainView) getView()).onCheckUpdateSuccess(res);
                        }
                    }

                    // Passes msg before errorCode to match onCheckUpdateError's parameter order.
                    @Override
                    public void onRequestError(
                            Call<BaseResponse<CheckUpdateRes>> call,
                            String msg, String errorCode) {
                        ((MainContract.MainView) getView()).onCheckUpdateError(msg, errorCode);
                    }
                });
    }

    @Override
    public void requestOssCertificate() {
        ApiConfig.getRetrofit().create(MainApi.class)
                .getNotifications()
                .enqueue(new BaseCallback<BaseMainResponse<NotiseBean>>() {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse<NotiseBean>> call,
                            Response<BaseMainResponse<NotiseBean>> response,
                            BaseMainResponse<NotiseBean> obj) {
                        // Missing data is reported as an error with an empty code and message, so
                        // the view still gets an answer. Otherwise the notice content goes to the
                        // noticeCount parameter together with the display flag.
                        if (obj.getData() == null) {
                            ((MainContract.MainView) getView()).onNoticeError("", "");
                            return;
                        }
                        ((MainContract.MainView) getView()).onNoticeLoaded(obj.getData().getContent(), obj.getData().isDisplay());
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse<NotiseBean>> call,
                            String msg, String errorCode) {
                        ((MainContract.MainView) getView()).onNoticeError(errorCode, msg);
                    }
                });
    }

    @Override
    public void remoteControl(OpenDoorCommand reqObj) {
        // Built against ApiConfig.apiUrl rather than the shared getRetrofit() instance.
        ApiConfig.createRetrofit(ApiConfig.apiUrl).create(OpenDoorApi.class)
                .remoteControl(reqObj)
                .enqueue(new BaseCallback<BaseResObj>() {
                    @Override
                    public void onRequestSuccess(Call<BaseResObj> call,
                            Response<BaseResObj> response, BaseResObj obj) {
                        ((MainContract.MainView) getView()).onRemoteControlSuccess();
                    }

                    @Override
                    public void onRequestError(Call<BaseResObj> call, String msg, String errorCode) {
                        ((MainContract.MainView) getView()).onRemoteControlError(errorCode, msg);
                    }
                });
    }

    /**
     * 上传统计用户信息
     */
    @Override
    public void uploadUpdateInfo(UpdateUserInfo myUpdateUserInfo) {
        String baseUrl = ApiConfig.baseUrl;

        // The report's timestamp is passed to createRetrofit together with baseUrl.
        MainApi mainApi = ApiConfig.createRetrofit(baseUrl, myUpdateUserInfo.getTimestamp())
                .create(MainApi.class);

        mainApi.reportCommonCollect(myUpdateUserInfo).enqueue(
                new BaseCallback<BaseMainResponse>() {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse> call,
                            Response<BaseMainResponse> response,
                            BaseMainResponse resObj) {
                        // Success and failure are only logged; the view is never told about the
                        // report.
                        Log.d(TAG, "upLoadUpdateSuccess");
                    }

                    @Override
                    public void onRequestError(
                            Call<BaseMainResponse> call, String msg, String errorCode) {
                        Log.d(TAG, "upLoadUpdateError:code=" + errorCode + "," + "msg = " + msg);
                    }
                });
    }

    @Override
    public void loadGuideStatus(String communityIndexCode, int guideType) {
        // A null or empty community code stops here with an empty toast and sends no request.
        if (TextUtils.isEmpty(communityIndexCode)) {
            ToastHelper.showToast(((MainContract.MainView) getView()).getContext(), "");
            return;
        }

        // guideType is captured by the callback and returned with the result, so overlapping
        // requests for different guides stay distinguishable.
        ApiConfig.createRetrofit(ApiConfig.BASE_URL).create(MainApi.class)
                .getAuditGuideStatus(communityIndexCode)
                .enqueue(new BaseCallback<BaseMainResponse<GuideStatusBean>>() {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse<GuideStatusBean>> call,
                            Response<BaseMainResponse<GuideStatusBean>> response,
                            BaseMainResponse<GuideStatusBean> result) {
                        // Null data becomes onGuideStatusError with the fixed code "-1" and an
                        // empty message.
                        GuideStatusBean bean = result.getData();
                        if (bean != null) {
                            ((MainContract.MainView) getView()).onGuideStatusLoaded(bean, guideType);
                        } else {
                            ((MainContract.MainView) getView()).onGuideStatusError("-1", "");
                        }
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse<GuideStatusBean>> call,
                            String msg, String errorCode) {
                        ((MainContract.MainView) getView()).onGuideStatusError(errorCode, msg);
                    }
                });
    }
}
