/*
 * Shows the device initialization screen with a title bar and a submit button. Pressing the button
 * opens DeviceConnectActivity, and the back arrow closes the screen. The view binding routes the
 * button click to onViewClicked, and the presenter type declares no members of its own.
 */
package com.hikvision.owner.function.devices.init;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.owner.R;
import com.hikvision.owner.function.devices.connect.DeviceConnectActivity;
import com.hikvision.owner.function.mvp.MVPBaseActivity;

public class DeviceInitActivity
        extends MVPBaseActivity<DeviceInitContract.DeviceInitView, DeviceInitPresenterImpl>
        implements DeviceInitContract.DeviceInitView {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_init);
        // Binding has to run after setContentView, because it looks up bt_submit in the inflated
        // layout; initView can use centerText, leftImage and rightImage only after initTitleBar
        // has been called.
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initView();
        initListeners();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        initTitleBar();
        centerText.setText(getResources().getString(R.string.device_init));
        leftImage.setOnClickListener(view -> finish());
        // The right title icon is hidden, so this screen offers only back and submit.
        rightImage.setVisibility(View.GONE);
    }

    private void initListeners() {
    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked(View view) {
        // Only bt_submit is bound to this method, so every bound click passes this check.
        if(view.getId() == R.id.bt_submit) {
            openConnectPage();
        }
    }

    private void openConnectPage() {
        Intent intent = new Intent(this, DeviceConnectActivity.class);
        startActivity(intent);
    }

}
