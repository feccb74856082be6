/*
 * Shows the device held in the shared DeviceConnectConstants.deviceConnectInfo and offers three
 * actions: retry, Wi-Fi setup and a status toggle. The layout differs depending on whether the
 * device already exists. Retry shows the loading indicator and posts an "AddDevice" event; an
 * "AddDeviceSuccess" event opens DeviceManagerActivity, and an "AddDeviceFail" event only hides
 * the loading indicator. The Wi-Fi dialog's button stores a connection type derived from the exist
 * flag and the toggle, then opens DeviceSettingActivity.
 */
package com.hikvision.owner.function.devices.info;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.widget.dialog.ConfirmDialog;
import com.hikvision.owner.R;
import com.hikvision.owner.function.devices.DeviceConnectConstants;
import com.hikvision.owner.function.devices.DeviceConnectInfo;
import com.hikvision.owner.function.devices.manager.DeviceManagerActivity;
import com.hikvision.owner.function.devices.setting.DeviceSettingActivity;
import com.hikvision.owner.function.mvp.MVPBaseActivity;

import org.simple.eventbus.Subscriber;

public class DeviceRetryInfoActivity extends MVPBaseActivity<DeviceInfoContract.View2,
        DeviceInfoPresenter> implements DeviceInfoContract.View2 {

    @BindView(R.id.ll_device_status)
    LinearLayout mLlDeviceStatus;
    @BindView(R.id.iv_device_status)
    ImageView mIvDeviceConnectType;
    @BindView(R.id.tv_device_exist)
    TextView mTvDeviceExist;
    @BindView(R.id.tv_ap_tip)
    TextView mTvApTip;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.tv_device_serial)
    TextView mTvDeviceSerial;
    @BindView(R.id.tv_device_offline)
    TextView mTvDeviceOffline;

    /**
     * Read from a static field shared with the other device screens, not from the intent;
     * initViews expects it to be non-null.
     */
    private DeviceConnectInfo deviceConnectInfo;

    /**
     * Built on the first Wi-Fi tap and reused on later taps.
     */
    private ConfirmDialog wifiTipDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_retry_info);
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initViews();
        requestOssCertificate();
    }

    private void requestOssCertificate() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This is the same object NewDeviceInfoActivity read, so setConnectType calls made here
        // change the object held in that static field.
        deviceConnectInfo = DeviceConnectConstants.deviceConnectInfo;
    }

    @Override
    protected void initViews() {
        initTitleBar();
        centerText.setText(getResources().getString(R.string.new_device_info));
        leftImage.setOnClickListener(view -> finish());
        rightImage.setVisibility(View.GONE);

        // The enabled state of this image serves as the on/off value of the status toggle, and it
        // starts off.
        mIvDeviceConnectType.setEnabled(false);
        mTvDeviceName.setText(deviceConnectInfo.getDeviceName());
        mTvDeviceSerial.setText(String.format("序列号：%s", deviceConnectInfo.getDeviceSerial()));

        // An existing device hides the new-device notice, the status row and the AP tip, and shows
        // the offline notice; a new device shows the opposite set.
        if (deviceConnectInfo.isExist()) {
            mTvDeviceExist.setVisibility(View.GONE);
            mLlDeviceStatus.setVisibility(View.GONE);
            mTvApTip.setVisibility(View.GONE);
            mTvDeviceOffline.setVisibility(View.VISIBLE);
        } else {
            mTvDeviceExist.setVisibility(View.VISIBLE);
            mLlDeviceStatus.setVisibility(View.VISIBLE);
            mTvApTip.setVisibility(View.VISIBLE);
            mTvDeviceOffline.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.bt_retry, R.id.bt_wifi, R.id.ll_device_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_retry:
                showLoading();
                // Loading is hidden only by the AddDeviceSuccess or AddDeviceFail subscribers
                // below, so it stays visible until one of those events arrives.
                postEvent(true, "AddDevice");
                break;
            case R.id.bt_wifi:
                showWifiTip();
                break;
            case R.id.ll_device_status:
                toggleConnectType();
                break;
        }
    }

    private void toggleConnectType() {
        // Flips the stored state; detachView later reads it to choose connection type 1 or 2 for a
        // new device.
        if (mIvDeviceConnectType.isEnabled()) {
            mIvDeviceConnectType.setEnabled(false);
        } else {
            mIvDeviceConnectType.setEnabled(true);
        }
    }

    private void showWifiTip() {
        if (wifiTipDialog == null) {
            wifiTipDialog = new ConfirmDialog.Builder(DeviceRetryInfoActivity.this)
                    .setCancelable(false)
                    .setMessage(getResources().getString(R.string.wifi_tip))
                    .setNegativeButton("好的", new ConfirmDialog.OnDialogButtonListener() {
                        @Override
                        public void onClick(View v) {
                            // detachView writes the connection type into the shared
                            // deviceConnectInfo before getView starts DeviceSettingActivity, so
                            // that object is already updated when the new screen opens.
                            detachView();
                            getView();
                        }
                    }).setCancelable(false)
                    .setPositiveButton("", view -> {
                    })
                    .create();
        }
        wifiTipDialog.show();
    }

    // Stores the connection type: 0 for an existing device, else 1 when the status toggle is on, 2 otherwise
    private void detachView() {
        if (deviceConnectInfo.isExist()) {
            deviceConnectInfo.setConnectType(0);
        } else {
            if (mIvDeviceConnectType.isEnabled()) {
                deviceConnectInfo.setConnectType(1);
            } else {
                deviceConnectInfo.setConnectType(2);
            }
        }
    }

    /**
     * Starts DeviceSettingActivity with no extras and leaves this screen on the back stack.
     */
    private void getView() {
        Intent intent = new Intent();
        intent.setClass(DeviceRetryInfoActivity.this, DeviceSettingActivity.class);
        startActivity(intent);
    }

    /**
     * The event bus calls this on an "AddDeviceSuccess" post, and the Boolean value is ignored.
     * FLAG_ACTIVITY_CLEAR_TOP finishes activities above an existing DeviceManagerActivity in the
     * task, so the user returns to it.
     */
    @Subscriber(tag = "AddDeviceSuccess")
    private void onAddDeviceSuccess(Boolean isSuccess) {
        hideLoading();
        Intent intent = new Intent();
        intent.setClass(this, DeviceManagerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Only ends the loading state, which leaves the user on this screen to retry.
     */
    @Subscriber(tag = "AddDeviceFail")
    private void onAddDeviceFail(Boolean isFail) {
        hideLoading();
    }

}
