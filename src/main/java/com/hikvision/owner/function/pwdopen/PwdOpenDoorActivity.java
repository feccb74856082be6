/*
 * Shows a dynamic door-opening password together with its countdown. ButterKnife binds the layout,
 * then initView asks the presenter to restore any countdown still running in DynamicPwdManager,
 * and a screen-state receiver repeats that check whenever the display turns back on. All three
 * generate buttons request a new code for the stored community. The presenter answers through the
 * PwdView2 methods here, which switch the widgets between the generate, password-with-countdown
 * and failure layouts.
 */
package com.hikvision.owner.function.pwdopen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.pwdopen.opener.DynamicPwdManager;
import com.hikvision.owner.function.pwdopen.widget.CountDownCircleView;
import com.hikvision.owner.function.pwdopen.widget.PwdView;

public class PwdOpenDoorActivity extends MVPBaseActivity<PwdContract.PwdView2, PwdOpenDoorPresenter>
        implements PwdContract.PwdView2 {
    private static final String TAG = "PwdOpenDoorActivity";
    @BindView(R.id.tv_generate_password)
    TextView mTvGeneratePassWord;
    @BindView(R.id.iv_generate_password_fail)
    ImageView mIvGeneratePassWordFail;
    @BindView(R.id.tv_generate_password_fail)
    TextView mTvGeneratePassWordFail;
    @BindView(R.id.tv_regenerate_password)
    TextView mTvRegeneratePassWord;
    @BindView(R.id.tv_regenerate_dynamic_password)
    TextView mTvRegenerateDynamicPassword;
    @BindView(R.id.tv_countdown_time_tip)
    TextView mTvCountdownTimeTip;
    @BindView(R.id.tv_countdown_time)
    TextView mTvCountdownTime;
    @BindView(R.id.tv_Invalid_tip)
    TextView mTvInvalidTip;
    @BindView(R.id.v_dynamic_pwd)
    PwdView mVDynamicPwd;
    @BindView(R.id.v_countdown_circle)
    CountDownCircleView mVCountdownCircle;
    private ScreenReceiver screenReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_open);
        // Views must be bound before initView, because initView and the presenter calls it
        // triggers both write to them.
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initView();
        registerScreenReceiver();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        initTitleBar();
        centerText.setText(getResources().getString(R.string.password_open_door));
        leftImage.setOnClickListener(v -> finish());
        rightImage.setVisibility(View.GONE);
        mTvGeneratePassWord.setVisibility(View.VISIBLE);
        // Shows the current period in whole minutes. For example, a VALID_PERIOD_MS of 300000
        // gives 300000 / 60000 = 5, so the text reads 有效时间: 5分钟. The static value may already have
        // been changed by an earlier fetch in the presenter.
        mTvCountdownTime.setText(String.format("有效时间: %s分钟",
                DynamicPwdManager.VALID_PERIOD_MS / (1000 * 60)));
        // True lets the presenter show the generate button when no countdown is running; if one is
        // running, the presenter restores that password instead.
        presenter.handleCountDownStatus(true);
    }

    /**
     * Listens for screen on, screen off and unlock so a countdown can be re-synced after the
     * display was off. The receiver is kept in a field so onDestroy can unregister it.
     */
    private void registerScreenReceiver() {
        screenReceiver = new ScreenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenReceiver, filter);
    }

    /**
     * All three buttons do the same thing. Each reads the selected community and stops with a
     * toast if none is stored; otherwise it shows loading and asks the presenter for a code. The
     * presenter hides the loading again in both its success and error callbacks.
     */
    @OnClick({R.id.tv_generate_password, R.id.tv_regenerate_password, R.id.tv_regenerate_dynamic_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_generate_password:
            case R.id.tv_regenerate_password:
            case R.id.tv_regenerate_dynamic_password:
                String communityId = PrefsStore.getCommunityId(this);
                if (TextUtils.isEmpty(communityId)) {
                    ToastHelper.showToast(this, "请先选择小区!", "");
                    return;
                }
                showLoading();
                presenter.requestPassword(communityId);
                break;
            default:
                break;
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void setGenerateButtonVisible(boolean visible) {
        if (visible) {
            mTvGeneratePassWord.setVisibility(View.VISIBLE);
        } else {
            mTvGeneratePassWord.setVisibility(View.GONE);
        }
    }

    /**
     * Not part of PwdView2; it is used only by showDynamicPwdState. Both branches hide the invalid
     * tip, which the presenter's tick and expiry callbacks then set.
     */
    public void setDynamicPwdVisible(boolean visible) {
        if (visible) {
            mTvRegenerateDynamicPassword.setVisibility(View.VISIBLE);
            mVDynamicPwd.setVisibility(View.VISIBLE);
            mTvCountdownTimeTip.setVisibility(View.VISIBLE);
            mVCountdownCircle.setVisibility(View.VISIBLE);
            mTvCountdownTime.setVisibility(View.VISIBLE);
            mTvInvalidTip.setVisibility(View.GONE);
        } else {
            mTvRegenerateDynamicPassword.setVisibility(View.GONE);
            mTvCountdownTimeTip.setVisibility(View.GONE);
            mVDynamicPwd.setVisibility(View.GONE);
            mVCountdownCircle.setVisibility(View.GONE);
            mTvCountdownTime.setVisibility(View.GONE);
            mTvInvalidTip.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the failure layout: the error icon, the message and the retry button.
     */
    public void setRegenerateFailVisible(boolean visible) {
        if (visible) {
            mIvGeneratePassWordFail.setVisibility(View.VISIBLE);
            mTvGeneratePassWordFail.setVisibility(View.VISIBLE);
            mTvRegeneratePassWord.setVisibility(View.VISIBLE);
        } else {
            mIvGeneratePassWordFail.setVisibility(View.GONE);
            mTvGeneratePassWordFail.setVisibility(View.GONE);
            mTvRegeneratePassWord.setVisibility(View.GONE);
        }
    }

    /**
     * Visibility changes only when it differs from the wanted state, and text is written only
     * while counting. On expiry, the last remaining-time text therefore stays in the hidden view.
     */
    @Override
    public void updateCountdownTip(boolean isCountDowning, String text) {
        int divVisibility = mTvCountdownTimeTip.getVisibility();
        if (divVisibility == View.VISIBLE && !isCountDowning) {
            mTvCountdownTimeTip.setVisibility(View.GONE);
            mTvCountdownTime.setVisibility(View.GONE);
        } else if (divVisibility != View.VISIBLE && isCountDowning) {
            mTvCountdownTimeTip.setVisibility(View.VISIBLE);
            mTvCountdownTime.setVisibility(View.VISIBLE);
        }
        if(isCountDowning){
            mTvCountdownTimeTip.setText(text);
        }

    }

    @Override
    public void setCountdownText(String content) {
        // content is the server's validity time in minutes; for example, "5" gives 有效时间: 5分钟.
        mTvCountdownTime.setText(String.format("有效时间: %s分钟", content));
    }

    @Override
    public void setDynamicPassword(String dynamicCode) {
        mVDynamicPwd.setText(dynamicCode);
    }

    /**
     * The presenter passes 0 for a newly fetched code. When restoring a running one, it passes the
     * elapsed part of the period plus 1000 ms.
     */
    @Override
    public void updateCountdownCircle(long millis, long duration) {
        mVCountdownCircle.startCountDown(millis, duration);
    }

    @Override
    public void setInvalidTipVisible(boolean visible) {
        if (visible) {
            mTvInvalidTip.setVisibility(View.VISIBLE);
        } else {
            mTvInvalidTip.setVisibility(View.GONE);
        }
    }

    /**
     * The flag goes straight to setInvalid. True, which the presenter sends on expiry, shows the
     * password as invalid; false, sent on each tick, shows it as valid.
     */
    @Override
    public void setDynamicPwdEnabled(boolean enabled) {
        if (enabled) {
            mVDynamicPwd.setInvalid(true);
        } else {
            mVDynamicPwd.setInvalid(false);
        }
    }

    /**
     * Switches between the password layout and the failure layout; the generate button is hidden
     * in both cases.
     */
    @Override
    public void showDynamicPwdState(boolean showDynamicPwd) {
        if (showDynamicPwd) {
            setDynamicPwdVisible(true);
            setRegenerateFailVisible(false);
            setGenerateButtonVisible(false);
        } else {
            setDynamicPwdVisible(false);
            setRegenerateFailVisible(true);
            setGenerateButtonVisible(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips unregistering when registration never ran, since unregisterReceiver
        // throws for a receiver that is not registered.
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
    }

    /**
     * An inner class, so it can reach the presenter. On screen-on it calls
     * handleCountDownStatus(false), which re-attaches the listener and redraws the circle if a
     * code is still running and otherwise leaves the layout alone. Screen-off and unlock are only
     * logged.
     */
    private class ScreenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                Log.e(TAG, "ScreenBroadcastReceiver --> ACTION_SCREEN_ON");
                if (presenter != null) {
                    presenter.handleCountDownStatus(false);
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                Log.e(TAG, "ScreenBroadcastReceiver --> ACTION_SCREEN_OFF");
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                Log.e(TAG, "ScreenBroadcastReceiver --> ACTION_USER_PRESENT");
                // 解锁
            }
        }

    }
}
