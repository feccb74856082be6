/*
 * First screen of the device reset flow. It shows the reset layout under a title bar with only a
 * back action, and its submit button opens DeviceStartUpActivity. The button click reaches
 * onViewClicked through the binding that ButterKnife.bind sets up in onCreate.
 */
package com.hikvision.owner.function.devices.reset;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.owner.R;
import com.hikvision.owner.function.mvp.MVPBaseActivity;

/**
 * 重置设备
 */

public class DeviceResetActivity extends MVPBaseActivity<ResetContract.View2, ResetPresenter>
        implements ResetContract.View2 {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_reset);
        ButterKnife.bind(this);
        // Runs after binding so that any later step can rely on the bound views.
        readIntentExtras(savedInstanceState);
        initViews();
        loadContent();
    }

    protected void readIntentExtras(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        initTitleBar();
        centerText.setText(getResources().getString(R.string.reset_device));
        // The back icon closes only this screen and returns to whatever launched it.
        leftImage.setOnClickListener(v -> DeviceResetActivity.this.finish());
        rightImage.setVisibility(View.GONE);
    }

    private void loadContent() {

    }

    @OnClick({R.id.bt_submit})
    public void onViewClicked(View view) {
        // Switching on the view id lets one handler serve several buttons; only bt_submit is
        // routed here.
        switch (view.getId()) {
            case R.id.bt_submit:
                goToStartUp();
                break;
            default:
                break;
        }
    }

    private void goToStartUp() {
        Intent intent = new Intent(DeviceResetActivity.this, DeviceStartUpActivity.class);
        // A plain startActivity keeps this screen on the back stack beneath the startup screen.
        startActivity(intent);
    }

}
