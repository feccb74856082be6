/*
 * Shows the door lock home screen. It asks the presenter for the community's lock list, then for
 * the detail of the lock at selectedIndex, and shows its status, name, model and battery. List and
 * detail results come back through the View2 callbacks, which switch between the empty panel and
 * the content panel and close the loading indicator. The title bar menu opens a QR scanner to add
 * a lock, or a device manager screen. Their results, and refreshDeviceList events, reload the
 * list. deviceList and selectedIndex are shared by every handler, so the index has to stay inside
 * the list before any get.
 */
package com.hikvision.owner.function.lock;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.activity.DeviceQrcodeScanAct;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.DeviceUtil;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.lock.bean.LockBean;
import com.hikvision.owner.function.lock.bean.LockDetailBean;
import com.hikvision.owner.function.lock.bean.RefreshListBean;
import com.hikvision.owner.function.lock.device.add.AddDeviceActivity;
import com.hikvision.owner.function.lock.device.manage.DeviceManagerActivity;
import com.hikvision.owner.function.lock.message.LockMessageActivity;
import com.hikvision.owner.function.lock.people.LockPeopleActivity;
import com.hikvision.owner.function.lock.record.LockRecordActivity;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.widget.battery.BatteryView;
import com.hikvision.owner.widget.dialog.ListBottomDialog;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.Subscriber;

/*
 * @Description: 门锁主页面
 */
public class LockActivity extends MVPBaseActivity<LockContract.View2, LockPresenter> implements LockContract.View2 {

    @BindView(R.id.rl_msg_empty)
    RelativeLayout mRlEmpty;
    @BindView(R.id.ll_lock_content)
    LinearLayout mLlLockContent;

    @BindView(R.id.iv_lock_status)
    ImageView mIvLockStatus;

    @BindView(R.id.tv_device_status)
    TextView mTvDeviceStatus;

    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;

    @BindView(R.id.tv_electric_quantity_percent)
    TextView mTvPercent;

    @BindView(R.id.iv_electric_quantity)
    BatteryView mIvBattery;

    /**
     * Holds the last non-empty list from the server. It stays null until the first successful load
     * and is not cleared when a later load comes back empty or fails.
     */
    private List<LockBean> deviceList;
    /**
     * Position in deviceList of the lock being shown. It is kept across list reloads except when
     * device management returns result code 2, which resets it to 0.
     */
    private int selectedIndex = 0;
    /**
     * Request code for the device manager screen, kept apart from the scanner's 10000 in
     * onActivityResult.
     */
    public static final int REQUEST_DEVICE_MANAGE = 1001;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initViews();

