/*
 * Forgot-password screen: the user enters a phone number, requests an SMS code, types a new
 * password twice and submits it to the presenter. Input checks run on the UI before any presenter
 * call. Results come back through the ResetPwdView callbacks, which hide the loading state and
 * report the outcome. After three SMS requests in one activity instance, each further request
 * first goes through a picture-code dialog. A successful request starts a one-second countdown
 * that locks the phone field and the request button until it runs out.
 */
package com.hikvision.owner.function.login.resetpwd;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.commonlib.widget.edittext.PasswordEditText;
import com.hikvision.commonlib.widget.edittext.UserNameEditText;
import com.hikvision.commonlib.widget.pwdlevel.PasswordChecker;
import com.hikvision.commonlib.widget.pwdlevel.PasswordLevelView;
import com.hikvision.owner.R;
import com.hikvision.owner.function.login.bean.ForgetVerifyRes;
import com.hikvision.owner.function.login.bean.GetVerifyResObj;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.widget.pwdlevel.PwdLevel;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 忘记密码页面
 */

public class ResetpwdActivity extends MVPBaseActivity<ResetPwdContract.ResetPwdView, ResetPwdPresenterImpl> implements ResetPwdContract.ResetPwdView {
    @BindView(R.id.edit_phone)
    UserNameEditText editPhone;
    @BindView(R.id.test_code)
    UserNameEditText testCode;
    @BindView(R.id.test_code_tv)
    TextView testCodeTv;
    @BindView(R.id.password_edittext)
    PasswordEditText passwordEdittext;
    @BindView(R.id.password_edittext2)
    PasswordEditText passwordEdittext2;
    @BindView(R.id.forget_submit_btn)
    Button forgetSubmitBtn;
    @BindView(R.id.pwd_level)
    PwdLevel mPwdLevel;
    @BindView(R.id.tv_pwd_level)
    TextView mTvPwdLevel;

