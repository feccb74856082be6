/*
 * Shows the user's phone and email and opens the screens that change them or close the account.
 * initData reads a DetailResObj.DataBean from the launching intent and finishes the activity if
 * the bean is missing. Each row click starts another activity with the relevant user data. Only
 * the email screen is started for a result; its new address is written back into userInfo, shown
 * on screen, and passed on as this activity's own result.
 */
package com.hikvision.owner.function.userinfo.security.accountsecurity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.owner.NavUtils;
import com.hikvision.owner.R;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.userinfo.changephone.ChangePhoneActivity;
import com.hikvision.owner.function.userinfo.changeuserinfo.DetailResObj;
import com.hikvision.owner.function.userinfo.security.SecurityConstants;
import com.hikvision.owner.function.userinfo.security.cancelagreement.CancelAgreementActivity;
import com.hikvision.owner.function.userinfo.security.email.ChangeEmailActivity;

public class AccountSecurityActivity extends MVPBaseActivity<AccountSecurityContract.View2, AccountSecurityPresenter> implements AccountSecurityContract.View2 {
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_email)
    TextView mTvEmail;

    private DetailResObj.DataBean userInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        ButterKnife.bind(this);
        // initData may call finish, but setupViews still runs afterwards, because the return only
        // leaves initData.
        initData(savedInstanceState);
        setupViews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // The literal "user_info" equals SecurityConstants.USER_INFO_KEY, the key used when
            // this same bean is passed on to the email screen.
            userInfo = (DetailResObj.DataBean) intent.getSerializableExtra("user_info");
        }

        if (userInfo == null) {
            showToast("数据异常");
            finish();
            return;
        }
        mTvPhone.setText(NavUtils.valueOrEmpty(userInfo.getPhone()));
        mTvEmail.setText(NavUtils.valueOrEmpty(userInfo.getEmail()));
    }

    protected void setupViews() {
        initTitleBar();
        centerText.setText("账号安全");
        rightImage.setVisibility(View.GONE);
        leftImage.setOnClickListener(view -> finish());
    }

    @OnClick({R.id.rl_account, R.id.rl_email, R.id.rl_security})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.rl_account:  //手机修改
                Intent phoneIntent = new Intent(this, ChangePhoneActivity.class);
                phoneIntent.putExtra("type", 1);
                phoneIntent.putExtra("phone", userInfo.getPhone());
                startActivity(phoneIntent);
                break;
            case R.id.rl_email: //邮箱修改
                Intent emailIntent = new Intent(this, ChangeEmailActivity.class);
                emailIntent.putExtra(SecurityConstants.USER_INFO_KEY, userInfo);
                // Started for a result with REQUEST_CODE, so that onActivityResult can pick up the
                // changed email.
                startActivityForResult(emailIntent, SecurityConstants.REQUEST_CODE);
                break;
            case R.id.rl_security: //销户
                Intent intent = new Intent();
                intent.setClass(this, CancelAgreementActivity.class);
                // The literal "user_phone" equals SecurityConstants.USER_PHONE_KEY.
                intent.putExtra("user_phone", userInfo.getPhone());
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for the email request that carries a non-empty email changes anything.
        // A cancelled screen, a null intent or an empty string leaves the shown email and this
        // activity's result as they were.
        if (requestCode == SecurityConstants.REQUEST_CODE && resultCode == RESULT_OK) {
            //更新用户信息
            if (data != null) {
                String email = data.getStringExtra(SecurityConstants.USER_EMAIL_KEY);
                if (!TextUtils.isEmpty(email)) {
                    userInfo.setEmail(email);
                    mTvEmail.setText(email);
                    Intent intent = new Intent();
                    intent.putExtra(SecurityConstants.USER_EMAIL_KEY, email);
                    // Whatever started this screen for a result receives the new email under the
                    // same key once this activity finishes.
                    setResult(RESULT_OK, intent);
                }
            }
        }
    }
}
