/*
 * Drives the password screen: it fetches a dynamic code from the server, starts the countdown in
 * the shared DynamicPwdManager and turns the tick and expiry callbacks into view updates.
 * handleCountDownStatus must run before requestPassword, because it sets countDownManager, which
 * showPassword uses. It also restores a still-running code, or discards it when the selected
 * community has changed. detachView only removes this presenter's listener, so a reopened screen
 * finds the countdown through isRunning.
 */
package com.hikvision.owner.function.pwdopen;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.pwdopen.opener.DynamicPwdManager;
import com.hikvision.owner.function.pwdopen.bean.PwdRes;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Response;

public class PwdOpenDoorPresenter extends BasePresenter<PwdContract.PwdView2> implements PwdContract.PwdPresenter {
    private static final String TAG = "PwdOpenDoorPresenter";
    private DynamicPwdManager countDownManager;
    /**
     * Each tick refreshes the remaining-time text and marks the code valid. The circle is redrawn
     * only on the first tick after a restore. For example, with a 300000 ms period and 240000 ms
     * left, the circle receives 300000 - 240000 + 1000 = 61000.
     */
    private DynamicPwdManager.CountdownListener countDownListener = new DynamicPwdManager.CountdownListener() {
        @Override
        public void onTick(long millisUntilFinished) {
            String text = formatCountDownText(millisUntilFinished);
            getView().updateCountdownTip(true, text);

            getView().setInvalidTipVisible(false);
            getView().setDynamicPwdEnabled(false);

            // needsInitialCircle is set only when a running countdown is restored. A fresh code
            // positions the circle in showPassword instead.
            if (needsInitialCircle) {
                needsInitialCircle = false;
                getView().updateCountdownCircle(DynamicPwdManager.VALID_PERIOD_MS - millisUntilFinished + 1000L,
                        DynamicPwdManager.VALID_PERIOD_MS);
            }
        }

        @Override
        public void onExpired() {
            getView().updateCountdownTip(false, "");
            getView().setInvalidTipVisible(true);
            getView().setDynamicPwdEnabled(true);
        }
    };
    private SimpleDateFormat timeFormat;

    private boolean needsInitialCircle;

    @Override
    public void handleCountDownStatus(boolean unExpectedTime) {
        String communityIdStore = PrefsStore.getCommunityId(getView().getContext());
        String communityIdManager = DynamicPwdManager.getInstance().getOpenCode();
        // getOpenCode holds the community the current code was fetched for, as stored after a
        // successful request. An empty or different selection discards the manager before
        // countDownManager is taken.
        if (TextUtils.isEmpty(communityIdStore) || !communityIdStore.equals(communityIdManager)) {
            DynamicPwdManager.destroyInstance();
        }
        countDownManager = DynamicPwdManager.getInstance();
        if (countDownManager.isRunning()) {
            getView().showDynamicPwdState(true);
            getView().setDynamicPassword(countDownManager.getDynamicPwd());
            needsInitialCircle = true;
            Log.d(TAG, "handlePwdCountDownStatus: ");
            countDownManager.setCountListener(countDownListener);
        } else {
            // With nothing running, only the first-display call shows the generate button; a
            // screen-on call leaves the layout as it is.
            if (unExpectedTime) {
                Log.d(TAG, "handlePwdCountDownStatus: false");
                getView().setGenerateButtonVisible(true);
            }
        }
    }

    @Override
    public void requestPassword(String communityId) {
        PwdApi api = ApiConfig.getRetrofit().create(PwdApi.class);
        // The person ID saved from the previous successful fetch is sent back as
        // oldVirtualPersonId.
        api.fetchDynamicCode(communityId,DynamicPwdManager.getInstance().getOpenPwd()).enqueue(new BaseCallback<BaseMainResponse<PwdRes>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<PwdRes>> call, Response<BaseMainResponse<PwdRes>> response, BaseMainResponse<PwdRes> mainResponse) {
                getView().hideLoading();
                PwdRes pwdRes = mainResponse.getData();
                try {
                    // Server minutes become milliseconds before showPassword starts the countdown
                    // with them; for example, "5" gives 5 * 60 * 1000 = 300000. A non-numeric
                    // value keeps the previous period.
                    DynamicPwdManager.VALID_PERIOD_MS = Integer.parseInt(pwdRes.getDynamicValidityTime()) * 60 * 1000;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                showPassword(mainResponse.getData());
                // The person ID and community are stored after the countdown starts. The next
                // request and the next community check then use this code's values.
                DynamicPwdManager.getInstance().setOpenPwd(mainResponse.getData().getVirtualPersonId());
                DynamicPwdManager.getInstance().setOpenCode(communityId);
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<PwdRes>> call, String code, String msg) {
                getView().hideLoading();
                requestOssCertificate();
            }
        });
    }

    private void showPassword(PwdRes pwdRes) {
        getView().showDynamicPwdState(true);
        getView().setDynamicPassword(pwdRes.getDynacmicCode());
        getView().setCountdownText(pwdRes.getDynamicValidityTime());
        countDownManager.start(pwdRes.getDynacmicCode(), DynamicPwdManager.VALID_PERIOD_MS, countDownListener);
        getView().updateCountdownCircle(0, DynamicPwdManager.VALID_PERIOD_MS);
    }

    /**
     * Runs on request failure: it resets the manager and shows the failure layout with its retry
     * button.
     */
    private void requestOssCertificate() {
        DynamicPwdManager.getInstance().reset();
        getView().showDynamicPwdState(false);
    }

    @SuppressLint("SimpleDateFormat")
    private String formatCountDownText(long millisUntilFinished) {
        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("mm:ss");
            // UTC keeps a time-zone offset out of the result, so the Date formats as a plain
            // duration.
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        String textTime = timeFormat.format(new Date(millisUntilFinished));
        // For example, 125000 ms formats as 02:05 and is shown as 剩余时间: 02分05秒. 45000 ms formats
        // as 00:45 and, because the minute part is 00, is shown as 剩余时间: 45秒.
        String[] split = textTime.split(":");
        String tipText;
        if ("00".equals(split[0])) {
            tipText = "剩余时间: " + split[1] + "秒";
        } else {
            tipText = "剩余时间: " + split[0] + "分" + split[1] + "秒";
        }
        return tipText;
    }

    @Override
    public void detachView() {
        super.detachView();
        if (countDownManager != null) {
            Log.d(TAG, "detachView: ");
            countDownManager.removeCountListener(countDownListener);
        }
        countDownListener = null;
    }
}