    /**
     * Replaced by each startCountdown and cancelled in onDestroy, so its task stops touching views
     * once the activity is gone.
     */
    Timer countdownTimer;
    /**
     * Counts SMS requests that pass the phone checks; it is never reset, so once it reaches 4
     * every later request opens the picture-code dialog.
     */
    int captchaRequestCount = 0;
    /**
     * Kept so the check callbacks and onDestroy can reach the dialog that is open.
     */
    VerifyCodeDialog captchaDialog;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_password_layout);
        // Binding must follow setContentView, because ButterKnife looks up the annotated views in
        // the inflated layout through ResetpwdActivity_ViewBinding.
        ButterKnife.bind(this);
        setupTitle();
        setupPasswordLevelWatcher();
    }

    private void setupPasswordLevelWatcher() {
        passwordEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strength is rated against both the phone and the password, but only password
                // edits trigger this, so changing the phone alone does not re-rate.
                final String phone = editPhone.getText().toString().trim();
                final String pwd = passwordEdittext.getText().toString().trim();
                // An empty password resets the meter to level 0 and clears the label.
                if (TextUtils.isEmpty(pwd)) {
                    mPwdLevel.setLevel(0);
                    mTvPwdLevel.setText("");
                } else {
                    PasswordLevelView.PasswordLevel passwordLevel = PasswordChecker.getInstance().getPasswordLevel(phone, pwd);
                    mPwdLevel.setLevel(passwordLevel.strength);
                    mTvPwdLevel.setText(passwordLevel.label);
                }
            }
        });
    }

    private void hideNavigationBar() {
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN; // hide nav bar and status bar
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * The four container ids make a tap anywhere on a row focus its field and open the keyboard;
     * the other two ids request a code or submit.
     */
    @OnClick({R.id.forget_submit_btn, R.id.test_code_tv, R.id.phone_containter,
            R.id.verify_code_containter, R.id.new_password_containter, R.id.password_again_containter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_containter:
                focusEditText(editPhone);

                break;
            case R.id.verify_code_containter:
                focusEditText(testCode);

                break;
            case R.id.new_password_containter:
                focusEditText(passwordEdittext);

                break;
            case R.id.password_again_containter:
                focusEditText(passwordEdittext2);

                break;
            case R.id.test_code_tv:
                String phoneNo = editPhone.getText().toString().trim();
                // Entries shorter than 11 characters are rejected here; a longer entry passes this
                // check and is left to CommonUtils.isMobileNumber.
                if (TextUtils.isEmpty(phoneNo) || phoneNo.length() < 11) {
                    showToast("请输入11位手机号");
                    return;
                }
                if (!CommonUtils.isMobileNumber(phoneNo)) {
                    showToast(getString(R.string.phone_number_validation));
                    return;
                }

                // Counts only requests that passed validation. Starting from 0, taps one to three
                // call getForgetVerifyCode directly, and the fourth raises the count to 4 and
                // shows the dialog instead.
                captchaRequestCount++;
                if (captchaRequestCount >= 4) {
                    // Need captcha verification
                    captchaDialog = new VerifyCodeDialog(this, phoneNo);
                    captchaDialog.setListener(captchaListener);
                    captchaDialog.show();
                } else {
                    presenter.getForgetVerifyCode(phoneNo);
                    showLoading();
                }
                break;
            case R.id.forget_submit_btn:
                String phone = editPhone.getText().toString().trim();
                String newPwd = passwordEdittext.getText().toString().trim();
                String newPwd2 = passwordEdittext2.getText().toString().trim();
                String code = testCode.getText().toString().trim();
                // Checks run in order and stop at the first failure: phone present and exactly 11
                // characters, code present, both passwords present and equal, then strength.
                if (TextUtils.isEmpty(phone)) {
                    showToast("手机号不能为空");
                    return;
                }
                if (phone.length() != 11) {
                    showToast("请输入11位手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showToast("验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(newPwd)) {
                    showToast("新密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(newPwd2)) {
                    showToast("重复密码不能为空");
                    return;
                }
                if (!newPwd.equals(newPwd2)) {
                    showToast("两次输入密码不一致");
                    return;
                }
                PasswordLevelView.PasswordLevel level = PasswordChecker.getInstance().getPasswordLevel(phone, newPwd);
                // Uses the same PasswordChecker rating as the live meter; a strength below 2
                // blocks the request before the presenter is called.
                if (level.strength < 2) {
                    showToast(getString(R.string.pswd_necessary));
                    return;
                }
                presenter.resetPassword(phone, newPwd, code);
                showLoading();
                break;
        }
    }

    /**
     * Makes the field focusable, focuses it and asks the input method service to show the soft
     * keyboard for it.
     */
    private void focusEditText(EditText edit) {
        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(edit, 0);
    }

    @Override
    public void onVerifyCodeSuccess(GetVerifyResObj basePhoneObj) {
        // Both SMS success callbacks show a toast and start the countdown that locks the request
        // button.
        hideLoading();
        showToast("获取短信验证码成功");
        startCountdown();
    }

    @Override
    public void onVerifyCodeError(String code, String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onResetPwdSuccess() {
        hideLoading();
        showToast("修改密码成功");
        finish();
    }

    @Override
    public void onResetPwdError(String code, String msg) {
        hideLoading();
        // Two server codes get fixed messages (unknown phone, wrong SMS code); any other code
        // shows the server's own message.
        if (code.equals("980111")) {
            showToast("该手机号不存在");
        } else if (code.equals("980112")) {
            showToast("短信验证码错误");
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onCheckSuccess() {
        // Picture code accepted: the dialog closes and the countdown starts, as for a direct SMS
        // request.
        hideLoading();
        dismissCaptchaDialog();
        showToast("获取图片短信验证码成功");
        startCountdown();
    }

    @Override
    public void onCheckError(String status, String message) {
        hideLoading();
        // The error shows inside the dialog only while it is visible; otherwise only the loading
        // state is cleared.
        if (captchaDialog != null && captchaDialog.isShowing()) {
            captchaDialog.showError(message);
        }
    }

    @Override
    public void onForgetVerifySuccess(ForgetVerifyRes baseObj) {
        hideLoading();
        showToast("获取短信验证码成功");
        startCountdown();
    }

    @Override
    public void onForgetVerifyError(String code, String message) {
        hideLoading();
        showToast(message);
    }

    /**
     * Created when the activity is constructed, but it reads presenter and editPhone only when the
     * dialog delivers input.
     */
    VerifyCodeDialog.VerifyCodeListener captchaListener = new VerifyCodeDialog.VerifyCodeListener() {
        @Override
        public void onVerifyCodeInput(String code) {
            // The dialog stays open until the server accepts the code and sends the SMS.
            presenter.checkVerifyCode(code, editPhone.getText().toString().trim());
            showLoading();
        }

        // Cancelling does nothing here; captchaRequestCount keeps its value, so the next request
        // opens the dialog again.
        @Override
        public void onCancel() {

        }
    };

    private void dismissCaptchaDialog() {
        if (captchaDialog != null && captchaDialog.isShowing()) {
            captchaDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops its task from posting UI updates to the destroyed activity,
        // and dismissing the dialog keeps it from outliving its window.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (captchaDialog != null) {
            captchaDialog.dismiss();
        }
    }

    /**
     * Fills the shared title bar after initTitleBar: centered title text, right image hidden, and
     * the left image closes the screen.
     */
    protected void setupTitle() {
        initTitleBar();
        centerText.setText("忘记密码");
        rightImage.setVisibility(View.GONE);
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Schedules a task every 1000 ms with no initial delay; the task keeps its own counter,
     * starting at 60.
     */
    private synchronized void startCountdown() {
        countdownTimer = new Timer();

        countdownTimer.schedule(new TimerTask() {
            int remainningTime = 60;

            @Override
            public void run() {
                // The cancel happens later on the UI thread, so a tick can still run after the
                // count hits 0; this guard stops it from going negative.
                if (remainningTime == 0) {
                    return;
                }
                // The first tick at time 0 takes 60 to 59 and shows "59s". The 60th tick, about 59
                // seconds later, reaches 0, re-enables the phone field and button, sets the retry
                // text and cancels the timer.
                remainningTime--;
                if (remainningTime == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            editPhone.setEnabled(true);
                            testCodeTv.setText("重新获取");
                            testCodeTv.setClickable(true);
                            countdownTimer.cancel();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            editPhone.setEnabled(false);
                            testCodeTv.setClickable(false);
                            testCodeTv.setText(remainningTime + "s");
                        }
                    });
                }

            }
        }, 0, 1000L);
    }
}
