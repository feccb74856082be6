/*
 * Shows the device held in DeviceConnectConstants.deviceConnectInfo and requires a status toggle
 * to be turned on before continuing. The toggle is the enabled state of an image, and the submit
 * button's enabled state follows it. Submitting while the toggle is on opens
 * DeviceRetryInfoActivity; otherwise a toast is shown and the user stays on this screen.
 */
package com.hikvision.owner.function.devices.info;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.owner.R;
import com.hikvision.owner.function.devices.DeviceConnectConstants;
import com.hikvision.owner.function.devices.DeviceConnectInfo;
import com.hikvision.owner.function.mvp.MVPBaseActivity;

public class NewDeviceInfoActivity extends MVPBaseActivity<DeviceInfoContract.View2,
        DeviceInfoPresenter> implements DeviceInfoContract.View2 {

    @BindView(R.id.iv_device_info)
    ImageView mIvDeviceInfo;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.tv_device_serial)
    TextView mTvDeviceSerial;
    @BindView(R.id.iv_device_status)
    ImageView mIvDeviceStatus;
    @BindView(R.id.ll_device_status)
    LinearLayout mLlDeviceStatus;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;

    /**
     * Read from the shared static field rather than the intent; initViews expects it to be set.
     */
    private DeviceConnectInfo deviceConnectInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_device_info);
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initViews();
        requestOssCertificate();
    }

    private void requestOssCertificate() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        deviceConnectInfo = DeviceConnectConstants.deviceConnectInfo;
    }

    @Override
    protected void initViews() {
        initTitleBar();
        centerText.setText(getResources().getString(R.string.new_device_info));
        leftImage.setOnClickListener(view -> finish());
        rightImage.setVisibility(View.GONE);

        // Both start disabled, so the user must tap the status row once before submit can proceed.
        mIvDeviceStatus.setEnabled(false);
        mBtSubmit.setEnabled(false);
        mTvDeviceName.setText(deviceConnectInfo.getDeviceName());
        mTvDeviceSerial.setText(String.format("序列号：%s", deviceConnectInfo.getDeviceSerial()));
    }

    @OnClick({R.id.ll_device_status, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_device_status:
                toggleConnectType();
                break;
            case R.id.bt_submit:
                // Only the toggle state decides whether to continue; when it is off, a toast is
                // shown and nothing opens.
                if (mIvDeviceStatus.isEnabled()) {
                    openRetryInfo();
                } else {
                    showToast("请先给设备通电");
                }
                break;
        }
    }

    /**
     * Keeps the submit button's enabled state equal to the toggle's, e.g. tapping when both are
     * off turns both on.
     */
    private void toggleConnectType() {
        if (mIvDeviceStatus.isEnabled()) {
            mIvDeviceStatus.setEnabled(false);
            mBtSubmit.setEnabled(false);

        } else {
            mIvDeviceStatus.setEnabled(true);
            mBtSubmit.setEnabled(true);
        }
    }

    /**
     * No extras are sent, because DeviceRetryInfoActivity reads the same shared deviceConnectInfo
     * in its initData.
     */
    private void openRetryInfo() {
        Intent intent = new Intent();
        intent.setClass(NewDeviceInfoActivity.this, DeviceRetryInfoActivity.class);
        startActivity(intent);
    }

}
