/*
 * Collects a door lock's name, serial and verification code plus a chosen room, then submits them
 * through the presenter to add the lock to the current community. Fields can be prefilled from
 * intent extras, and the room arrives as an event posted by the room picker. A "0" add result
 * closes the screen. Any other success code asks the presenter to open local verification and then
 * moves on to VerificationActivity. A failure can open NewDeviceInfoActivity. The same submit can
 * also be started by an "AddDevice" event, which the submitting flag tracks.
 */
package com.hikvision.owner.function.lock.device.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.widget.filter.InvalidCharFilter;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.devices.DeviceConnectConstants;
import com.hikvision.owner.function.devices.DeviceConnectInfo;
import com.hikvision.owner.function.devices.info.NewDeviceInfoActivity;
import com.hikvision.owner.function.lock.bean.RefreshListBean;
import com.hikvision.owner.function.devices.add.bean.AddDeviceReq;
import com.hikvision.owner.function.lock.device.add.bean.OpenVerifyReq;
import com.hikvision.owner.function.lock.device.verification.VerificationActivity;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.visit.bean.ChooseRoomBean;
import com.hikvision.owner.function.visit.chooseroom.ChooseRoomAct;

import org.simple.eventbus.Subscriber;

public class AddDeviceActivity extends MVPBaseActivity<AddDeviceContract.AddDeviceView, AddDevicePresenterImpl>
        implements AddDeviceContract.AddDeviceView {
    private static final String TAG = "AddDeviceActivity";
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_device_model)
    EditText mEtMode;
    @BindView(R.id.tv_house_choice)
    TextView mTvHouseChoice;
    @BindView(R.id.et_verification_code)
    EditText mEtCode;
    /**
     * Room picked through the "chooseHouseNum" event. It stays null until then, and checkInput
     * refuses to submit while it is null, which the later getRoomId calls rely on.
     */
    private ChooseRoomBean chosenRoom;
    /**
     * True only while a submit started by the "AddDevice" event is in flight. Both add callbacks
     * reset it to false.
     */
    private boolean submitting;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initView();
        initTail();
    }

    private void initTail() {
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
            // Extras prefill the form: SERIAL_NO goes to the serial field, VERIFY_CODE to the code
            // field and TYPE_ID to the name field. An empty or absent extra leaves its field as it
            // was.
            String serialNo = intent.getStringExtra("SERIAL_NO");
            String typeId = intent.getStringExtra("TYPE_ID");
            String validateCode = intent.getStringExtra("VERIFY_CODE");
            if (!TextUtils.isEmpty(serialNo)) {
                mEtMode.setText(serialNo);
            }
            if (!TextUtils.isEmpty(validateCode)) {
                mEtCode.setText(validateCode);
            }
            if (!TextUtils.isEmpty(typeId)) {
                mEtName.setText(typeId);
            }
        }
        // The name field drops characters that InvalidCharFilter rejects and caps input at 32
        // characters.
        mEtName.setFilters(new InputFilter[]{new InvalidCharFilter(), new InputFilter.LengthFilter(32)});
    }

    /**
     * The room picker started from rl_house_choice posts its choice under this tag, and payloads
     * that are not a ChooseRoomBean are ignored. The label joins building, unit and room with
     * dashes, so building 3, unit 2, room 501 shows "3-2-501".
     */
    @Subscriber(tag = "chooseHouseNum")
    public void onHouseChosen(Object room) {
        if (room instanceof ChooseRoomBean) {
            chosenRoom = (ChooseRoomBean) room;
            mTvHouseChoice.setText(chosenRoom.getBuilding() + "-" + chosenRoom.getUnit()
                    + "-" + chosenRoom.getRoom());
        }
    }

    @OnClick({R.id.rl_house_choice, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_house_choice:
                startActivity(new Intent(this, ChooseRoomAct.class));
                break;
            case R.id.submit:
                submit();
                break;
            default:
        }
    }

    /**
     * Fields are trimmed before sending, so input made only of spaces fails validation. The
     * loading indicator shown here is hidden by whichever add callback arrives.
     */
    private void submit() {
        if (!checkInput()) {
            return;
        }
        AddDeviceReq addDeviceReq = new AddDeviceReq();
        addDeviceReq.setCommunityId(PrefsStore.getCommunityId(this));
        addDeviceReq.setDeviceName(mEtName.getText().toString().trim());
        addDeviceReq.setDeviceSerial(mEtMode.getText().toString().trim());
        addDeviceReq.setRoomId(chosenRoom.getRoomId());
        addDeviceReq.setValidateCode(mEtCode.getText().toString().trim());
        showLoading();
        presenter.addDevice(addDeviceReq);
    }

    /**
     * Checks run in the order name, serial, code, room and stop at the first gap, so each attempt
     * shows at most one toast.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
            ToastHelper.showToast(this, "请先填写设备名称!");
            return false;
        }
        if (TextUtils.isEmpty(mEtMode.getText().toString().trim())) {
            ToastHelper.showToast(this, "请先填写设备序列号!");
            return false;
        }
        if (TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
            ToastHelper.showToast(this, "请先填写设备验证码!");
            return false;
        }
        if (chosenRoom == null) {
            ToastHelper.showToast(this, "请先选择房屋!");
            return false;
        }
        return true;
    }

    @Override
    public void onAddDeviceSuccess(String code) {
        Log.d(TAG, "onAddDeviceSuccess: " + code);
        hideLoading();
        // The presenter passes "0" when the server body code is 0, and 9611062 for that one error
        // code. The second case starts local verification with the same serial instead of closing
        // the screen.
        if ("0".equals(code)) {
            ToastHelper.showToast(this, "添加设备成功!");
            // Posting refreshDeviceList before finish lets a listening device list reload with the
            // new lock.
            postEvent(new RefreshListBean(), "refreshDeviceList");
            finish();
        } else {
            OpenVerifyReq openVerifyReq = new OpenVerifyReq();
            openVerifyReq.setDeviceSerial(mEtMode.getText().toString().trim());
            openVerifyReq.setCommunityId(PrefsStore.getCommunityId(this));
            presenter.openVerify(openVerifyReq);
        }

        // Posted on both branches, so listeners hear of success even while local verification is
        // still pending.
        postEvent(true, "AddDeviceSuccess");
        submitting = false;
    }

    /**
     * On failure the screen stays open for another try. The device list is still told to refresh.
     * A failed submit of this screen's own opens the device's Wi-Fi setup; one that the setup
     * screens asked for is answered by "AddDeviceFail" alone.
     */
    @Override
    public void onAddDeviceFail(String code, String msg) {
        Log.d(TAG, "onAddDeviceFail: ");
        hideLoading();
        ToastHelper.showToast(this, msg);
        postEvent(true, "AddDeviceFail");
        postEvent(new RefreshListBean(), "refreshDeviceList");
        if (!submitting) {
            openDeviceInfo(false);
        }
        submitting = false;
    }

    /**
     * Reached only through openVerify, after a non-"0" add result. It carries the form values and
     * the room id to VerificationActivity, then closes this screen so that back navigation skips
     * the form.
     */
    @Override
    public void onOpenVerifySuccess() {
        Intent intent = new Intent(this, VerificationActivity.class);
        intent.putExtra("SERIAL_NO", mEtMode.getText().toString().trim());
        intent.putExtra("DEVICE_NAME", mEtName.getText().toString().trim());
        intent.putExtra("VERIFY_CODE", mEtCode.getText().toString().trim());
        intent.putExtra("DEVICE_HOUSE", chosenRoom.getRoomId());
        startActivity(intent);
        finish();
        Log.d(TAG, "onOpenVerifySuccess: ");
    }

    @Override
    public void onOpenVerifyFail() {
        // The screen stays open with its input, so the user can submit again.
        ToastHelper.showToast(this, "开启认证失败!");
        Log.d(TAG, "onOpenVerifyFail: ");
    }

    /**
     * Hands the form values to NewDeviceInfoActivity through the static
     * DeviceConnectConstants.deviceConnectInfo rather than intent extras, so that screen reads
     * whatever was stored last. isExits is stored as the exist flag, and the one caller here
     * passes false.
     */
    private void openDeviceInfo(boolean isExits) {
        String serialName = mEtName.getText().toString().trim();
        String serialNo = mEtMode.getText().toString().trim();
        String validationCode = mEtCode.getText().toString().trim();

        DeviceConnectInfo deviceConnectInfo = new DeviceConnectInfo();
        deviceConnectInfo.setDeviceName(serialName);
        deviceConnectInfo.setDeviceSerial(serialNo);
        deviceConnectInfo.setDeviceCode(validationCode);
        deviceConnectInfo.setExist(isExits);

        DeviceConnectConstants.deviceConnectInfo = deviceConnectInfo;
        Intent intent = new Intent();
        intent.setClass(this, NewDeviceInfoActivity.class);
        startActivity(intent);
    }

    /**
     * Lets another screen resubmit the current form. Setting submitting marks the request as
     * event-driven, so a failure is answered only by the AddDeviceFail event. The Boolean payload
     * is not read.
     */
    @Subscriber(tag = "AddDevice")
    private void onAddDeviceEvent(Boolean onAddDevice) {
        Log.d(TAG, "EventBusTag addDevice: ");
        submitting = true;
        submit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
    }
}
