/*
 * Collects a name and a phone number for phone-number real-name verification, asks the user to
 * confirm once, and submits them through the presenter. On create, views are bound, the request
 * object is made, and then initViews asks the presenter for the server's phone number, which comes
 * back through showPhoneNumber into tvPhone. A submit click runs validateInput, then the confirm
 * dialog, then submitRealName. The presenter answers with onRealNameSuccess or onError. Both the
 * ID-card entry and the title-bar switch go through verifyPhoneThenProceed, which may ask before
 * opening RealnameAddActivity and closing this page.
 */
package com.hikvision.owner.function.realname.phonerealname;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.ValidateUtils;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.commonlib.widget.filter.MaxLengthFilter;
import com.hikvision.commonlib.widget.dialog.ConfirmDialog;
import com.hikvision.owner.R;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.realname.RealnameAddActivity;
import com.hikvision.owner.function.realname.bean.PhoneRealNameReq;

/**
 * Description: 手机号实名认证页面
 */

public class PhoneRealNameActivity extends MVPBaseActivity<PhoneRealNameContract.View2, PhoneRealNamePresenter>
        implements PhoneRealNameContract.View2 {

    /**
     * Name input, capped at 25 characters by the filter set in initViews.
     */
    @BindView(R.id.tv_name) EditText tvName;
    @BindView(R.id.tv_phone) EditText tvPhone;
    /**
     * Entry to the other authentication page, hidden when the identity state is 1.
     */
    @BindView(R.id.tv_idcard) TextView tvIdCard;

    /**
     * Built on the first valid submit and reused on later submits.
     */
    ConfirmDialog confirmDialog;//确认弹框 二次确认
    /**
     * Created in initData, filled in submitRealName, and read again in onRealNameSuccess for the
     * name it posts.
     */
    PhoneRealNameReq phoneRealNameReq;

    /**
     * Built lazily on first use; it is not cancelable, so the user has to pick an answer.
     */
    private ConfirmDialog switchDialog;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realnamephone);
        // Binding has to come before initViews, because initViews uses tvName and tvIdCard.
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initViews();
    }

    @Override protected void initViews() {
        initTitleBar();
        centerText.setText("手机号认证");
        leftImage.setOnClickListener(v -> finish());

        // The filter only stops typing past 25 characters; validateInput still checks the 2 to 25
        // range.
        tvName.setFilters(new InputFilter[] { new MaxLengthFilter(25, tvName) });
        //启动获取服务器电话信息
        presenter.requestOssCertificate();

        rightImage.setBackgroundResource(R.drawable.change_authentication);
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                verifyPhoneThenProceed();
            }
        });
        // Identity state 1 (ID card already certified) hides both ways to the other authentication
        // page, the ID-card entry and the title-bar switch. Every other state shows the switch.
        if (AppPrefs.getIdentityCertification(PrefsStore.getLoginId(this))
                == 1) {
            tvIdCard.setVisibility(View.GONE);
            rightImage.setVisibility(View.GONE);
        } else {
            rightImage.setVisibility(View.VISIBLE);
        }
    }

    // when the current community's state is 2, ask before switching;
    // otherwise open the other authentication page directly
    private void verifyPhoneThenProceed() {

        // With no community id stored there is no state to check, so the switch happens at once.
        String currentCommuId = PrefsStore.getCommunityId(this);
        if (!TextUtils.isEmpty(currentCommuId)) {
            int phoneAuthenticatedState = AppPrefs.getAuthenticationConfig(currentCommuId);
            // For example, state 2 shows the warning dialog, and any other value, such as 0 or 1,
            // opens the other page directly.
            if (phoneAuthenticatedState == 2) {
                showSwitchDialog();
            } else {
                goToRealNameAdd();
            }
        } else {
            goToRealNameAdd();
        }
    }

    @Override protected void initData(Bundle savedInstanceState) {
        phoneRealNameReq = new PhoneRealNameReq();
    }

    private void goToRealNameAdd() {
        Intent intent = new Intent(PhoneRealNameActivity.this, RealnameAddActivity.class);
        startActivity(intent);
        // Finishing keeps this page from staying under the new one on the back stack.
        finish();
    }

    /**
     * Saves phone state 2 under the login id, then posts the submitted name and a completion flag before
     * closing.
     */
    @Override public void onRealNameSuccess() {
        hideLoading();
        showToast("实名认证成功");
        // The phone state is stored under the login id, while the check in verifyPhoneThenProceed
        // reads per-community config.
        AppPrefs.setPhoneCertification(2, PrefsStore.getLoginId(this));
        // The posted name is the text captured at submit time, not the field's current contents.
        postEvent(phoneRealNameReq.getName(), "UpdateUserName");
        postEvent(true,"verifyisok");
        finish();
    }

    @Override public void onError(String errorMsg) {
        // Closes the loading shown by submitRealName.
        hideLoading();
        showToast(errorMsg);
    }

    @Override public void showPhoneNumber(String phoneNumber) {
        tvPhone.setText(phoneNumber);
    }

    @Override public void onPhoneNumberError(String errorMessage) {
        showToast(errorMessage);
    }

    @OnClick({ R.id.submit, R.id.tv_idcard }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Only input that passes validation reaches the confirmation dialog.
                if (validateInput()) {
                    showConfirmDialog();
                }
                break;
            case R.id.tv_idcard:
                verifyPhoneThenProceed();
                break;
        }
    }

    private void showConfirmDialog() {
        if (confirmDialog == null) {
            // The negative button's listener is empty; only the positive button submits.
            confirmDialog =
                    new ConfirmDialog.Builder(PhoneRealNameActivity.this).setMessage("该真实姓名只能认证一次，\n确定提交？")
                            .setCancelable(true)
                            .setNegativeButton("取消", v -> {
                            })
                            .setPositiveButton("确定", v -> submitRealName())
                            .create();
        }
        confirmDialog.show();
    }

    private boolean validateInput() {
        String name = String.valueOf(tvName.getText());
        String phoneNum = String.valueOf(tvPhone.getText());

        // Pattern checks come first, so a name with a space shows the format message even if its
        // length is also wrong.
        if (!ValidateUtils.isValidName(name) || CommonUtils.hasInvalidChars(name) || name.contains(
                " ")) {
            showToast("姓名输入不规范");
            return false;
        } else if (name.length() > 25) {
            showToast("姓名长度范围为2～25位");
            return false;
        } else if (name.length() < 2) {
            showToast("姓名长度范围为2～25位");
            return false;
        } else if (!ValidateUtils.isValidPhone(phoneNum)) {
            showToast("手机号输入不规范");
            return false;
        } else {
            return true;
        }
    }

    private void submitRealName() {
        // The loading is closed by onRealNameSuccess or onError when the presenter answers.
        showLoading();
        // The fields are read again when the user confirms, and both values are written into the
        // shared request object.
        String name = String.valueOf(tvName.getText());
        String phoneNum = String.valueOf(tvPhone.getText());

        phoneRealNameReq.setName(name);
        phoneRealNameReq.setPhone(phoneNum);

        presenter.saveRealName(phoneRealNameReq);
    }

    private void showSwitchDialog() {
        if (switchDialog == null) {
            switchDialog = new ConfirmDialog.Builder(PhoneRealNameActivity.this).setCancelable(false)
                    .setMessage("当前社区未手机号认证，切换认证后仍需进行手机号认证，是否继续")
                    .setNegativeButton("否", new ConfirmDialog.OnDialogButtonListener() {
                        @Override public void onClick(View v) {
                            // This null check guards the dialog field from inside its own
                            // listener.
                            if (switchDialog != null) {
                                switchDialog.dismiss();
                            }
                        }
                    })
                    .setPositiveButton("是", new ConfirmDialog.OnDialogButtonListener() {
                        @Override public void onClick(View v) {
                            // Choosing "yes" opens the other page, and that also finishes this
                            // one.
                            goToRealNameAdd();
                        }
                    })
                    .create();
        }
        switchDialog.show();
    }
}
