/*
 * Shows the device settings screen. onCreate inflates the layout and binds the submit button
 * through ButterKnife, then runs initData, initView and initListeners in that order. A tap on the
 * submit button opens DeviceResetActivity. The title bar offers only a back arrow that finishes
 * the activity, with the right icon hidden.
 */
package com.hikvision.owner.function.devices.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.owner.R;
import com.hikvision.owner.function.devices.reset.DeviceResetActivity;
import com.hikvision.owner.function.mvp.MVPBaseActivity;

public class DeviceSettingActivity extends MVPBaseActivity<DeviceSettingContract.DeviceSettingView, DeviceSettingPresenterImpl>
        implements DeviceSettingContract.DeviceSettingView{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_setting);

        // Binding must follow setContentView, because the binder looks up bt_submit in the
        // inflated layout and fails if it is missing.
        ButterKnife.bind(this);

        initData(savedInstanceState);
        initView();
        initListeners();

    }

    @Override
    protected void initView() {
        initTitleBar();
        centerText.setText(getResources().getString(R.string.device_setting));
        leftImage.setOnClickListener(v -> finish());
        rightImage.setVisibility(View.GONE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    private void initListeners() {
    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked(View view) {
        // The id check repeats the @OnClick filter, so any other view routed here is ignored.
        if(view.getId() == R.id.bt_submit) {
            navigateToReset();
        }
    }

    /**
     * Starts the reset screen with an explicit intent that carries no extras.
     */
    private void navigateToReset() {
        Intent intent = new Intent();
        intent.setClass(this, DeviceResetActivity.class);
        startActivity(intent);
    }
}
