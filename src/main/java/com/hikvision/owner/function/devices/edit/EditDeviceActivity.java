/*
 * Shows the details of one device, identified by the "device_id" intent extra, and lets the user
 * open a rename screen for it. onCreate reads the id and sets up the title bar, then asks
 * EditDevicePresenter to load the device. The presenter answers through showDeviceInfo or
 * showError, and both hide the loading indicator. The loaded DeviceInfo is kept in a field, and
 * the rename screen cannot open until it is set. When the rename screen returns RESULT_OK, the
 * details are reloaded and RESULT_OK is passed back to this screen's caller.
 */
package com.hikvision.owner.function.devices.edit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.owner.NavUtils;
import com.hikvision.owner.R;
import com.hikvision.owner.function.devices.edit.bean.DeviceInfo;
import com.hikvision.owner.function.devices.name.ChangeNameActivity;
import com.hikvision.owner.function.mvp.MVPBaseActivity;

public class EditDeviceActivity extends MVPBaseActivity<EditDeviceContract.View2, EditDevicePresenter> implements
        EditDeviceContract.View2 {

    private static final String LOG_TAG = "EditDeviceActivity";

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_device_serial)
    TextView mTvSerial;
    @BindView(R.id.tv_device_model)
    TextView mTvModel;
    @BindView(R.id.rl_choice_house)
    RelativeLayout mRlChoiceHouse;
    @BindView(R.id.tv_house_choice)
    TextView mTvHouseChoice;

    private String deviceId;
    /**
     * Null until the first successful load; onViewClicked checks it before opening the rename
     * screen, and it is sent there as the "device_info" extra.
     */
    private DeviceInfo deviceInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_devices);
        ButterKnife.bind(this);
        // initData must run before the two load calls below, because they pass deviceId to the
        // presenter.
        initData(savedInstanceState);
        initViews();
        requestOssCertificate();
        refreshDeviceInfo();
    }


    @Override
    protected void initViews() {
        initTitleBar();
        centerText.setText(getResources().getString(R.string.edit_device));
        leftImage.setOnClickListener(view -> finish());
        rightImage.setVisibility(View.GONE);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            deviceId = intent.getStringExtra("device_id");
        }
        // Covers both a missing intent and a missing or empty extra; in either case an error toast
        // is shown and the screen is asked to close.
        if (TextUtils.isEmpty(deviceId)) {
            showToast("数据异常");
            finish();
        }
    }


    private void requestOssCertificate() {
        showLoading();
        presenter.loadDeviceInfo(deviceId);
    }


    private void refreshDeviceInfo() {
        showLoading();
        presenter.loadDeviceInfo(deviceId);
    }


    @OnClick({R.id.rl_device_name})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_device_name) {
            if (deviceInfo != null) {
                openChangeName();
            } else {
                showToast("获取数据失败，请刷新数据");
            }
        }
    }


    private void openChangeName() {
        Intent intent = new Intent();
        intent.setClass(EditDeviceActivity.this, ChangeNameActivity.class);
        intent.putExtra("device_info", deviceInfo);
        // The same request code 4 is matched in onActivityResult to trigger a reload after the
        // rename.
        startActivityForResult(intent, 4);
    }


    @Override
    public void showDeviceInfo(DeviceInfo deviceInfo) {
        hideLoading();
        // Cached so a later tap on the name row sends the latest loaded data to the rename screen.
        this.deviceInfo = deviceInfo;
        fillViews(deviceInfo);
    }


    @Override
    public void showError(String errorCode, String errMsg) {
        hideLoading();
        showToast(errMsg);
    }


    private void fillViews(DeviceInfo deviceInfo) {
        mTvName.setText(NavUtils.valueOrEmpty(deviceInfo.getDeviceName()));
        mTvSerial.setText(NavUtils.valueOrEmpty(deviceInfo.getDeviceSerial()));
        mTvModel.setText(NavUtils.valueOrUnknown(deviceInfo.getDeviceModel()));
        String buildingName = deviceInfo.getBuildingName();
        String unitName = deviceInfo.getUnitName();
        String roomName = deviceInfo.getRoomName();
        // Joins the three parts with hyphens, e.g. building "3", unit "2" and room "501" display
        // as "3-2-501".
        mTvHouseChoice.setText(buildingName + "-" + unitName + "-" + roomName);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 4 is the request code used when opening the rename screen
        if (requestCode == 4 && resultCode == RESULT_OK) {
            refreshDeviceInfo();
            // Propagates success to this screen's own caller, so it can see that a change was made
            // here.
            setResult(RESULT_OK);
        }
    }

}
