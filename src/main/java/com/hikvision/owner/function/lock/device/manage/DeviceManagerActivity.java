/*
 * Lists the locks passed under "device_list" and deletes one after the user confirms in a dialog.
 * Tapping a row stores it in deleting and asks the presenter to delete it by device id. The
 * presenter calls back onDeleteSuccess or onDeleteFail, and both hide loading. On success the
 * adapter gets a copy of the list without that lock, and the result is set to RESULT_DELETED so
 * the caller can tell that something was removed.
 */
package com.hikvision.owner.function.lock.device.manage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.hikvision.commonlib.widget.dialog.ConfirmDialog;
import com.hikvision.owner.R;
import com.hikvision.owner.function.lock.bean.LockBean;
import com.hikvision.owner.function.lock.device.manage.adapter.DeviceListAdapter2;
import com.hikvision.owner.function.mvp.MVPBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 门锁管理：列出门锁，点一项确认后删除；删除过则返回 2，门锁主页从第一把门锁重新加载
 */
public class DeviceManagerActivity extends MVPBaseActivity<DeviceManagerContract.View2, DeviceManagerPresenter>
        implements DeviceManagerContract.View2 {
    public static final int RESULT_DELETED = 2;

    private List<LockBean> devices;
    private DeviceListAdapter2 adapter;
    private LockBean deleting;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_device_manager);
        // Must run before initView, which hands devices to the adapter.
        devices = (List<LockBean>) getIntent().getExtras().getSerializable("device_list");
        initView();
    }

    @Override
    protected void initView() {
        initTitleBar();
        centerText.setText(getResources().getString(R.string.device_manager));
        leftImage.setOnClickListener(v -> finish());
        rightImage.setVisibility(View.GONE);
        ListView listView = findViewById(R.id.lv_lock_device);
        adapter = new DeviceListAdapter2(devices);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> confirmDelete(devices.get(position)));
    }

    private void confirmDelete(LockBean device) {
        new ConfirmDialog.Builder(this)
                .setMessage("确定删除设备" + device.getDeviceName() + "?")
                .setNegativeButton("删除", v -> {
                    // deleting is the only link between this request and onDeleteSuccess, which
                    // removes this object from the shown list.
                    deleting = device;
                    showLoading();
                    presenter.deleteDevice(device.getDeviceId());
                })
                .create().show();
    }

    @Override
    public void onDeleteSuccess() {
        hideLoading();
        showToast("删除成功");
        // Copying and then removing leaves devices itself unchanged. remove relies on
        // LockBean.equals, which is not overridden, so it matches this exact instance only.
        List<LockBean> rest = new ArrayList<>(devices);
        rest.remove(deleting);
        adapter.updateDevices(rest);
        // The result is set but the screen stays open; the caller receives it only when this
        // activity finishes.
        setResult(RESULT_DELETED);
    }

    @Override
    public void onDeleteFail(String msg) {
        hideLoading();
        showToast(msg);
    }
}
