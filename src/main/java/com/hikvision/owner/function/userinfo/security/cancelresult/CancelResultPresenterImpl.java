/*
 * Carries out account cancellation for the view. It builds a request from the given code and
 * reason, sends it asynchronously through a Retrofit service created from the shared
 * configuration, and forwards the outcome to the attached view.
 */
package com.hikvision.owner.function.userinfo.security.cancelresult;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.userinfo.security.cancelresult.bean.CancelResultReq;

import retrofit2.Call;
import retrofit2.Response;

public class CancelResultPresenterImpl extends BasePresenter<CancelResultContract.CancelResultView>
        implements CancelResultContract.CancelResultPresenter {

    @Override
    public void cancelAccount(String verifyCode, int logoffReason) {
        CancelResultApi cancelResultApi = ApiConfig.getRetrofit().create(CancelResultApi.class);
        CancelResultReq cancelResultReq = new CancelResultReq();
        // The first argument, which the activity passes as its user code, is stored in the
        // request's verifyCode field.
        cancelResultReq.setVerifyCode(verifyCode);
        cancelResultReq.setLogoffReason(logoffReason);
        cancelResultApi.logoff(cancelResultReq).enqueue(new BaseCallback<BaseMainResponse>() {

            @Override
            public void onRequestSuccess(Call<BaseMainResponse> call, Response<BaseMainResponse> response, BaseMainResponse resObj) {
                getView().showCancelSuccess();
            }

            @Override
            public void onRequestError(Call<BaseMainResponse> call, String errorCode, String errorMsg) {
                // The argument order flips here: BaseCallback supplies the code before the
                // message, and the view takes the message first.
                getView().showCancelFailed(errorMsg, errorCode);
            }
        });
    }
}
