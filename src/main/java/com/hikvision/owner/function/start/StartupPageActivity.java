/*
 * Entry splash that waits one second, records in a static flag whether the display has a notch,
 * then picks the next screen from the stored session. With no refresh token it opens login; if the
 * last login was less than 24 hours ago it opens the main screen; otherwise it asks the presenter
 * to refresh the access token and shows a loading indicator. The refresh callbacks reset
 * ApiConfig, save the new token on success, and send the user to login only for code 401, or to
 * the main screen otherwise.
 */
package com.hikvision.owner.function.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import butterknife.ButterKnife;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.owner.R;
import com.hikvision.owner.function.login.LoginActivity;
import com.hikvision.owner.function.main.MainActivity;
import com.hikvision.owner.function.main.display.NotchUtil;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.start.bean.RefreshLoginResObj;

public class StartupPageActivity extends MVPBaseActivity<StartContract.StartView, StartPresenterImpl> implements StartContract.StartView {

    /**
     * Static so other screens can read it without a context; it stays false until the delayed task
     * runs.
     */
    public static boolean isNotch;

    private final Handler startHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup_page);
        ButterKnife.bind(this);
        initView();
        initData(savedInstanceState);
        // The delayed task is cleared in onDestroy, so a splash that closes within the second
        // never navigates.
        startHandler.postDelayed(()->{
            isNotch = NotchUtil.hasNotch(this);
            Log.d(logTag, "isNotch: "+isNotch);
            navigateNext();
        }, 1000);
    }

    private void navigateNext() {
        String refreshToken = PrefsStore.getRefreshToken(this);

        if(!TextUtils.isEmpty(refreshToken)){//有刷新access_token的令牌
            //计时
            long loginTime = PrefsStore.getLoginTime(this);

            // 24*60*60*1000 is 86,400,000 ms and fits in an int; a login 25 hours ago gives
            // 90,000,000, which is past the limit and triggers a refresh.
            if((System.currentTimeMillis() - loginTime) >=24*60*60*1000){//距上次登录已超过24小时
                //用 refresh_token 去刷新 access_token
                presenter.refreshToken(1, refreshToken);
                showLoading();
            }else {
                //进入主界面
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }

        }else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the pending navigation task before the activity is torn down.
        startHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onRefreshSuccess(RefreshLoginResObj result) {
        hideLoading();
        ApiConfig.reset();

        if(result != null && result.getData() != null) {
            PrefsStore.setToken(StartupPageActivity.this, result.getData().getAuthorization());
            PrefsStore.setExpires(StartupPageActivity.this, result.getData().getExpires());
            // Resetting the login time means a relaunch within the next 24 hours skips the
            // refresh.
            PrefsStore.setLoginTime(StartupPageActivity.this, System.currentTimeMillis());
        }

        startActivity(new Intent(StartupPageActivity.this, MainActivity.class));
        StartupPageActivity.this.finish();
    }

    @Override
    public void onRefreshError(int code, String message) {
        hideLoading();
        ApiConfig.reset();
        // Only a server code of 401 leads to login. The presenter's -1 cases, such as a missing
        // body or a network error, open the main screen with the existing token.
        if(code == 401) { // access_token 不正确
            startActivity(new Intent(StartupPageActivity.this, LoginActivity.class));
        } else { // 比如：网络问题也会回调到这里
            startActivity(new Intent(StartupPageActivity.this, MainActivity.class));
        }
        StartupPageActivity.this.finish();
    }
}
