/*
 * Lets the user edit the email address in their profile. The full profile bean arrives in the
 * launching intent and fills the input box. Tapping the title bar's right icon checks that the
 * trimmed text is not empty, shows a loading indicator, and resends the whole profile with only
 * the email replaced. On success the new address goes back to the caller with RESULT_OK and the
 * screen closes; on failure the loading indicator is hidden and a toast is shown, so the user can
 * try again.
 */
package com.hikvision.owner.function.userinfo.security.email;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.commonlib.widget.edittext.ClearEditText;
import com.hikvision.owner.NavUtils;
import com.hikvision.owner.R;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.userinfo.changeuserinfo.DetailResObj;

/**
 * desc    : 修改邮箱
 */
public class ChangeEmailActivity extends MVPBaseActivity<ChangeEmailContract.ChangeEmailView, ChangeEmailPresenterImpl>
        implements ChangeEmailContract.ChangeEmailView {

    @BindView(R.id.et_email)
    ClearEditText mEtEmail;// 输入修改的邮箱
    /**
     * Profile loaded from the intent extra; every field except the email is sent back unchanged
     * when saving.
     */
    private DetailResObj.DataBean userInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_email);
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            userInfo = (DetailResObj.DataBean) intent.getSerializableExtra("user_info");
        }

        // Without a profile bean there is nothing to resend, so the screen reports bad data and
        // closes.
        if (userInfo == null) {
            showToast("数据异常");
            finish();
        }
    }

    @Override
    protected void initView() {
        initTitleBar();
        centerText.setText("邮箱");
        leftImage.setOnClickListener(v -> finish());
        rightImage.setBackgroundResource(R.drawable.ic_48_right_green);
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming turns an entry of only spaces into an empty string, which validateEmail
                // rejects.
                String customerEmail = mEtEmail.getText().toString().trim();

                if (!validateEmail(customerEmail)) return;
                // 保存修改的邮箱
                submitEmail(customerEmail);
            }
        });

        mEtEmail.setText(NavUtils.valueOrEmpty(userInfo.getEmail()));
        mEtEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Input is capped at 30 characters, and only emptiness is checked before submitting, not
        // the address format.
        mEtEmail.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
    }

    /**
     * 检验邮箱
     *
     * @param customerEmail 客户邮箱
     * @return 检验结果
     */
    private boolean validateEmail(String customerEmail) {
        if (TextUtils.isEmpty(customerEmail)) {
            showToast("邮箱不能为空");
            return false;
        }
        return true;
    }

    /**
     * 提交客户邮箱
     *
     * @param customerEmail 客户邮箱
     */
    private void submitEmail(final String customerEmail) {
        showLoading();
        // Every profile field is passed because the save request carries each of them; only the
        // email differs from what was loaded.
        presenter.updateUserInfo(userInfo.getName(), userInfo.getNickname(), userInfo.getGender(), userInfo.getPhone(), customerEmail, userInfo.getBirthday(), userInfo.getIsCertification());
    }

    // ===================================================================
    //                            Override Method
    // ===================================================================

    @Override
    public void showEmailUpdated(String email) {
        hideLoading();
        Intent intent = new Intent();
        // The caller reads the new address from the user_email extra of its activity result.
        intent.putExtra("user_email", email);
        setResult(Activity.RESULT_OK, intent);
        showToast("修改邮箱成功");
        finish();
    }

    @Override
    public void showUpdateFailed(String errorMsg, String errorCode) {
        hideLoading();
        showToast(errorCode);
    }
}
