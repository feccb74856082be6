/*
 * Runs one Wi-Fi provisioning attempt for the device described by the shared
 * DeviceConnectConstants.deviceConnectInfo, using AP mode for connect type 1 and smart mode for
 * any other type, against a one-minute timeout posted on the activity's Handler. The first success
 * callback cancels the timeout, shows the success state, and 3 seconds later posts an "AddDevice"
 * event. The "AddDeviceSuccess" reply opens AddDeviceActivity at once, while "AddDeviceFail" opens
 * it after 5 seconds or when the tip is tapped. The configFinished and addDeviceRequested flags
 * keep late or repeated SDK callbacks from changing the result or requesting the add twice.
 */
package com.hikvision.owner.function.devices.result;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ezviz.sdk.configwifi.EZWiFiConfigManager;
import com.hikvision.owner.R;
import com.hikvision.owner.function.devices.DeviceConnectConstants;
import com.hikvision.owner.function.devices.DeviceConnectInfo;
import com.hikvision.owner.function.devices.connect.DeviceConnectActivity;
import com.hikvision.owner.function.lock.device.add.AddDeviceActivity;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZOpenSDKListener;
import com.videogo.wificonfig.APWifiConfig;

import org.simple.eventbus.Subscriber;

public class ConnectResultActivity extends MVPBaseActivity<ConnectResultContract.View2, ConnectResultPresenter>
        implements ConnectResultContract.View2 {

    private static final String logTag = "ConnectResultActivity";

    @BindView(R.id.iv_connect_result)
    ImageView mIvConnectResult;
    @BindView(R.id.tv_connect_result)
    TextView mTvConnectResult;
    @BindView(R.id.tv_connect_retry_other)
    TextView mTvConnectRetryOther;
    @BindView(R.id.ll_connect_tip)
    LinearLayout mLlConnectTip;
    @BindView(R.id.ll_connect_retry)
    LinearLayout mLlConnectRetry;

    /**
     * Held by reference, not copied, so the type switch in retryWithOtherConnectType is what
     * DeviceConnectActivity sees next.
     */
    private DeviceConnectInfo connectInfo;
    private Handler handler = new Handler();
    /**
     * Milliseconds before onConfigTimeout runs: 60*1000 = 60000, one minute. It is static, so
     * changing it affects every later instance.
     */
    public static long connectTimeout = 60*1000;

    /**
     * Set only by a timeout or onDestroy; the success paths return early when it is true, so a
     * late callback cannot turn a failure screen into success.
     */
    private boolean configFinished = false;
    /**
     * Guards requestAddDevice so that repeated success callbacks schedule only one AddDevice
     * event.
     */
    private boolean addDeviceRequested;

    /**
     * Becomes true only after an AddDeviceFail event, which makes the tip area tappable.
     */
    private boolean retryToAddDevice = false;
    /**
     * Kept in fields so the same instances can later be removed from the handler.
     */
    private Runnable timeoutTask;
    private Runnable addDeviceTask;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_connect_result);
		ButterKnife.bind(this);
		// Must run before the connect type is read below, otherwise connectInfo is still null.
		initData(savedInstanceState);
		initViews();
		initEvents();

		addDeviceRequested = false;
		timeoutTask = () -> onConfigTimeout();
		addDeviceTask = new Runnable() {
			@Override
			public void run() {
				openAddDevice();
			}
		};
		// The timeout is armed before configuration starts, so it also covers an SDK call that
		// never reports back.
		handler.postDelayed(timeoutTask, connectTimeout);
		if (connectInfo.getConnectType() == 1) {
			startApConfig();
		} else {
			startSmartConfig();
		}
	}

    @Override
    protected void initData(Bundle savedInstanceState) {
        // If the shared info has not been set, connectInfo stays null and onCreate throws when it
        // reads the connect type.
        connectInfo = DeviceConnectConstants.deviceConnectInfo;
    }

    @Override
    protected void initViews() {
    	initTitleBar();
		centerText.setText(getResources().getString(R.string.device_wifi_connect));
		leftImage.setOnClickListener(view -> finish());
		rightImage.setVisibility(View.GONE);
    }

    private void initEvents() {

    }

	@OnClick({R.id.ll_connect_tip, R.id.tv_connect_retry_other, R.id.tv_connect_retry})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_connect_tip:
				// Cancels the pending 5-second auto-open before opening, so AddDeviceActivity is
				// not started twice.
				if (retryToAddDevice) {
					handler.removeCallbacks(addDeviceTask);
					openAddDevice();
				}
				break;
			case R.id.tv_connect_retry_other:
				retryWithOtherConnectType();
				break;
			case R.id.tv_connect_retry:
				openDeviceConnect();
				break;
			default:
				break;
		}
	}

    //Ap配网
    private void startApConfig(){
        // Arguments go in the order Wi-Fi name, password, serial, device code.
        EZOpenSDK.getInstance().startAPConfigWifiWithSsid(connectInfo.getWifiName(), connectInfo.getPassword(),
                connectInfo.getDeviceSerial(), connectInfo.getDeviceCode(), new APWifiConfig.APConfigCallback(){

                    @Override
                    public void onSuccess() {
						Log.d(logTag, "ap onSuccess: ");
						// The callback may not arrive on the main thread, so the flag checks and
						// view updates are moved onto the UI thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (configFinished) {
									return;
								}

								requestAddDevice();

								EZWiFiConfigManager.stopAPConfig();
								showConfigSuccess();
							}
						});
                    }

                    // Errors are only logged; the failure screen appears only when the timeout
                    // fires.
                    @Override
                    public void OnError(int i) {
						Log.d(logTag, "ap OnError: ");
                    }
                });
    }

    //smart配网
    private void startSmartConfig() {
        EZOpenSDK.getInstance().startConfigWifi(this, connectInfo.getDeviceSerial(), connectInfo.getWifiName(), connectInfo.getPassword(),
                EZConstants.EZWiFiConfigMode.EZWiFiConfigSmart, new EZOpenSDKListener.EZStartConfigWifiCallback() {
                    @Override
                    public void onStartConfigWifiCallback(String deviceSerial, EZConstants.EZWifiConfigStatus status) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A Wi-Fi connection alone only logs; success waits for platform
                                // registration.
                                if (status == EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONNECTED){
									Log.d(logTag, "设备wifi连接成功: ");
                                } else if (status == EZConstants.EZWifiConfigStatus.DEVICE_PLATFORM_REGISTED) {
									Log.d(logTag, "设备注册到平台成功: ");
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// Smart config is stopped even when the attempt has
											// already finished, before the configFinished check.
											if (EZOpenSDK.getInstance() != null) {
												EZOpenSDK.getInstance().stopConfigWiFi();
											}

											if (configFinished) {
												return;
											}

											requestAddDevice();

											showConfigSuccess();
										}
									});
                                }
                            }
                        });
                    }
                });
    }

	/**
	 * Sets configFinished first so that any success callback queued after this point returns
	 * early.
	 */
	private void onConfigTimeout() {
		configFinished = true;
		handler.removeCallbacks(timeoutTask);
		if (EZOpenSDK.getInstance() != null) {
			EZOpenSDK.getInstance().stopConfigWiFi();
		}

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(logTag, "transportError");
				showConfigFailure();
			}
		});

	}

	// Only the first successful configuration triggers the add-device request
	private void requestAddDevice() {
		// A repeated call only logs and schedules nothing.
		if (addDeviceRequested) {
			Log.d(logTag, "device add success");
			return;
		}
		addDeviceRequested = true;

		// After 3000 ms the loading indicator shows and an "AddDevice" event is posted; the
		// replies arrive at onAddDeviceSuccess or onAddDeviceFail.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Log.d(logTag, "requestAddDevice:");

				showLoading();
				postEvent((Boolean) true, "AddDevice");
			}
		}, 3000);
	}

	private void showConfigSuccess() {
		// Cancelling the timeout here keeps the failure screen from replacing success a minute
		// later.
		handler.removeCallbacks(timeoutTask);
		mLlConnectTip.setVisibility(View.VISIBLE);
		mIvConnectResult.setBackgroundResource(R.drawable.connect_success);
		mTvConnectResult.setText("配网成功");
		mLlConnectRetry.setVisibility(View.GONE);
	}

	private void showConfigFailure() {
		mLlConnectTip.setVisibility(View.VISIBLE);
		mIvConnectResult.setBackgroundResource(R.drawable.connect_fail);
		mTvConnectResult.setText("配网失败");
		mLlConnectRetry.setVisibility(View.VISIBLE);

		// The label names the opposite mode: type 1 offers Wi-Fi (smart), any other type offers
		// AP, matching the flip in retryWithOtherConnectType.
		if (connectInfo.getConnectType() == 1) {
			mTvConnectRetryOther.setText("试试wifi连接");
		} else {
			mTvConnectRetryOther.setText("试试ap连接");
		}
	}

	private void openDeviceConnect() {
    	Intent intent = new Intent();
        intent.setClass(this, DeviceConnectActivity.class);
        // CLEAR_TOP returns to an existing DeviceConnectActivity and drops the activities above
        // it, this one included, with connectInfo unchanged.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
	}

	private void retryWithOtherConnectType() {
    	// Type 2 becomes 1 and any other value becomes 2; for example, 1 becomes 2 and 0 becomes
    	// 2.
    	if (connectInfo.getConnectType() == 2) {
			connectInfo.setConnectType(1);
		} else {
    		connectInfo.setConnectType(2);
		}

		Intent intent = new Intent();
		intent.setClass(this, DeviceConnectActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Subscriber(tag = "AddDeviceSuccess")
	private void onAddDeviceSuccess(Boolean eventMsg){
		hideLoading();

		openAddDevice();
	}

	@Subscriber(tag = "AddDeviceFail")
	private void onAddDeviceFail(Boolean eventMsg){
		hideLoading();

		mTvConnectResult.setText("配网成功，设备添加超时，请在设备管理中查看或重新添加");
		retryToAddDevice = true;
		// Opens AddDeviceActivity after 5000 ms unless the tip is tapped first.
		handler.postDelayed(addDeviceTask, 5000);
	}

	private void openAddDevice() {
		Intent intent = new Intent();
		intent.setClass(this, AddDeviceActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Set before the SDK is stopped, so any callback still queued on the UI thread returns
		// early.
		configFinished = true;
		if (handler != null) {
			// Passing null clears every pending runnable, including the 3-second add request and
			// the 5-second auto-open.
			handler.removeCallbacksAndMessages(null);
			if (timeoutTask != null) {
				handler.removeCallbacks(timeoutTask);
			}
			if (addDeviceTask != null) {
				handler.removeCallbacks(addDeviceTask);
			}
		}

		// Both modes are stopped because either one may still be running.
		if (EZOpenSDK.getInstance() != null) {
			EZOpenSDK.getInstance().stopAPConfigWifiWithSsid();
			EZOpenSDK.getInstance().stopConfigWiFi();
		}
	}
}
