/*
 * Screen for changing the account's phone number with an SMS code. The get-code text asks the
 * presenter to send a code and, on success, starts a 60-second countdown that locks the phone
 * field. The toolbar commit icon first checks the code, then submits the new phone with the stored
 * user id. The change button submits phone, code and a SHA-256 hashed password in one request. A
 * successful change or a logout result finishes all activities, opens login and clears stored
 * preferences.
 */
package com.hikvision.owner.function.userinfo.changephone;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.ActivityStack;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.commonlib.widget.edittext.UserNameEditText;
import com.hikvision.owner.R;
import com.hikvision.owner.function.login.LoginActivity;
import com.hikvision.owner.function.login.bean.GetVerifyResObj;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.zhyjsdk.util.DebugLog;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class ChangePhoneActivity extends MVPBaseActivity<ChangePhoneContract.View2, ChangePhonePresenter>
        implements ChangePhoneContract.View2 {
    private static final String TAG = "ChangePhoneActivity";
    @BindView(R.id.tv_toolbar_title)
    TextView alarmTitle;
    @BindView(R.id.iv_commit)
    ImageView commit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.et_phone_number)
    UserNameEditText num;
    @BindView(R.id.et_pwd_number)
    UserNameEditText pwd;
    @BindView(R.id.rl_account)
    RelativeLayout accountLayout;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.et_verify_code)
    UserNameEditText verify;
    @BindView(R.id.tv_get_verfiy)
    TextView getVerfiy;
    @BindView(R.id.rl_name)
    RelativeLayout nameLayout;
    @BindView(R.id.change_phone_btn)
    Button change_phone_btn;
    /**
     * Holds the running countdown so a new countdown or onDestroy can cancel it.
     */
    Timer countDownTimer;

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_phone_act);
        // Must follow setContentView so the views it binds already exist.
        ButterKnife.bind(this);
        setupToolbar(toolbar);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its background task no longer posts view updates once the screen is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.iv_commit)
    public void onCommitClicked() {
        if (TextUtils.isEmpty(num.getText().toString())) {
            showToast("手机号不能为空");
            return;
        }
        // Needs exactly 11 digits, a leading 1 and a second digit from 3 to 9, so 13000000000
        // passes and 12000000000 fails.
        if (!Pattern.compile("^[1][3456789][0-9]{9}$").matcher(num.getText().toString()).matches()) {
            showToast("请输入13~19号段的合法手机号!");
            return;
        }
        if (TextUtils.isEmpty(num.getText().toString()) || num.getText().toString().length() < 11) {
            showToast("请输入11位手机号");
            return;
        }
        if (TextUtils.isEmpty(verify.getText().toString())) {
            showToast("短信验证码不能为空");
            return;
        }

        // Loading stays visible through the code check and the follow-up modifyPhone;
        // onVerifyFailed or the modify callbacks hide it.
        showLoading();
        presenter.verifyCode(verify.getText().toString(), num.getText().toString());
    }

    @OnClick(R.id.change_phone_btn)
    public void onCommitBtnClicked() {
        if (TextUtils.isEmpty(num.getText().toString())) {
            showToast("手机号不能为空");
            return;
        }
        if (!Pattern.compile("^[1][3456789][0-9]{9}$").matcher(num.getText().toString()).matches()) {
            showToast("请输入13~19号段的合法手机号!");
            return;
        }
        if (TextUtils.isEmpty(num.getText().toString()) || num.getText().toString().length() < 11) {
            showToast("请输入11位手机号");
            return;
        }
        if (TextUtils.isEmpty(pwd.getText().toString())) {
            showToast("登录密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(verify.getText().toString())) {
            showToast("短信验证码不能为空");
            return;
        }

        showLoading();

        ModifyPhoneReqObj modifyPhoneReqObj = new ModifyPhoneReqObj();
        modifyPhoneReqObj.setPhone(num.getText().toString().trim());
        modifyPhoneReqObj.setVerifyCode(verify.getText().toString().trim());
        // The password is sent only as the SHA-256 digest of the trimmed input.
        modifyPhoneReqObj.setPassword(CommonUtils.sha256(pwd.getText().toString().trim()));
        presenter.modifyPhone(modifyPhoneReqObj);
    }

    @OnClick(R.id.tv_get_verfiy)
    public void onGetVerfiyClicked() {
        String phoneNumber = num.getText().toString().trim();
        if (!CommonUtils.isMobileNumber(phoneNumber)) {
            showToast(getString(R.string.phone_number_validation));
            return;
        }
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 11) {
            showToast("请输入11位手机号");
            return;
        }

        // Loading is hidden again in either getVerifyCode callback.
        presenter.getVerifyCode(phoneNumber);
        showLoading();
    }

    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new Timer();
        // java.util.Timer runs the task on its own thread, first at once and then every 1000 ms,
        // so every view change goes through runOnUiThread.
        countDownTimer.schedule(new TimerTask() {
            // The first run counts 60 to 59 and shows "59s"; the sixtieth run reaches 0 and
            // restores the phone field and the button.
            int secondsLeft = 60;

            @SuppressLint("SetTextI18n")
            @Override
            public void run() {

                // Skips runs that arrive after the count reached zero, before the cancel posted to
                // the UI thread has taken effect.
                if (secondsLeft == 0) {
                    return;
                }

                secondsLeft--;
                if (secondsLeft == 0) {
                    runOnUiThread(() -> {
                        num.setEnabled(true);
                        getVerfiy.setText("重新获取");
                        getVerfiy.setClickable(true);
                        countDownTimer.cancel();
                    });
                } else {
                    runOnUiThread(() -> {
                        num.setEnabled(false);
                        getVerfiy.setClickable(false);
                        getVerfiy.setText(secondsLeft + "s");
                    });
                }
            }
        }, 0, 1000);
    }

    @Override
    public void onGetVerifyCodeSuccess(GetVerifyResObj data) {
        hideLoading();
        showToast("获取短信验证码成功");
        // The countdown starts only after the server confirms that the code was sent.
        startCountDown();
    }

    @Override
    public void onGetVerifyCodeFailed(String msg, String code) {
        hideLoading();
        // The code argument, not msg, becomes the toast text.
        showToast(code);
    }

    @Override
    public void onVerifyCodeChecked() {
        // Runs after the code check succeeds; this request carries the phone and the stored user
        // id, and its result arrives in onModifyPhoneSuccess or onModifyPhoneFailed.
        ModifyPhoneReqObj modifyPhoneReqObj = new ModifyPhoneReqObj();
        modifyPhoneReqObj.setPhone(num.getText().toString().trim());
        modifyPhoneReqObj.setPersonnelId(PrefsStore.getUserId(this));
        presenter.modifyPhone(modifyPhoneReqObj);
    }

    @Override
    public void onVerifyFailed(String msg, String code) {
        hideLoading();
        showToast(code);
    }

    @Override
    public void onModifyPhoneSuccess() {
        hideLoading();
        showToast("修改手机号成功,请重新登录");
        // Finishes every activity in the stack, opens login, then wipes the login id and all
        // stored preferences before this screen finishes.
        ActivityStack.getInstance().finishAll();
        startActivity(new Intent(this, LoginActivity.class));
        PrefsStore.setLoginId(this, "");
        PrefsStore.clearAll(this);
        finish();
    }

    @Override
    public void onModifyPhoneFailed(String msg, String code) {
        hideLoading();
        showToast(code);
    }

    @Override
    public void onLogoutResult(String msg, String code) {
        // Runs for both outcomes of the logout request, then clears the session the same way a
        // successful phone change does.
        DebugLog.logInfo("ChangePhoneActivity logout_Result() called with: msg = [" + msg + "], code = [" + code + "]");
        ActivityStack.getInstance().finishAll();
        startActivity(new Intent(this, LoginActivity.class));
        PrefsStore.setLoginId(this, "");
        PrefsStore.clearAll(this);
        finish();
    }
}