        // Being offline only shows a warning. The list request below is still sent, and its
        // failure callback shows the empty panel.
        if (!DeviceUtil.isNetworkConnected()) {
            ToastHelper.showToast(this, "");
        }
        // Starts the load chain. A non-empty list triggers loadDeviceDetail, so the screen fills
        // in only after two round trips.
        presenter.loadDeviceList(PrefsStore.getCommunityId(this));
        showLoading();

    }

    @Override
    protected void initViews() {
        initTitleBar();
        centerText.setText(getResources().getString(R.string.intelligent_door_lock));
        leftImage.setOnClickListener(v -> finish());
        rightImage.setBackgroundResource(R.drawable.device_more);
        rightImage.setOnClickListener(v -> showMoreMenu());
    }


    /**
     * Each id here also needs a click listener in the view binding. The status image and the
     * refresh text both just reload the current lock's detail.
     */
    @OnClick({R.id.iv_lock_status, R.id.rl_device_status, R.id.rl_lock_people, R.id.rl_lock_recode, R.id.rl_lock_message, R.id.tv_lock_refresh, R.id.tv_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_lock_status:
            case R.id.tv_lock_refresh:
                loadDeviceDetail();
                break;
            case R.id.rl_device_status:
                showDeviceSwitcher();
                break;
            case R.id.rl_lock_people:
                // Passes the selected lock's id as device_id. This relies on deviceList holding an
                // entry at selectedIndex.
                Intent intent = new Intent(this, LockPeopleActivity.class);
                intent.putExtra("device_id", deviceList.get(selectedIndex).getDeviceId());
                startActivity(intent);
                break;
            case R.id.rl_lock_recode:
                Intent intent1 = new Intent(this, LockRecordActivity.class);
                intent1.putExtra("device_id", deviceList.get(selectedIndex).getDeviceId());
                startActivity(intent1);
                break;
            case R.id.rl_lock_message:
                Intent intent2 = new Intent(this, LockMessageActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_pwd:
                ToastHelper.showToast(this, "");
                break;
            default:

        }
    }


    /**
     * Menu index 0 opens the QR scanner with request 10000. Index 1 opens device management only
     * when at least one lock is loaded, and passes the whole list as a Serializable extra by
     * casting deviceList.
     */
    private void showMoreMenu() {
        String[] menus = {"添加设备", "设备管理"};
        List<String> items = Arrays.asList(menus);
        ListBottomDialog dialog = new ListBottomDialog(this, items);
        dialog.show();
        dialog.setListener(index -> {
            if (index == 0) {
                Intent intent = new Intent(this, DeviceQrcodeScanAct.class);
                startActivityForResult(intent, 10000);
            } else if (index == 1) {
                if (deviceList == null || deviceList.size() == 0) {
                    ToastHelper.showToast(this, "");
                } else {
                    Intent intent = new Intent(this, DeviceManagerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("device_list",(Serializable) deviceList);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_DEVICE_MANAGE);
                }
            }
            // Runs after any choice, so the menu closes whether or not another screen was started.
            dialog.dismiss();
        });
    }


    /**
     * Lets the user pick another lock. It returns at once, showing no dialog, when no list has
     * been loaded.
     */
    private void showDeviceSwitcher() {
        if (deviceList == null || deviceList.size() == 0) {
            return;
        }

        ListBottomDialog dialog = new ListBottomDialog(this, deviceList, 1);
        dialog.show();
        dialog.setListener(position -> {
            // Choosing the lock that is already shown sends no detail request.
            if (position == selectedIndex) {
                return;
            }
            // The index must be updated before loadDeviceDetail, which reads it to pick the device
            // id. For example, picking position 1 of three locks requests the second lock's
            // detail.
            selectedIndex = position;
            loadDeviceDetail();
            dialog.dismiss();
        });
    }

    /**
     * Handles event bus posts tagged refreshDeviceList. A payload that is not a RefreshListBean is
     * only logged and ignored.
     */
    @Subscriber(tag = "refreshDeviceList")
    public void onRefreshDeviceList(Object result) {
        Log.d(logTag, "refreshDeviceList: ");
        if (result instanceof RefreshListBean) {
            Log.d(logTag, "refreshDeviceList1: ");
            showLoading();
            presenter.loadDeviceList(PrefsStore.getCommunityId(LockActivity.this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scanner result: the serial number, type id and verify code from the returned intent are
        // passed unchanged to the add-device screen. A cancelled or empty result does nothing.
        if (requestCode == 10000) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String deviceId = data.getStringExtra("SERIAL_NO");
                    String deviceType = data.getStringExtra("TYPE_ID");
                    String code = data.getStringExtra("VERIFY_CODE");
                    Intent intent = new Intent(this, AddDeviceActivity.class);
                    intent.putExtra("SERIAL_NO", deviceId);
                    intent.putExtra("TYPE_ID", deviceType);
                    intent.putExtra("VERIFY_CODE", code);
                    startActivity(intent);
                }
            }
        } else if (requestCode == REQUEST_DEVICE_MANAGE) {
            // Result 1 reloads the list and keeps selectedIndex. If the list shrank so the index
            // is now outside it, loadDeviceDetail sends no request. Result 2 resets the index to 0
            // first, so the first lock's detail is loaded.
            if (resultCode == 1) {
                hideLoading();
                presenter.loadDeviceList(PrefsStore.getCommunityId(this));
            } else if (resultCode == 2) {
                hideLoading();
                selectedIndex = 0;
                presenter.loadDeviceList(PrefsStore.getCommunityId(this));

            }
        }


    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @Override
    public void onGetDeviceListSuccess(List<LockBean> deviceBeanList) {
        Log.d(logTag, "onGetDeviceListSuccess: ");
        // A null list and an empty list are both treated as no locks: the empty panel is shown and
        // the content panel is hidden.
        if (deviceBeanList != null && deviceBeanList.size() != 0) {
            // The content panel is left as it is here. It becomes visible only when the detail
            // arrives in showDeviceDetail.
            deviceList = deviceBeanList;
            loadDeviceDetail();
            mRlEmpty.setVisibility(View.GONE);

        } else {
            mRlEmpty.setVisibility(View.VISIBLE);
            mLlLockContent.setVisibility(View.GONE);
            hideLoading();
        }
    }

    @Override
    public void onGetDeviceListFail() {
        hideLoading();
        mRlEmpty.setVisibility(View.VISIBLE);
        mLlLockContent.setVisibility(View.GONE);
        Log.d(logTag, "onGetDeviceListFail: ");
    }

    /**
     * 获取设备详情
     */
    private void loadDeviceDetail() {
        // The bounds check keeps get from throwing. With two locks and selectedIndex 2, 2 > 2 is
        // false, so nothing is requested.
        if (deviceList != null && deviceList.size() > selectedIndex) {
            showLoading();
            presenter.loadDeviceDetail(deviceList.get(selectedIndex).getDeviceId());
        }
    }

    @Override
    public void onGetDeviceDetailSuccess(LockDetailBean deviceDetail) {
        hideLoading();
        Log.d(logTag, "onGetDeviceDetailSuccess: " + deviceDetail.toString());
        showDeviceDetail(deviceDetail);

    }

    @Override
    public void onGetDeviceDetailFail() {
        hideLoading();
        Log.d(logTag, "onGetDeviceDetailListFail: ");
    }


    /**
     * Fills the panel from the detail, plus the model taken from the list entry. For example, the
     * name Front and the model X1 give "Front(X1)".
     */
    private void showDeviceDetail(LockDetailBean deviceDetail) {
        mLlLockContent.setVisibility(View.VISIBLE);
        String deviceModel = "(" + deviceList.get(selectedIndex).getDeviceModel() + ")";
        mTvDeviceStatus.setText(deviceDetail.getDeviceStaus());
        mTvDeviceName.setText(deviceDetail.getDeviceName() + deviceModel);
        mTvPercent.setText(deviceDetail.getBatteryLevel() + "%");
        // The battery level must be a decimal integer string. "85" shows 85% and sets the battery
        // view to 85; any other text makes parseInt throw.
        mIvBattery.setPercent(Integer.parseInt(deviceDetail.getBatteryLevel()));

    }
}
