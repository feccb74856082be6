/*
 * Lets a resident register a device. Fields are prefilled from intent extras, the resident's house
 * list is requested through the presenter, and an AddDeviceReq built from the trimmed inputs and
 * the chosen house is submitted. The presenter answers through the View2 callbacks: when the house
 * list arrives, the selection defaults to the first house, and a successful add posts a refresh
 * event and closes the screen. selectedHouse and houseList are the state shared by loading,
 * picking and submitting.
 */
package com.hikvision.owner.function.devices.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.widget.filter.InvalidCharFilter;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.NavUtils;
import com.hikvision.owner.R;
import com.hikvision.owner.function.devices.add.bean.AddDeviceReq;
import com.hikvision.owner.function.devices.add.bean.MyHouseRes;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.widget.dialog.ListBottomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备添加模块
 */
public class AddDeviceActivity extends MVPBaseActivity<AddDeviceContract.View2, AddDevicePresenter>
        implements AddDeviceContract.View2 {
    private static final String TAG = "DeviceConnectActivity";
    @BindView(R.id.et_name)
    EditText mEtName;

    @BindView(R.id.et_device_model)
    EditText mEtMode;

    @BindView(R.id.tv_house_choice)
    TextView mTvChoiceHouse;

    @BindView(R.id.et_verification_code)
    EditText mEtCode;

    @BindView(R.id.rl_choice_house)
    RelativeLayout mRlChoiceHouse;

    /**
     * Stays null until a non-empty list loads or the user picks a house; validateInput refuses to
     * submit while it is null.
     */
    private MyHouseRes selectedHouse;
    /**
     * Null until the first successful load; each later successful load replaces it as a whole.
     */
    private List<MyHouseRes> houseList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_devices);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, so the EditTexts that the extras are written into are
        // already bound.
        initData(savedInstanceState);
        initView();
        initListeners();
        // 加载房屋列表
        loadHouses();
    }

    @Override
    protected void initView() {
        initTitleBar();
        centerText.setText(getResources().getString(R.string.add_device));
        leftImage.setOnClickListener(v -> finish());
        rightImage.setVisibility(View.GONE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // The extras map across fields: SERIAL_NO fills the model field, which is later sent
            // as deviceSerial, and TYPE_ID fills the name field; an absent or empty extra leaves
            // the field unchanged.
            String serialNo = intent.getStringExtra("SERIAL_NO");
            String typeId = intent.getStringExtra("TYPE_ID");
            String verifyCode = intent.getStringExtra("VERIFY_CODE");

            if (!TextUtils.isEmpty(serialNo)) {
                mEtMode.setText(serialNo);
            }
            if (!TextUtils.isEmpty(verifyCode)) {
                mEtCode.setText(verifyCode);
            }
            if (!TextUtils.isEmpty(typeId)) {
                mEtName.setText(typeId);
            }
        }

        // 设备别名的特殊字符和长度限制
        mEtName.setFilters(new InputFilter[]{new InvalidCharFilter(),new InputFilter.LengthFilter(32)});
    }

    private void loadHouses() {
        // 获取小区编号
        String communityId = PrefsStore.getCommunityId(this);
        // If the community id is empty, the presenter returns before sending any request, so
        // neither house-list callback follows.
        presenter.loadHouseList(communityId);
    }

    @OnClick({R.id.rl_choice_house,
            R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_choice_house:
                showHouseChoice();
                break;
            case R.id.submit:
                // 保存
                submitDevice();
                break;
        }
    }

    private void showHouseChoice() {
        // A null list (never loaded or failed) and an empty list both trigger a new request
        // instead of the dialog, so the user must tap again once the data arrives.
        if (houseList == null) {
            showToast("暂无房屋数据，正在重新请求数据，请稍后重试");
            loadHouses();
            return;
        }

        if (houseList.size() == 0) {
            showToast("暂无房屋数据，正在重新请求数据，请稍后重试");
            loadHouses();
            return;
        }

        // 弹出列表框
        List<String> houses = new ArrayList<>();
        for (int i = 0; i < houseList.size(); i++) {
            houses.add(houseList.get(i).getPathName());
        }

        // Dialog rows follow houseList order, so the index the listener reports maps straight back
        // to houseList.
        ListBottomDialog dialog = new ListBottomDialog(AddDeviceActivity.this, houses);
        dialog.show();
        dialog.setListener(index -> {
            selectedHouse = houseList.get(index);
            mTvChoiceHouse.setText(selectedHouse.getPathName());
            dialog.dismiss();
        });
    }

    private void initListeners() {

    }

    /**
     * Checks name, model, code and then house, stopping at the first missing one; values are
     * trimmed, so input made only of spaces counts as empty.
     */
    private boolean validateInput() {
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastHelper.showToast(AddDeviceActivity.this, "");
            return false;
        }

        String model = mEtMode.getText().toString().trim();
        if (TextUtils.isEmpty(model)) {
            ToastHelper.showToast(AddDeviceActivity.this, "");
            return false;
        }

        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastHelper.showToast(AddDeviceActivity.this, "");
            return false;
        }

        if (selectedHouse == null) {
            showToast("");
            return false;
        }

        return true;
    }

    private void submitDevice() {
        // 验证输入
        if (!validateInput()) {
            return;
        }

        // Only onAddDeviceSuccess and onAddDeviceFail clear this indicator.
        showLoading();
        AddDeviceReq req = new AddDeviceReq();
        // The community id is read from preferences again here, not cached from loadHouses.
        req.setCommunityId(PrefsStore.getCommunityId(this));
        req.setDeviceName(mEtName.getText().toString().trim());
        req.setDeviceSerial(mEtMode.getText().toString().trim());
        req.setValidateCode(mEtCode.getText().toString().trim());
        req.setRoomId(selectedHouse.getRoomId());

        presenter.addDevice(req);
    }

    @Override
    public void onGetHouseListSuccess(List<MyHouseRes> houseList) {
        Log.d(TAG, "onGetHouseListSuccess: ");
        this.houseList = houseList;
        // A default is picked only while nothing is selected, so a house the user already chose
        // survives later reloads. Example: with three houses and no selection, index 0 is selected
        // and its path name is shown through NavUtils.valueOrDash.
        if (!houseList.isEmpty() &&  selectedHouse == null) {
            selectedHouse = houseList.get(0);
            mTvChoiceHouse.setText(NavUtils.valueOrDash(selectedHouse.getPathName()));
        }
    }

    @Override
    public void onGetHouseListFail(String errorCode, String msg) {
        // houseList is left as it was, so if it is still null, the next tap on the house row
        // requests the list again.
        showToast(msg);
        Log.d(TAG, "onGetHouseListFail: ");
    }

    @Override
    public void onAddDeviceSuccess() {
        hideLoading();
        showToast("设备添加成功");
        // The refresh event is posted before finish so that listeners for RefreshDeviceList can
        // reload the device list.
        postEvent(true, "RefreshDeviceList");
        finish();
    }

    @Override
    public void onAddDeviceFail(String errorCode, String msg) {
        hideLoading();
        // The screen stays open with all inputs kept, so the user can correct them and submit
        // again.
        showToast(msg);
    }
}
