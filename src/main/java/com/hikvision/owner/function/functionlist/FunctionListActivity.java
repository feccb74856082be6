/*
 * Screen that shows one community's functions in two four-column grids, a normal set and a more
 * set, with an edit mode for moving entries between them and an action for each entry. initData
 * reads the community id, fills normalList and moreList through loadFunctionConfig, and passes
 * both list objects to their adapters, so the edit callbacks change exactly what the grids show.
 * The edit button toggles editing; finishing saves both lists, and leaving edit mode in any way
 * clears and reloads the lists from stored config. A normal-mode tap first checks certification,
 * then opens a door over Bluetooth, offers the property phone number, or navigates by type, with
 * door results posted back to the main thread.
 */
package com.hikvision.owner.function.functionlist;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.commonlib.base.BaseActivity;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.model.Selection;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.commonlib.widget.dialog.BlueResultToast;
import com.hikvision.commonlib.widget.dialog.BlueToothOpenDialog;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.NavUtils;
import com.hikvision.owner.R;
import com.hikvision.owner.function.functionlist.helper.DragStartListener;
import com.hikvision.owner.function.functionlist.helper.SimpleItemTouchHelperCallback;
import com.hikvision.owner.function.pwdopen.dialog.OpenDoorLoadingDialog;
import com.hikvision.owner.function.pwdopen.opener.BleDoorManager;
import com.hikvision.owner.function.pwdopen.opener.OpenThrottle;
import com.hikvision.owner.function.visit.bean.ChooseRoomBean;
import com.hikvision.owner.widget.dialog.ListBottomDialog;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能列表页
 */

public class FunctionListActivity extends BaseActivity implements DragStartListener {

