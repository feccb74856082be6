/*
 * Lets the user rename a device. It reads a DeviceInfo from the launching intent, prefills an edit
 * box with the current name, and on the title bar's done action validates the trimmed text and
 * passes it to ChangeNamePresenter. The presenter answers through onRenameSuccess, which returns
 * RESULT_OK and closes the screen, or through onRenameFailed, which shows the server message and
 * leaves the screen open for another try. The loading indicator shown before the request is hidden
 * in both callbacks.
 */
package com.hikvision.owner.function.devices.name;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.commonlib.widget.filter.InvalidCharFilter;
import com.hikvision.owner.R;
import com.hikvision.owner.function.devices.edit.bean.DeviceInfo;
import com.hikvision.owner.function.mvp.MVPBaseActivity;

public class ChangeNameActivity extends MVPBaseActivity<ChangeNameContract.View2, ChangeNamePresenter>
        implements ChangeNameContract.View2 {
    /**
     * Intent extra key under which callers must put a Serializable DeviceInfo.
     */
    private static final String KEY_DEVICE_INFO = "device_info";
    private DeviceInfo deviceInfo;

    @BindView(R.id.et_name)
    EditText mEtName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind and before initViews, because initViews dereferences
        // deviceInfo.
        readIntentExtras(savedInstanceState);
        // Activity is already finishing without device data
        if (deviceInfo == null) {
            return;
        }
        initViews();
    }

    protected void readIntentExtras(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields null and falls through to the error path below.
            deviceInfo = (DeviceInfo) intent.getSerializableExtra(KEY_DEVICE_INFO);
        }
        if (deviceInfo == null) {
            showToast("数据错误");
            // finish() does not stop onCreate from continuing, which is why onCreate checks
            // deviceInfo again before calling initViews.
            finish();
        }
    }

    @Override
    protected void initViews() {
        initTitleBar();
        centerText.setText("修改设备名称");
        leftImage.setOnClickListener(v -> ChangeNameActivity.this.finish());
        rightImage.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("完成");
        rightText.setTextColor(getResources().getColor(R.color.color_313131));
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitName();
            }
        });
        mEtName.setText(deviceInfo.getDeviceName());
        mEtName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        //设置过滤器，最大长度为32
        mEtName.setFilters(new InputFilter[]{new InvalidCharFilter(), new InputFilter.LengthFilter(32)});
    }

    /**
     * Only empty text is rejected; because submitName trims first, a name of only spaces such as "
     * " becomes "" and is refused with a toast.
     */
    private boolean validateName(String dirName) {
        if (TextUtils.isEmpty(dirName)) {
            showToast("名称不能为空");
            return false;
        }
        return true;
    }

    private void submitName() {
        String dirName = mEtName.getText().toString().trim();
        if (validateName(dirName)) {
            // The loading indicator is shown only after validation passes, so a rejected name
            // never leaves it on screen.
            showLoading();
            presenter.renameDevice(deviceInfo.getDeviceId(), dirName);
        }
    }

    @Override
    public void onRenameSuccess() {
        hideLoading();
        showToast("修改名称成功");
        // RESULT_OK tells a caller that started this screen for a result that the name changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRenameFailed(String errorCode, String errorMessage) {
        hideLoading();
        // The error code is not used; only the message is shown, and the screen stays open.
        showToast(errorMessage);
    }
}
