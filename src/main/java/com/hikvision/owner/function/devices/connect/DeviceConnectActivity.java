/*
 * Collects the Wi-Fi name and password a device should join, then routes to one of two next
 * screens. The name field is prefilled from the phone's current connection on create and again on
 * every resume, so coming back from the system Wi-Fi picker shows the newly chosen network. On
 * submit, both fields are trimmed and stored in the shared
 * DeviceConnectConstants.deviceConnectInfo, and then ApInfoActivity or ConnectResultActivity
 * starts. For a device flagged as existing, a background probe through EZOpenSDK first chooses the
 * route and records the connect type. The password box shows its clear icon only while it holds
 * non-blank text.
 */
package com.hikvision.owner.function.devices.connect;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.widget.edittext.PasswordEditText;
import com.hikvision.owner.R;
import com.hikvision.owner.function.devices.DeviceConnectConstants;
import com.hikvision.owner.function.devices.DeviceConnectInfo;
import com.hikvision.owner.function.devices.ap.ApInfoActivity;
import com.hikvision.owner.function.devices.result.ConnectResultActivity;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZProbeDeviceInfo;
import com.videogo.openapi.bean.EZProbeDeviceInfoResult;

public class DeviceConnectActivity extends MVPBaseActivity<ConnectContract.View2, ConnectPresenter>
        implements ConnectContract.View2 {
    private static final String TAG = "DeviceConnectActivity";

    private DeviceConnectInfo deviceInfo;

    @BindView(R.id.et_net_name)
    EditText mEtNetName;
    @BindView(R.id.et_pwd)
    PasswordEditText mEtPwd;
    @BindView(R.id.ll_connect_tip)
    LinearLayout mLlConnectTip;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_connect);
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initViews();
        // Listeners are attached after ButterKnife.bind, because mEtPwd is null before binding.
        setupPasswordListeners();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        deviceInfo = DeviceConnectConstants.deviceConnectInfo;
        fillWifiName();
    }

    @Override
    protected void initViews() {
        initTitleBar();
        centerText.setText(getResources().getString(R.string.device_connect));
        leftImage.setOnClickListener(v -> {
            finish();
        });
        rightImage.setVisibility(View.GONE);
    }

    //根据密码框内容显示或隐藏清除图标
    private void setupPasswordListeners() {
        mEtPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The text is trimmed, so a password of only spaces counts as empty and hides the
                // clear icon. Checking on focus change keeps the icon right even when no edit has
                // happened yet.
                String mPsd = mEtPwd.getText().toString().trim();
                if (TextUtils.isEmpty(mPsd)) {
                    mEtPwd.setClearIconVisible(false);
                } else {
                    mEtPwd.setClearIconVisible(true);
                }
            }
        });

        // Applies the same empty-or-not rule after every edit, so the icon follows typing and
        // deletion.
        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String mPsd = s.toString().trim();
                if (TextUtils.isEmpty(mPsd)) {
                    mEtPwd.setClearIconVisible(false);
                } else {
                    mEtPwd.setClearIconVisible(true);
                }
            }
        });
    }


    private void fillWifiName() {
        String ssid = getCurrentSsid();
        Log.d(TAG, "initData: " + ssid);
        // getSSID reports "<unknown ssid>" when the current network's name cannot be read. In that
        // case, or when the name is empty, the field keeps whatever it already shows.
        if (TextUtils.isEmpty(ssid) || ssid.equals("<unknown ssid>")) {
            return;
        }
        // getSSID wraps a UTF-8 name in double quotes, e.g. "Home" with quotes becomes Home. Every
        // quote character is removed, including any inside the name.
        String wifiName = ssid.replaceAll("\"", "");
        mEtNetName.setText(wifiName);
    }


    /**
     * 在子线程中探测设备，根据是否支持AP选择配网方式
     */
    private void probeDevice() {
        new Thread() {
            @Override
            public void run() {
                EZOpenSDK ezOpenSDK = EZOpenSDK.getInstance();
                EZProbeDeviceInfoResult result = ezOpenSDK.probeDeviceInfo(deviceInfo.getDeviceSerial(), null);
                if (result == null) {
                    Log.d(TAG, "result null");
                    showToast("获取信息错误");
                    return;
                }
                EZProbeDeviceInfo ezProbeDeviceInfo = result.getEZProbeDeviceInfo();
                if (ezProbeDeviceInfo == null) {
                    Log.d(TAG, "probeDeviceInfo null");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("获取信息错误");
                        }
                    });
                    return;
                }
                //移动设备配网方式，ap或者smartConfig
                if (ezProbeDeviceInfo.getSupportAP() == 2) {
                    deviceInfo.setConnectType(1);
                    goToApInfo();
                } else {
                    deviceInfo.setConnectType(2);
                    goToConnectResult();
                }
            }
        }.start();
    }

    private void openWifiSettings() {
        Intent intent = new Intent();
        // Opens the system Wi-Fi picker by its action string. When the user comes back, onResume
        // refills the name field.
        intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
        startActivity(intent);
    }

    @OnClick({R.id.tv_change_net, R.id.bt_submit, R.id.iv_close_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change_net:
                openWifiSettings();
                break;
            case R.id.bt_submit:
                // An existing device is probed to choose the method. Otherwise the stored type
                // decides: 1 (AP) opens the AP info screen, and anything else opens the result screen.
                if (deviceInfo.isExist()) {
                    probeDevice();
                } else if (deviceInfo.getConnectType() == 1) {
                    goToApInfo();
                } else {
                    goToConnectResult();
                }

                break;
            case R.id.iv_close_tip:
                // The tip stays hidden only for this activity instance; a new instance shows it
                // again from the layout.
                mLlConnectTip.setVisibility(View.GONE);
                break;
            default:
        }
    }

    private String getCurrentSsid() {
        // Uses the application context to get WifiManager rather than this activity.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getSSID();
    }

    private void goToApInfo() {
        // Whatever the user typed overwrites the shared wifi name and password before the next
        // screen starts. ApInfoActivity itself displays the device's hotspot credentials, not
        // these values.
        String wifiName = mEtNetName.getText().toString().trim();
        String wifiPwd = mEtPwd.getText().toString().trim();
        deviceInfo.setWifiName(wifiName);
        deviceInfo.setPassword(wifiPwd);
        Intent intent = new Intent();
        intent.setClass(this, ApInfoActivity.class);
        startActivity(intent);
    }

    /**
     * Same save step as goToApInfo, then opens the result screen. This activity stays on the back
     * stack either way.
     */
    private void goToConnectResult(){
        String wifiName = mEtNetName.getText().toString().trim();
        String wifiPwd = mEtPwd.getText().toString().trim();
        deviceInfo.setWifiName(wifiName);
        deviceInfo.setPassword(wifiPwd);
        Intent intent = new Intent(this, ConnectResultActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Runs on the first resume as well, right after initData already filled the name, and
        // again after every return to this screen.
        fillWifiName();
        super.onResume();
    }
}
