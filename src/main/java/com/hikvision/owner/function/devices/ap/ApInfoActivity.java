/*
 * Shows the hotspot name and password that the device is expected to broadcast, built from the
 * serial and code in the shared DeviceConnectConstants.deviceConnectInfo, and copies that password
 * to the clipboard. onCreate sets the layout, binds views with ButterKnife, then runs initData and
 * initViews. Binding must come before initData, because initData writes into the bound text views.
 * The only action is the submit button, which opens ConnectResultActivity.
 */
package com.hikvision.owner.function.devices.ap;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.owner.R;
import com.hikvision.owner.function.devices.DeviceConnectConstants;
import com.hikvision.owner.function.devices.DeviceConnectInfo;
import com.hikvision.owner.function.devices.result.ConnectResultActivity;
import com.hikvision.owner.function.mvp.MVPBaseActivity;

public class ApInfoActivity extends MVPBaseActivity<ApContract.View2,ApPresenter> implements ApContract.View2 {

    private DeviceConnectInfo deviceInfo;

    @BindView(R.id.iv_device_reset)
    ImageView mIvDeviceReset;
    @BindView(R.id.tv_reset_tip)
    TextView mTvResetTip;
    @BindView(R.id.tv_reset_tip2)
    TextView mTvResetTip2;
    @BindView(R.id.tv_wifi_name)
    TextView mTvWifiName;
    @BindView(R.id.tv_wifi_pwd)
    TextView mTvWifiPwd;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_ap_info);
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initViews();
        initExtras();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads the shared object directly rather than from the intent, so it must be non-null by
        // the time this screen starts, or the next line throws.
        deviceInfo = DeviceConnectConstants.deviceConnectInfo;
        // The device's hotspot is named after its serial: serial ABC shows EZVIZ_ABC.
        mTvWifiName.setText(String.format("EZVIZ_%s",deviceInfo.getDeviceSerial()));
        // The password uses the same prefix with the device code, e.g. code XYZ gives EZVIZ_XYZ.
        String pwd = String.format("EZVIZ_%s",deviceInfo.getDeviceCode());
        mTvWifiPwd.setText(pwd);
        // Runs on every creation of this screen, so each visit replaces whatever the clipboard
        // held with this password.
        copyToClipboard(pwd);
    }

    @Override
    protected void initViews() {
        initTitleBar();
        centerText.setText(getResources().getString(R.string.device_ap_info));
        // The back arrow simply closes this screen and returns to the previous one.
        leftImage.setOnClickListener(v -> {finish();});
        rightImage.setVisibility(View.GONE);
    }

    private void initExtras() {

    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The switch lists only bt_submit because that is the single id bound to this handler;
            // the default branch does nothing.
            case R.id.bt_submit:
                openConnectResult();
                break;
            default:
        }
    }

    private void copyToClipboard(String pwd) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); //获取系统剪贴板
//创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        ClipData clipData = ClipData.newPlainText("url", pwd);
        //把数据集设置（复制）到剪贴板
        cmb.setPrimaryClip(clipData);
    }



    /**
     * Starts the result screen with no extras and no finish call, so this screen stays on the back
     * stack beneath it.
     */
    private void openConnectResult() {
        Intent intent = new Intent();
        intent.setClass(this, ConnectResultActivity.class);
        startActivity(intent);
    }

}
