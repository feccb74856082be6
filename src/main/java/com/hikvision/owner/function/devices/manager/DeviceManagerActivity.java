/*
 * Lists the indoor devices for the stored community page by page. The screen supports
 * pull-to-refresh, load-more, keyword search, QR scanning to add a device, and edit or delete
 * actions for each item. UI events change pageNo and searchKeyword and call requestDeviceList,
 * which hands a DeviceListReq to the presenter. The presenter answers through onGetListSuccess or
 * onListError, which replace the list for page 1 and append to it otherwise. Deleting goes through
 * a confirmation dialog, then the presenter's deleteDevice, then a full refresh. Scanner results
 * (request 1) open AddDeviceActivity, and editor results (request 3) or a "RefreshDeviceList"
 * event trigger a refresh.
 */
package com.hikvision.owner.function.devices.manager;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.activity.DeviceQrcodeScanAct;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.commonlib.widget.dialog.ConfirmDialog;
import com.hikvision.commonlib.widget.filter.InvalidCharFilter;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.devices.add.AddDeviceActivity;
import com.hikvision.owner.function.devices.edit.EditDeviceActivity;
import com.hikvision.owner.function.devices.manager.adpter.DeviceManagerAdapter;
import com.hikvision.owner.function.devices.manager.bean.DeviceListInfo;
import com.hikvision.owner.function.devices.manager.bean.DeviceListReq;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.widget.dialog.ListBottomDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class DeviceManagerActivity extends
        MVPBaseActivity<DeviceManagerContract.DeviceManagerView, DeviceManagerPresenterImpl>
        implements DeviceManagerContract.DeviceManagerView {

    @BindView(R.id.sr_device_manager)
    SwipeRefreshLayout mSrDeviceManager;

    @BindView(R.id.lv_device_manager)
    SwipeMenuRecyclerView mLvDevice;

    @BindView(R.id.rl_device_empty)
    RelativeLayout mRlDeviceEmpty;

    @BindView(R.id.et_search)
    EditText mEtSearch;

    /**
     * pageNo is 1-based and is reset to 1 by refreshDeviceList. Load-more increments it before the
     * request, and onListError steps it back when a later page fails.
     */
    private int pageNo = 1;
    /**
     * Page size sent with every request; it is stored as a string because the request's page
     * fields are strings, with pageNo converted through String.valueOf.
     */
    private String pageSize = "20";
    /**
     * Updated only when Enter is released in the search box. An empty value is sent as the device
     * name, and the keyword stays applied to later refreshes and pages.
     */
    private String searchKeyword = "";

    private ConfirmDialog deleteConfirmDialog;

    /**
     * Rows currently shown. They are replaced by the page-1 rows from the server, appended to for
     * later pages, and read by index on item clicks.
     */
    private List<DeviceListInfo.DeviceInfoDetail> devices = new ArrayList<>();
    private DeviceManagerAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devices_manager);
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initView();
        setListeners();
        // The first page is requested as soon as the views and listeners exist, with the refresh
        // spinner showing.
        refreshDeviceList();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        initTitleBar();
        centerText.setText(getResources().getString(R.string.device_manager));
        leftImage.setOnClickListener(view -> goBack());
        // The right title icon becomes the add button, which starts the QR scan flow.
        rightImage.setBackgroundResource(R.drawable.device_add);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startQrScan();
            }
        });

        adapter = new DeviceManagerAdapter();
        mLvDevice.setAdapter(adapter);
        mLvDevice.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setListeners() {
        adapter.setOnItemClickListener(new DeviceManagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The clicked position indexes devices directly, so this list and the adapter's
                // rows must be in the same order.
                DeviceListInfo.DeviceInfoDetail deviceInfoDetail = devices.get(position);
                showItemActions(deviceInfoDetail);
            }
        });

        mSrDeviceManager.setOnRefreshListener(() -> refreshDeviceList());

        mLvDevice.useDefaultLoadMore();
        mLvDevice.setLoadMoreListener(() -> {
            // Load-more is ignored while the list is empty, so page 2 is never requested before
            // page 1 has rows.
            if(devices.size() <= 0) {
                return;
            }
            // Example: with pages 1 and 2 loaded, pageNo becomes 3 and the request asks for page 3
            // with pageSize 20.
            pageNo ++;
            requestDeviceList();
        });

        mEtSearch.setOnKeyListener((view, keyCode, keyEvent) -> {
            // The listener sees both the key-down and key-up events, so acting only on ACTION_UP
            // handles each Enter press once.
            if(keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // The keyword is stored even when it is rejected below, so later refresh or
                // load-more requests still send it.
                searchKeyword = mEtSearch.getText().toString();
                if(!CommonUtils.hasInvalidChars(searchKeyword)) {
                    refreshDeviceList();
                } else {
                    ToastHelper.showToast(this,"不能包含表情等特殊符号!");
                }

            }
            // Returning false leaves the key event unconsumed, so the EditText still processes it
            // normally.
            return false;
        });

        // 设置特殊字符过滤
        mEtSearch.setFilters(new InputFilter[]{new InvalidCharFilter()});

    }

    private void refreshDeviceList() {
        // Resetting to page 1 makes onGetListSuccess replace the list instead of appending to it.
        pageNo = 1;
        mSrDeviceManager.setRefreshing(true);

        requestDeviceList();
    }

    private void requestDeviceList() {
        DeviceListReq req = new DeviceListReq();
        // The community id comes from stored preferences, so the list is limited to that
        // community.
        req.setCommunityId(PrefsStore.getCommunityId(this));
        req.setDeviceName(searchKeyword);
        req.setPageNo(String.valueOf(pageNo));
        req.setPageSize(pageSize);

        // The reply arrives asynchronously through onGetListSuccess or onListError. Both callbacks
        // read pageNo to choose between replacing and appending, so pageNo must not change in
        // between.
        presenter.loadDeviceList(req);
    }

    private void startQrScan() {
        int permission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        // Without camera permission, this requests it with code 1. onRequestPermissionsResult
        // calls this method again once permission is granted, and the second pass starts the
        // scanner.
        boolean permissionGranted = (permission == PackageManager.PERMISSION_GRANTED);
        if(!permissionGranted) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.CAMERA},
                    1);
        } else {
            Intent scanIntent = new Intent(this, DeviceQrcodeScanAct.class);
            // Request code 1 identifies the scanner result in onActivityResult. The permission
            // request also uses 1, but its reply comes back through onRequestPermissionsResult.
            startActivityForResult(scanIntent, 1);
        }
    }

    private void showItemActions(DeviceListInfo.DeviceInfoDetail deviceInfoDetail) {
        // Positions 0 and 1 map to edit and delete in the listener below. The colour list pairs 0
        // with the first item and a red colour with the second.
        List<String> items = Arrays.asList("编辑设备", "删除设备");
        List<Integer> contentColor = Arrays.asList(0, Color.parseColor("#FA3239"));
        ListBottomDialog listDialog = new ListBottomDialog(this,
                deviceInfoDetail.getDevName(), items, contentColor);
        listDialog.show();
        // The listener is set after show(). The dialog is dismissed after any position is
        // selected, including positions other than 0 or 1.
        listDialog.setListener(position -> {
            if(position == 0) {
                openEditDevice(deviceInfoDetail);
            } else if(position == 1) {
                showDeleteConfirm(deviceInfoDetail);
            }
            listDialog.dismiss();
        });
    }

    private void openEditDevice(DeviceListInfo.DeviceInfoDetail deviceInfoDetail) {
        Intent intent = new Intent();
        intent.setClass(DeviceManagerActivity.this, EditDeviceActivity.class);
        // EditDeviceActivity receives only the device id, under "device_id". Request code 3 makes
        // a RESULT_OK return refresh the list.
        intent.putExtra("device_id", deviceInfoDetail.getDevId());
        startActivityForResult(intent, 3);
    }

    private void showDeleteConfirm(DeviceListInfo.DeviceInfoDetail deviceInfoDetail) {
         // The dialog is kept in a field so that the negative button's listener can reach it to
         // dismiss it.
         deleteConfirmDialog = new ConfirmDialog.Builder(this)
                 .setCancelable(false)
                 .setMessage("确认要删除" + deviceInfoDetail.getDevName() + "设备？")
                 .setNegativeButton("取消", new ConfirmDialog.OnDialogButtonListener() {
                     @Override
                     public void onClick(View view) {
                         if(deleteConfirmDialog != null) {
                             deleteConfirmDialog.dismiss();
                         }
                     }
                 })
                 .setPositiveButton("确定", new ConfirmDialog.OnDialogButtonListener() {
                     @Override
                     public void onClick(View view) {
                         deleteDevice(deviceInfoDetail);
                     }
                 })
                 .create();
         deleteConfirmDialog.show();
    }

    private void deleteDevice(DeviceListInfo.DeviceInfoDetail deviceInfoDetail) {
        // The loading indicator shown here is hidden again in onDeleteSuccess or onDeleteError.
        showLoading();
        presenter.deleteDevice(deviceInfoDetail.getDevId());
    }

    @Override
    public void onGetListSuccess(DeviceListInfo deviceListInfo) {
        // Called for both refresh and load-more replies. pageNo tells which kind of reply this is,
        // so it must still hold the page that was requested.
        hideLoading();
        mSrDeviceManager.setRefreshing(false);
        if(pageNo == 1) {
            devices.clear();
            // A missing or empty first page shows the empty-state view and returns early, skipping
            // loadMoreFinish.
            if(deviceListInfo.getRows() == null || deviceListInfo.getRows().size() == 0) {
                Log.d(logTag, "onGetListSuccess: size is 0");
                mRlDeviceEmpty.setVisibility(View.VISIBLE);
                mLvDevice.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                return;
            } else {
                mRlDeviceEmpty.setVisibility(View.GONE);
                mLvDevice.setVisibility(View.VISIBLE);
            }

            // devices is replaced by the server's list and handed to the adapter, so later pages
            // append to this same list object.
            devices = deviceListInfo.getRows();
            adapter.setDevices(devices);
        } else {
            // Later pages are appended after the rows already shown.
            List<DeviceListInfo.DeviceInfoDetail> rows = deviceListInfo.getRows();
            devices.addAll(rows);
        }

        // Passes whether this page came back empty and whether the server reports a next page; for
        // example, 20 rows with hasNextPage true leaves load-more enabled.
        mLvDevice.loadMoreFinish(deviceListInfo.getRows().isEmpty(),
                deviceListInfo.isHasNextPage());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListError(String errorCode, String message) {
        hideLoading();
        mSrDeviceManager.setRefreshing(false);
        hideLoading();
        showToast(message);
        // A failed later page rolls pageNo back so the next load-more retries the same page. For
        // example, if page 3 fails, pageNo becomes 2 and the next scroll asks for page 3 again. A
        // failed page 1 leaves the current rows as they are.
        if(pageNo > 1) {
            pageNo --;
            mLvDevice.loadMoreFinish(false, true);
        }
    }

    @Override
    public void onDeleteSuccess() {
        hideLoading();
        showToast("删除设备成功");
        // A successful delete reloads from page 1, so the removed device disappears and paging
        // starts over.
        refreshDeviceList();
    }

    @Override
    public void onDeleteError(String errorCode, String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    public void onBackPressed() {
        // The back press and the title's back arrow both go through goBack, which only finishes
        // the activity.
        goBack();
    }

    private void goBack() {
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the scanner. Its SERIAL_NO, TYPE_ID and VERIFY_CODE extras are passed
        // unchanged to AddDeviceActivity, and a null result intent does nothing.
        if(requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                String serialNo = data.getStringExtra("SERIAL_NO");
                String typeId = data.getStringExtra("TYPE_ID");
                String verifyCode = data.getStringExtra("VERIFY_CODE");

                Intent intent = new Intent(this, AddDeviceActivity.class);
                intent.putExtra("SERIAL_NO", serialNo);
                intent.putExtra("TYPE_ID", typeId);
                intent.putExtra("VERIFY_CODE", verifyCode);
                startActivity(intent);
            }
        } else if(requestCode == 3 && resultCode == RESULT_OK) {
            // Request 3 is the editor; a RESULT_OK return reloads the list from page 1.
            refreshDeviceList();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is not checked. For each granted result, startQrScan runs, which checks the
        // permission again and opens the scanner.
        for (int grantResult : grantResults) {
            if(grantResult == PackageManager.PERMISSION_GRANTED) {
                startQrScan();
            }
        }
    }

    /**
     * Receives EventBus posts tagged "RefreshDeviceList". The Boolean value is ignored, and the
     * list reloads from page 1.
     */
    @Subscriber(tag = "RefreshDeviceList")
    private void onRefreshDeviceList(Boolean isRefresh) {
        refreshDeviceList();
    }

}
