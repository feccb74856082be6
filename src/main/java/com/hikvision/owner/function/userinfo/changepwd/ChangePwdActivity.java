/*
 * Runs a change-password form with old, new and repeated new password fields, a live strength
 * meter for the new password, and submission through ChangePwdPresenter. A click on the toolbar's
 * right text checks the input locally, then calls presenter.changePassword and shows a loading
 * indicator. If the change fails, the server message is shown. If it succeeds, the presenter's
 * logout request runs, and its result, success or error, clears stored preferences, closes all
 * activities and opens LoginActivity.
 */
package com.hikvision.owner.function.userinfo.changepwd;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.ActivityStack;
import com.hikvision.commonlib.widget.edittext.ClearEditText;
import com.hikvision.commonlib.widget.pwdlevel.PasswordChecker;
import com.hikvision.commonlib.widget.pwdlevel.PasswordLevelView;
import com.hikvision.owner.R;
import com.hikvision.owner.function.login.LoginActivity;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.widget.pwdlevel.PwdLevel;
import com.hikvision.zhyjsdk.util.DebugLog;

public class ChangePwdActivity extends MVPBaseActivity<ChangePwdContract.View2, ChangePwdPresenter> implements ChangePwdContract.View2 {

    private static final String TAG = "ChangePwdActivity";

    @BindView(R.id.tv_toolbar_title)
    TextView alarmTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView textView0;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.oldpwd)
    ClearEditText oldpwd;
    @BindView(R.id.rl_account)
    LinearLayout R1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.newpwd)
    ClearEditText newpwd;
    @BindView(R.id.rl_name)
    LinearLayout R2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.newpwd2)
    ClearEditText newpwd2;
    @BindView(R.id.rl_sex)
    LinearLayout R3;

    @BindView(R.id.pwd_level)
    PwdLevel mPwdLevel;
    @BindView(R.id.tv_pwd_level)
    TextView mTvPwdLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changepwd_act);

        // Binding must follow setContentView so the views exist, and precede watchNewPwd, which
        // dereferences newpwd.
        ButterKnife.bind(this);

        setupToolbar(toolbar);

        watchNewPwd();
    }

    /**
     * Recomputes the meter after every edit of the new password. Trimmed empty text resets it to
     * level 0 with a blank label. Otherwise PasswordChecker rates the text against the stored
     * login id and supplies both the strength and the label.
     */
    private void watchNewPwd() {
        newpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String loginId = PrefsStore.getLoginId(ChangePwdActivity.this);
                // Trimming makes whitespace-only input count as empty, so "   " resets the meter
                // instead of being rated.
                String str = ChangePwdActivity.this.newpwd.getText().toString().trim();
                if (TextUtils.isEmpty(str)) {
                    mPwdLevel.setLevel(0);
                    mTvPwdLevel.setText("");
                } else {
                    PasswordLevelView.PasswordLevel level = PasswordChecker.getInstance().getPasswordLevel(loginId,
                            str);
                    mPwdLevel.setLevel(level.strength);
                    mTvPwdLevel.setText(level.label);
                }
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Checks run in order: old, new and repeat must each be non-empty, new must equal repeat, and
     * strength must be at least 2. The first failing check shows its toast and returns without a
     * request. Values are trimmed first, so new "abc1" and repeat "abc1 " count as equal.
     */
    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked(View view) {
        String oldPwdStr = oldpwd.getText().toString().trim();
        String newPwdStr = newpwd.getText().toString().trim();
        String newpwdStr2 = newpwd2.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwdStr)) {
            showToast("旧密码不能为空");
            return;
        } else if (TextUtils.isEmpty(newPwdStr)) {
            showToast("新密码不能为空");
            return;
        } else if (TextUtils.isEmpty(newpwdStr2)) {
            showToast("再次输入新密码不能为空");
            return;
        } else if (!newPwdStr.equals(newpwdStr2)) {
            showToast("两次输入的新密码不一样");
            return;
        } else {
            //check pwd level
            String loginId = PrefsStore.getLoginId(this);
            // Same checker and login id as the live meter, so whenever the meter showed strength 0
            // or 1, submission is refused here.
            int level = PasswordChecker.getInstance().getPasswordLevel(loginId, newPwdStr).strength;
            if (level < 2) {
                showToast(getString(R.string.pswd_necessary));
                return;
            }
            presenter.changePassword(oldPwdStr, newPwdStr, newpwdStr2);
            // The indicator is hidden again only in onChangeSuccess or onChangeFailed.
            showLoading();
        }
    }

    /**
     * The login screen is not opened here; it follows later, when the logout request reports back
     * through onLogoutResult.
     */
    @Override
    public void onChangeSuccess() {
        hideLoading();
        showToast("修改密码成功，请重新登录");
        //修改密码后退出登录
        presenter.requestOssCertificate();
    }

    @Override
    public void onChangeFailed(String code, String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * Reached on both logout success and logout error, so the user is always logged out locally:
     * stored prefs cleared, every stacked activity finished, login started, and this screen
     * finished.
     */
    @Override
    public void onLogoutResult(String msg, String code) {
        DebugLog.logInfo(TAG + " logout_Result() called with: msg = [" + msg + "], code = [" + code + "]");
        PrefsStore.clearAll(this);
        ActivityStack.getInstance().finishAll();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
