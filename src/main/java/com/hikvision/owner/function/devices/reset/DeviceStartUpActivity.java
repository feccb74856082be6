/*
 * Second screen of the reset flow. It follows the same pattern as DeviceResetActivity with its own
 * layout, and its submit button opens DeviceInitActivity. It shares ResetContract and
 * ResetPresenter with the reset screen.
 */
package com.hikvision.owner.function.devices.reset;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.owner.R;
import com.hikvision.owner.function.devices.init.DeviceInitActivity;
import com.hikvision.owner.function.mvp.MVPBaseActivity;

/**
 * 启用设备
 */

public class DeviceStartUpActivity extends MVPBaseActivity<ResetContract.View2, ResetPresenter>
        implements ResetContract.View2 {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_start_up);
        ButterKnife.bind(this);
        readIntentExtras(savedInstanceState);
        initViews();
        loadContent();
    }

    protected void readIntentExtras(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        initTitleBar();
        // Uses the same reset_device title string as the first screen of the flow.
        centerText.setText(getResources().getString(R.string.reset_device));
        leftImage.setOnClickListener(v -> DeviceStartUpActivity.this.finish());
        rightImage.setVisibility(View.GONE);
    }

    private void loadContent() {

    }

    @OnClick({R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                goToInit();
                break;
            default:
                break;
        }
    }

    private void goToInit() {
        Intent intent = new Intent(DeviceStartUpActivity.this, DeviceInitActivity.class);
        // The back stack runs reset, then startup, then init, so pressing back walks through each
        // screen in reverse.
        startActivity(intent);
    }

}