    public static final String EXTRA_COMMAND = "commond";
    public static final int DEFAULT_FLAG = 1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.back)
    ImageView imv_back;
    @BindView(R.id.cancel)
    TextView tv_cancel;
    @BindView(R.id.edit)
    TextView tv_edit;
    /**
     * True only between enterEditMode and exitEditMode; onBackPressed and the edit button branch
     * on it.
     */
    boolean editing = false;
    @BindView(R.id.nomal_list)
    RecyclerView recycleView_nomal;
    @BindView(R.id.more_list)
    RecyclerView recycleView_more;
    @BindView(R.id.notice)
    TextView tvNotice;

    FunctionEditAdapter normalAdapter;
    FunctionEditAdapter moreAdapter;
    /**
     * These two list objects are shared with the adapters after setItems, so they are refilled in
     * place rather than replaced.
     */
    List<FunctionInfo> normalList = new ArrayList<>();
    List<FunctionInfo> moreList = new ArrayList<>();
    private ItemTouchHelper itemTouchHelper;
    /**
     * Taken from the "data" extra when present, otherwise null; it is passed through to
     * NavUtils.navigateTo.
     */
    ChooseRoomBean chooseRoom;

    /**
     * Set while a Bluetooth open is running so a second tap does nothing; cleared on success, on
     * failure and when startBluetoothDoorOpen throws.
     */
    private boolean doorOpening;
    private BleDoorManager doorOpener;
    private String communityId;
    /**
     * Null when no stored function list exists for the community; saving is skipped in that case.
     */
    private Selection communityConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_functionlist);
        ButterKnife.bind(this);
        initView();
        // initData may finish the activity early, so it runs after the click listeners are set.
        initData(savedInstanceState);
    }


    @Override
    protected void initView() {
        // The activity itself is the click listener; onClick tells the three buttons apart by view
        // identity.
        imv_back.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getIntent().hasExtra("data")) {
            chooseRoom = (ChooseRoomBean) getIntent().getSerializableExtra("data");
        }
        communityId = PrefsStore.getCommunityId(this);
        // With no community id nothing can be loaded, so the screen closes and the return skips
        // all adapter setup.
        if(TextUtils.isEmpty(communityId)){
            ToastHelper.showToast(this, "获取社区信息失败!");
            finish();
            return;
        }
        // Fills the lists before the adapters exist; if the config is missing the grids simply
        // start empty after a toast.
        loadFunctionConfig();

        normalAdapter = new FunctionEditAdapter(this);
        moreAdapter = new FunctionEditAdapter(this);

        recycleView_nomal.setAdapter(normalAdapter);
        recycleView_more.setAdapter(moreAdapter);

        recycleView_nomal.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        recycleView_more.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));

        normalAdapter.setOnItemActionListener(new FunctionEditAdapter.OnItemActionListener() {

            @Override
            public void onItemClick(int index, FunctionInfo info) {
                handleFunctionClick(info);
            }

            @Override
            public void onRemove(int index) {
                // Moves the tapped entry from the normal list to the end of the more list; both
                // grids are fully rebound because both lists changed.
                FunctionInfo info = normalList.remove(index);
                moreList.add(info);
                moreAdapter.notifyDataSetChanged();
                normalAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAdd(int position) {

            }
        });
        moreAdapter.setOnItemActionListener(new FunctionEditAdapter.OnItemActionListener() {

            @Override
            public void onItemClick(int index, FunctionInfo info) {
               handleFunctionClick(info);
            }

            @Override
            public void onRemove(int index) {
            }

            @Override
            public void onAdd(int position) {
                // The normal grid is capped at seven: with seven entries, adding an eighth only
                // shows the custom toast and leaves both lists unchanged.
                if (normalList != null && normalList.size() == 7) {
                    FunctionToastHelper.showFunctionToast(FunctionListActivity.this);
                    return;
                }

                FunctionInfo info = moreList.remove(position);
                normalList.add(info);
                moreAdapter.notifyDataSetChanged();
                normalAdapter.notifyDataSetChanged();
            }
        });


        // Hands over the activity's own list objects, not copies.
        normalAdapter.setItems(normalList);
        moreAdapter.setItems(moreList);


        // Drag and swipe work only on the normal grid; the callback receives normalAdapter, whose
        // onItemMove and onItemSwipe change normalList directly.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(normalAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recycleView_nomal);

    }

    @Override
    public void onBackPressed() {
        // Back while editing leaves edit mode, which reloads the stored config and drops unsaved
        // moves, instead of closing the screen.
        if (editing) {
            normalAdapter.setMode(FunctionEditAdapter.MODE_NORMAL);
            moreAdapter.setMode(FunctionEditAdapter.MODE_NORMAL);
            exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    private void loadFunctionConfig() {
        // The config's getIds list feeds the normal grid and its getCodes list the more grid.
        communityConfig = AppPrefs.getFunctionList(communityId);
        // When called from exitEditMode the lists were already cleared, so a missing config leaves
        // both grids empty.
        if(communityConfig == null){
            showToast("数据异常，请刷新首页数据后重试");
            return;
        }
        List<FunctionInfo> normalFunctions = FunctionConfigStore.toFunctionList(communityConfig.getIds());
        List<FunctionInfo> moreFunctions = FunctionConfigStore.toFunctionList(communityConfig.getCodes());
        // Clearing and refilling in place keeps the adapters pointing at the same list objects;
        // assigning new lists here would leave the adapters showing stale ones.
        if (normalList == null) {
            normalList = new ArrayList<>();
        } else {
            normalList.clear();
        }
        if (moreList == null) {
            moreList = new ArrayList<>();
        } else {
            moreList.clear();
        }
        normalList.addAll(normalFunctions);
        moreList.addAll(moreFunctions);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Lets a cell start a drag through the touch helper attached to the normal grid.
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_edit) {
            if (!editing) {
                // Entering edit mode shows delete badges on the normal grid and add badges on the
                // more grid.
                normalAdapter.setMode(FunctionEditAdapter.MODE_DELETE);
                moreAdapter.setMode(FunctionEditAdapter.MODE_ADD);
                tvNotice.setVisibility(View.VISIBLE);
                enterEditMode();
            } else {
                normalAdapter.setMode(FunctionEditAdapter.MODE_NORMAL);
                moreAdapter.setMode(FunctionEditAdapter.MODE_NORMAL);
                // Saves the edited order under the current community id and the config's name
                // before exitEditMode reloads.
                if (communityConfig != null) {
                    FunctionConfigStore.saveFunctionConfig(communityId, communityConfig.getName(), normalList, moreList);
                }
                tvNotice.setVisibility(View.GONE);
                exitEditMode();
            }
        } else if (v == imv_back) {
            // exitEditMode runs before finish so the lists are reset even when leaving mid-edit.
            exitEditMode();
            finish();
        } else if (v == tv_cancel) {
            // Cancel skips the save, so the reload in exitEditMode discards the edits.
            normalAdapter.setMode(FunctionEditAdapter.MODE_NORMAL);
            moreAdapter.setMode(FunctionEditAdapter.MODE_NORMAL);
            exitEditMode();
        }
    }

    private void enterEditMode() {
        editing = true;
        tv_edit.setText(R.string.finish);
        title.setText("我的应用编辑");
        tv_edit.setTextColor(getResources().getColor(R.color.color_666666));
        tv_cancel.setVisibility(View.VISIBLE);
        imv_back.setVisibility(View.GONE);
    }

    private void exitEditMode() {
        editing = false;
        tv_edit.setText(R.string.editfunction);
        title.setText("更多服务");
        tv_edit.setTextColor(getResources().getColor(R.color.titlegreen));
        tv_cancel.setVisibility(View.GONE);
        imv_back.setVisibility(View.VISIBLE);
        normalList.clear();
        moreList.clear();
        tvNotice.setVisibility(View.GONE);
        // Reloading from stored config is what throws away unsaved moves after cancel or back.
        loadFunctionConfig();
        moreAdapter.notifyDataSetChanged();
        normalAdapter.notifyDataSetChanged();
    }

    private void handleFunctionClick(FunctionInfo info) {
        // types 999 and 14 are usable without certification
        if(info.getType() != 999 && info.getType() != 14 && !NavUtils.isCertified(ContextUtil.getContext())){
            ToastHelper.showToast(ContextUtil.getContext(),ContextUtil.getContext().getResources().getString(R.string.go_to_certification));
            NavUtils.gotoCertification(this);
            return ;
        }
        // Type 2 starts the Bluetooth door open and type 11 the property phone; every other type
        // goes to NavUtils.navigateTo with the chosen room.
        if(info.getType() == 2){
            openDoor();
        }else if(info.getType() == 11){
            dialPropertyPhone();
        }else {
            NavUtils.navigateTo(FunctionListActivity.this, info.getType(), chooseRoom);
        }
    }

    private void dialPropertyPhone(){
        // An empty stored phone number only shows a toast.
        String phone = PrefsStore.getPhoneNum(this);
        if(TextUtils.isEmpty(phone)){
            ToastHelper.showToast(this, "社区暂无物业电话!");
            return ;
        }
        ArrayList<String> callList = new ArrayList<>();
        callList.add(phone);
        ListBottomDialog dialog = new ListBottomDialog(this, callList);
        dialog.show();
        // The dialog lists only this one number, so the tapped position is ignored.
        dialog.setListener(position -> {
            dialPhone(phone);
        });
    }

    /**
     * 打开拨号界面
     */
    public void dialPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call,
        // so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }


    /**
     * Set at the start of each openDoor attempt; used for the throttle check and the timing logs.
     */
    private long startTime;

    /**
     * Runs the checks in order: card number, Bluetooth on, BLE support and runtime permissions,
     * throttle, then no open already running. Each failed check shows its own message or dialog,
     * except the running-open check, which returns silently.
     */
    private void openDoor() {
        startTime = System.currentTimeMillis();
        if (!checkDoorPermission()) {
            return;
        }
        if (!checkBluetoothEnabled()) {
            return;
        }
        if (!checkBlePermissions()) {
            return;
        }
        // When OpenThrottle refuses this start time, a toast is shown and nothing starts.
        if (!OpenThrottle.tryOpen(startTime)) {
            ToastHelper.showToast(this, getString(R.string.dont_usuallyopendoor), "");
            return;
        }
        if (doorOpening) {
            return;
        }
        // Any exception while starting resets doorOpening and closes the loading dialog so a later
        // tap can try again.
        try {
            startBluetoothDoorOpen();
        } catch (Exception e) {
            e.printStackTrace();
            doorOpening = false;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            ToastHelper.showToast(this, getString(R.string.not_thisdevice), "");
        }
    }

    /**
     * 检测开门权限
     *
     * @return false: 没有权限
     */
    private boolean checkDoorPermission() {
        String cardNumber = PrefsStore.getCardNumber(this);
        // A non-empty stored card number counts as permission to open; startBluetoothDoorOpen
        // later splits it on commas.
        if (!TextUtils.isEmpty(cardNumber)) {
            return true;
        } else {
            ToastHelper.showToast(this, "您没有开门权限!", "");
            return false;
        }
    }

    /**
     * 检测蓝牙是否开启
     *
     * @return false: 没有打开
     */
    private boolean checkBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null default adapter means the device has no Bluetooth hardware.
        if (bluetoothAdapter == null) {
            ToastHelper.showToast(this, getResources().getString(R.string.donthave_devicedrive), "");
            return false;
        }
        if (!bluetoothAdapter.isEnabled()) {
            // Confirming the dialog only requests that Bluetooth be enabled; false is returned, so
            // the user has to tap again once it is on.
            BlueToothOpenDialog openDialog = new BlueToothOpenDialog(this);
            openDialog.setOnConfirmListener(v -> {
                bluetoothAdapter.enable();
            });
            openDialog.show();
            return false;
        }
        return true;
    }

    /**
     * 检测蓝牙相关权限
     *
     * @return false: 未满足条件
     */
    private boolean checkBlePermissions() {
        // 判断是否支持ble蓝牙
        boolean supportBle = getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        if (!supportBle) {
            ToastHelper.showToast(this, "本机不支持低功耗蓝牙！", "");
            return false;
        }

        // Android6.0需要动态获取相应权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If any of the three permissions is missing, all three are requested with code 111
            // and false is returned, so the open needs another tap after granting.
            String[] perStr = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION};
            for (int i = 0; i < perStr.length; i++) {
                if (checkSelfPermission(perStr[i]) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(perStr, 111);
                    return false;
                }
            }
        }
        return true;
    }

    private OpenDoorLoadingDialog loadingDialog;

    private void startBluetoothDoorOpen() {
        doorOpening = true;
        // Kept in a field so the callbacks and the exception path in openDoor can dismiss it.
        loadingDialog = new OpenDoorLoadingDialog(this, null);
        loadingDialog.show();

        // Only the first comma-separated part of the stored card number is used; a value of two
        // parts uses the first.
        String[] split = PrefsStore.getCardNumber(this).split(",");
        doorOpener = new BleDoorManager(getApplicationContext(), split[0]);
        Log.d("getDoorList", "showViewTime=" + (System.currentTimeMillis() - startTime));
        // The result callbacks post their UI work to mainHandler, so the dialog, flag and toast
        // are handled on the main thread.
        doorOpener.open(new BleDoorManager.BleCallback() {
            @Override
            public void onSuccess() {
                if (mainHandler == null) return;
                mainHandler.post(() -> {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    doorOpening = false;
                    BlueResultToast.showResult(ContextUtil.getContext(), "开门成功", R.drawable.open_door_success);
                    Log.d("getDoorList", "成功:" + (System.currentTimeMillis() - startTime));
                    // Both success and failure record an event with OpenThrottle, which tryOpen
                    // checks on later attempts.
                    OpenThrottle.recordEvent(System.currentTimeMillis());
                });
                Log.d("getDoorList", "totalTime=" + (System.currentTimeMillis() - startTime));
            }

            @Override
            public void onFailure(String msg) {
                if (mainHandler == null) {
                    return;
                }
                mainHandler.post(() -> {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    doorOpening = false;
                    BlueResultToast.showResult(ContextUtil.getContext(), "开门失败", R.drawable.open_door_fail);
                    Log.d("getDoorList", "totalTime=" + (System.currentTimeMillis() - startTime));
                    Log.d(logTag, "onFail: ");
                    OpenThrottle.recordEvent(System.currentTimeMillis());
                });
            }
        });
    }

    /**
     * Bound to the main looper when the activity is created; used to bring Bluetooth results back
     * to the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
}
