/*
 * Second cancellation step. The user picks one of six reasons, then confirms in a dialog that a
 * verification code will go to the phone number. The user is then sent to VerificationCodeActivity
 * with the phone number and a numeric reason code. The six icons sit in selectedReason in the same
 * order as the indexes that onViewClicked passes to selectReason. selectedIndex records the
 * choice, and the enabled state of each icon shows which one is chosen. The phone number arrives
 * as the "user_phone" extra and is forwarded under the same key.
 */
package com.hikvision.owner.function.userinfo.security.cancelreason;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.widget.dialog.ConfirmDialog;
import com.hikvision.owner.R;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.userinfo.security.verification.VerificationCodeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 注销账号原因
 **/
public class CancelReasonActivity extends MVPBaseActivity<CancelReasonContract.View, CancelReasonPresenter> implements CancelReasonContract.View {

    @BindView(R.id.iv_reason_phone)
    ImageView mIvReasonPhone;
    @BindView(R.id.iv_reason_use)
    ImageView mIvReasonUse;
    @BindView(R.id.iv_reason_privacy)
    ImageView mIvReasonPrivacy;
    @BindView(R.id.iv_reason_surplus)
    ImageView mIvReasonSurplus;
    @BindView(R.id.iv_reason_difficulty)
    ImageView mIvReasonDifficulty;
    @BindView(R.id.iv_reason_other)
    ImageView mIvReasonOther;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;

    private String userPhone;
    /**
     * Created on the first confirmed submit and reused for later ones.
     */
    private ConfirmDialog confirmDialog;

    /**
     * Icons in reason order 0 to 5. An index into this list is what selectReason receives and what
     * mapReasonCode converts.
     */
    private List<ImageView> selectedReason = new ArrayList<>();
    //当前选中的index，-1表示未选择
    private int selectedIndex = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_reason);
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            userPhone = intent.getStringExtra("user_phone");
        }
        // A null intent or a missing or empty extra closes the screen with a toast. onCreate still
        // goes on to call initView after this returns.
        if (TextUtils.isEmpty(userPhone)) {
            showToast("数据异常");
            finish();
            return;
        }
    }

    @Override
    protected void initView() {
        initTitleBar();
        centerText.setText("注销账号");
        rightImage.setVisibility(View.GONE);
        leftImage.setOnClickListener(v -> finish());
        // Every icon starts disabled, meaning no reason is chosen yet, and submit stays off until
        // a reason is tapped.
        mIvReasonPhone.setEnabled(false);
        mIvReasonUse.setEnabled(false);
        mIvReasonPrivacy.setEnabled(false);
        mIvReasonSurplus.setEnabled(false);
        mIvReasonDifficulty.setEnabled(false);
        mIvReasonOther.setEnabled(false);
        mBtSubmit.setEnabled(false);

        // The add order must match the indexes in onViewClicked: phone 0, use 1, privacy 2,
        // surplus 3, difficulty 4, other 5. A mismatch would highlight one reason while sending
        // another's code.
        selectedReason.add(mIvReasonPhone);
        selectedReason.add(mIvReasonUse);
        selectedReason.add(mIvReasonPrivacy);
        selectedReason.add(mIvReasonSurplus);
        selectedReason.add(mIvReasonDifficulty);
        selectedReason.add(mIvReasonOther);

    }

    @OnClick({R.id.bt_submit, R.id.ll_reason_phone, R.id.ll_reason_use,
        R.id.ll_reason_privacy, R.id.ll_reason_surplus, R.id.ll_reason_difficulty, R.id.ll_reason_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_reason_phone:
                selectReason(0);
                break;
            case R.id.ll_reason_use:
                selectReason(1);
                break;
            case R.id.ll_reason_privacy:
                selectReason(2);
                break;
            case R.id.ll_reason_surplus:
                selectReason(3);
                break;
            case R.id.ll_reason_difficulty:
                selectReason(4);
                break;
            case R.id.ll_reason_other:
                selectReason(5);
                break;
            case R.id.bt_submit:
                // With selectedIndex still -1 nothing is submitted; the toast tells the user to
                // choose a reason first.
                if (hasSelectedReason()) {
                    showConfirmDialog();
                }
                break;
        }
    }

    /**
     * Single choice: only the icon at index is enabled and all others are disabled. For example,
     * tapping privacy (2) after use (1) leaves only the privacy icon enabled. The first pick turns
     * submit on, and nothing here turns it off again.
     */
    private void selectReason(int index) {
        mBtSubmit.setEnabled(true);
        selectedIndex = index;
        for (int i = 0; i < selectedReason.size(); i++) {
            ImageView imageView = selectedReason.get(i);
            if (i == index) {
                imageView.setEnabled(true);
            } else {
                imageView.setEnabled(false);
            }
        }

    }

    private boolean hasSelectedReason() {
        if (selectedIndex == -1) {
            showToast("请先选择注销原因");
            return false;
        }
        return true;
    }

    /**
     * Only after the positive button is pressed does the flow leave this screen; the negative
     * button just dismisses the dialog.
     */
    private void showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog.Builder(this)
                .setCancelable(false)
                .setMessage("我们将发送验证码到这个号码：" + userPhone)
                .setNegativeButton("取消", new ConfirmDialog.OnDialogButtonListener() {
                    @Override
                    public void onClick(View view) {
                        if (confirmDialog != null) {
                            confirmDialog.dismiss();
                        }
                    }
                }).setPositiveButton("确定", new ConfirmDialog.OnDialogButtonListener() {

                    @Override
                    public void onClick(View view) {
                        goToVerification();
                    }
                }).create();
        }
        confirmDialog.show();
    }

    private void goToVerification() {
        Intent intent = new Intent();
        intent.setClass(this, VerificationCodeActivity.class);
        intent.putExtra("user_phone", userPhone);
        // The reason code is passed on, not the list index. For example, mapReasonCode turns index
        // 2 into 3 and index 5 (other) into 0.
        intent.putExtra("logoff_reason", mapReasonCode(selectedIndex));
        startActivity(intent);
    }

    /**
     * 将选择的编号转换为注销原因码
     * @param selectorIndex 选择的编号,从0开始
     * @return 注销原因码，编号无效时返回-1
     */
    private int mapReasonCode(int selectorIndex) {
        // Indexes 0 to 4 shift up by one to codes 1 to 5, and index 5 maps to 0. On the submit
        // path selectedIndex is always 0 to 5, because submit checks for -1 first and only
        // selectReason sets it.
        if (selectorIndex < 5) {
            return selectorIndex + 1;
        } else if (selectorIndex == 5) {
            return 0;
        } else {
            return -1;
        }
    }

}
