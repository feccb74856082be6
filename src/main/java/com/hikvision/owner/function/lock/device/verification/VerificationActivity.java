/*
 * Runs the screen where a user proves control of a door lock before adding it. It reads the
 * serial, name, verify code and house id from the launching intent. It shows a two-minute
 * countdown asking for the main user's fingerprint, password or card, and switches to a timeout
 * panel when time runs out. The verify button sends an add-device request. The re-verify button
 * asks the server to reopen verification and, on success, restarts the countdown. The presenter
 * answers through the View2 callbacks, and each one hides the loading indicator.
 */
package com.hikvision.owner.function.lock.device.verification;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.lock.bean.RefreshListBean;
import com.hikvision.owner.function.devices.add.bean.AddDeviceReq;
import com.hikvision.owner.function.lock.device.add.bean.OpenVerifyReq;
import com.hikvision.owner.function.mvp.MVPBaseActivity;

public class VerificationActivity extends MVPBaseActivity<VerificationContract.View2,
        VerificationPresenter> implements VerificationContract.View2 {

    public static final int REQUEST_CODE = 1000;

    @BindView(R.id.ll_time_out)
    LinearLayout LlTimeOut;
    @BindView(R.id.ll_lock_open_type)
    LinearLayout LlLockOpenType;
    @BindView(R.id.tv_lock_open_tip)
    TextView mTvLockOpenTip;
    @BindView(R.id.bt_verification)
    Button mBtVerification;
    @BindView(R.id.bt_re_verification)
    Button mBtReVerification;
    /**
     * Filled in readIntent. They stay null if the intent lacks an extra, and they are sent as they
     * are in both requests.
     */
    private String verifyCode;
    private String serialNo;
    private String houseId;
    private String deviceName;

    /**
     * 120000 ms. This has to agree with the literal "120" in startCountdown, which stays on screen
     * until the first tick a second later.
     */
    private long timeoutMillis = 2 * 60 * 1000L;
    private long startTime;
    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            long currentMillis = System.currentTimeMillis();
            // Once elapsed time passes the timeout, no further message is posted, which ends the
            // loop.
            if (currentMillis - startTime > timeoutMillis) {
                //显示超时界面
                showTimeoutView();
            } else {
                countdownHandler.sendEmptyMessageDelayed(1, 1000);
                // Rounds the remaining time up, so the display never reads 0 while counting. At
                // 1000 ms elapsed: (120000 - 1000 + 1000) / 1000 = 120. At 1500 ms: 119. At 119999
                // ms: 1.
                long second = (timeoutMillis - (currentMillis - startTime) + 1000) / 1000;
                showCountdown(String.valueOf(second));
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        ButterKnife.bind(this);
        // readIntent also starts the countdown, which writes to the tip text, so ButterKnife.bind
        // must run first.
        readIntent(savedInstanceState);
        initViews();
        initListeners();
    }

    @Override
    protected void initViews() {
        initTitleBar();
        centerText.setText(getResources().getString(R.string.verification));
        leftImage.setOnClickListener((v) -> finish());
        rightImage.setVisibility(View.GONE);
    }

    /**
     * savedInstanceState is ignored, so a recreated activity restarts the countdown from 120.
     */
    protected void readIntent(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            serialNo = intent.getStringExtra("SERIAL_NO");
            deviceName = intent.getStringExtra("DEVICE_NAME");
            verifyCode = intent.getStringExtra("VERIFY_CODE");
            houseId = intent.getStringExtra("DEVICE_HOUSE");
        }
        startCountdown();
    }

    private void initListeners() {

    }

    /**
     * Also called from onOpenVerifySuccess. Resetting startTime makes any pending tick measure
     * from this restart.
     */
    private void startCountdown() {
        showCountdown("120");
        showVerifyView();
        startTime = System.currentTimeMillis();
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
    }

    private void showCountdown(String time) {
        String text = "请在" + time + "s内用主用户的指纹、密码或卡开锁，以验证身份";
        SpannableString spannableString = new SpannableString(text);
        int length = time.length();
        // "请在" is 2 characters, so the number starts at index 2. The exclusive end length + 3 also
        // colours the trailing "s". For "120" the span is 2 to 6, covering "120s".
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#08c979")), 2, length + 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvLockOpenTip.setText(spannableString);
    }

    @OnClick({R.id.bt_verification, R.id.bt_re_verification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_verification:
                // Combines the intent values with the community id stored in preferences.
                AddDeviceReq addDeviceReq = new AddDeviceReq();
                addDeviceReq.setValidateCode(verifyCode);
                addDeviceReq.setDeviceName(deviceName);
                addDeviceReq.setRoomId(houseId);
                addDeviceReq.setDeviceSerial(serialNo);
                addDeviceReq.setCommunityId(PrefsStore.getCommunityId(this));
                showLoading();
                presenter.addDevice(addDeviceReq);
                break;
            case R.id.bt_re_verification:
                OpenVerifyReq verifyReq = new OpenVerifyReq();
                verifyReq.setCommunityId(PrefsStore.getCommunityId(this));
                verifyReq.setDeviceSerial(serialNo);
                showLoading();
                presenter.openVerify(verifyReq);
                break;
        }
    }

    private void showVerifyView() {
        LlLockOpenType.setVisibility(View.VISIBLE);
        mTvLockOpenTip.setVisibility(View.VISIBLE);
        mBtVerification.setVisibility(View.VISIBLE);
        LlTimeOut.setVisibility(View.GONE);
    }

    private void showTimeoutView() {
        LlLockOpenType.setVisibility(View.GONE);
        mTvLockOpenTip.setVisibility(View.GONE);
        mBtVerification.setVisibility(View.GONE);
        LlTimeOut.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownHandler != null) {
            // Dropping pending ticks stops the loop, so the handler no longer touches views after
            // the activity is destroyed.
            countdownHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onAddDeviceSuccess(String scaleCode) {
        Log.d(logTag, "onAddDeviceSuccess: " + scaleCode);
        hideLoading();
        //添加成功
        if ("0".equals(scaleCode)) {
            ToastHelper.showToast(this, "添加设备成功!");
            //刷新页面
            postEvent(new RefreshListBean(), "refreshDeviceList");
            //关闭页面
            finish();
        } else {
            ToastHelper.showToast(this, "添加设备失败!");
        }
    }

    @Override
    public void onAddDeviceFail(String msg) {
        Log.d(logTag, "onAddDeviceFail: ");
        hideLoading();
        ToastHelper.showToast(this, msg);
    }

    @Override
    public void onOpenVerifySuccess() {
        hideLoading();
        // Restarting the countdown also brings back the verify panel and hides the timeout panel.
        startCountdown();
        Log.d(logTag, "onOpenVerifySuccess: ");
    }

    @Override
    public void onOpenVerifyFail() {
        hideLoading();
        ToastHelper.showToast(this, "开启认证失败!");
        Log.d(logTag, "onOpenVerifyFail: ");
    }
}
