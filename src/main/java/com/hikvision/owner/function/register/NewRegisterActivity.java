/*
 * Drives the sign-up screen: the user enters a phone number, fetches an SMS code, types a password
 * whose strength is shown live, ticks the agreement icon and submits. Every click funnels into
 * onViewClicked, which validates the input and calls the presenter. The presenter answers through
 * the View2 callbacks, which hide the loading state and then either start the 60-second resend
 * countdown or return the phone number to the caller and close. ButterKnife must bind the views in
 * onCreate before initView and initPasswordWatcher touch them, and onDestroy stops any running
 * countdown timer.
 */
package com.hikvision.owner.function.register;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.commonlib.widget.edittext.PasswordEditText;
import com.hikvision.commonlib.widget.edittext.UserNameEditText;
import com.hikvision.commonlib.widget.filter.NumericCharFilter;
import com.hikvision.commonlib.widget.filter.SpecialCharFilter;
import com.hikvision.commonlib.widget.pwdlevel.PasswordChecker;
import com.hikvision.commonlib.widget.pwdlevel.PasswordLevelView;
import com.hikvision.owner.R;
import com.hikvision.owner.function.login.bean.GetVerifyResObj;
import com.hikvision.owner.function.login.bean.RegisterReqObj;
import com.hikvision.owner.function.login.bean.RegisterResObj;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.register.protocalweb.ProtocalWebActivity;
import com.hikvision.owner.widget.pwdlevel.PwdLevel;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 新版注册页
 * */

public class NewRegisterActivity extends MVPBaseActivity<RegisterContract.View2, RegisterPresenter> implements RegisterContract.View2 {
    /**
     * Key under which onRegisterSuccess puts the registered phone number in the result intent.
     */
    public static String EXTRA_PHONE = "phone";  //返回结果 注册的号码

    @BindView(R.id.test_code_tv)
    TextView testCodeTv;
    @BindView(R.id.edit_phone)
    UserNameEditText editPhone; //注册手机号码
    @BindView(R.id.test_code)
    UserNameEditText testCode;
    @BindView(R.id.password_edittext)
    PasswordEditText passwordEdittext;
    @BindView(R.id.register_btn)
    Button registerBtn;
    @BindView(R.id.pwd_level)
    PwdLevel mPwdLevel;
    @BindView(R.id.tv_pwd_level)
    TextView mTvPwdLevel;

    @BindView(R.id.register_protocol)
    TextView registerProtocol;
    @BindView(R.id.iv_select)
    ImageView mIvSelect;
    /**
     * Holds the timer from the most recent successful code request so that onDestroy can cancel
     * it; it stays null until a code has been sent.
     */
    private Timer countdownTimer;      //计数器

    public static int requestCode = 1101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_register);
        // Binding must come before initView and initPasswordWatcher, because both dereference the
        // bound fields.
        ButterKnife.bind(this);
        initView();
        initPasswordWatcher();

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        initTitleBar();
        leftImage.setOnClickListener(view -> finish());
        centerText.setText("注册新账号");
        rightImage.setVisibility(View.GONE);
        // The screen starts with the agreement icon unticked and submission disabled; the only
        // place that enables the button is the iv_select toggle in onViewClicked.
        mIvSelect.setSelected(false);
        registerBtn.setEnabled(false);
        //密码输入框监听，显示清除图标
        passwordEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only input counts as empty, so the clear icon stays hidden for it.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    passwordEdittext.setClearIconVisible(false);
                } else {
                    passwordEdittext.setClearIconVisible(true);
                }
            }
        });
        //设置密码输入框的过滤器
        passwordEdittext.setFilters(new InputFilter[]{new SpecialCharFilter(), new NumericCharFilter()});
    }

    @OnClick({R.id.test_code_tv, R.id.register_btn, R.id.register_protocol,
            R.id.register_secret, R.id.password_containter, R.id.phone_containter, R.id.verify_code_containter, R.id.iv_select
    })
    public void onViewClicked(View view) {
        // Read once per click and trimmed, so surrounding spaces never count toward the 11-digit
        // checks below.
        String phone = editPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_select:
                // Toggles the agreement icon and ties the register button's enabled state to it,
                // so the button can be pressed only while the icon is selected.
                if (mIvSelect.isSelected()) {
                    mIvSelect.setSelected(false);
                    registerBtn.setEnabled(false);
                } else {
                    mIvSelect.setSelected(true);
                    registerBtn.setEnabled(true);
                }
                break;

            case R.id.test_code_tv:
                //判断手机号是否为空
                if (TextUtils.isEmpty(phone) || phone.length() < 11) {
                    showToast("请输入11位手机号");
                } else {
                    if (!CommonUtils.isMobileNumber(phone)) {
                        showToast(getString(R.string.phone_number_validation));
                        return;
                    }
                    //请求验证码接口
                    presenter.requestVerifyCode(phone);
                    showLoading();
                }
                break;

            case R.id.register_btn:
                //手机号码为空
                if (TextUtils.isEmpty(phone)) {
                    showToast("手机号不能为空");
                    return;
                }
                // Unlike the code request, registration demands exactly 11 characters, so a
                // 12-digit entry is rejected here.
                if (phone.length() != 11) {
                    showToast("请输入11位手机号");
                    return;
                }
                //验证码为空
                String verifyCode = testCode.getText().toString().trim();
                if (TextUtils.isEmpty(verifyCode)) {
                    showToast("验证码不能为空");
                    return;
                }
                //密码为空
                String pwd = passwordEdittext.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    showToast("密码不能为空");
                    return;
                }
                //密码不符合规则
                PasswordLevelView.PasswordLevel passwordLevel = PasswordChecker.getInstance().getPasswordLevel(phone, pwd);
                if (passwordLevel.strength < 2) {
                    showToast(getString(R.string.pswd_necessary));
                    return;
                }

                //注册请求
                RegisterReqObj registerReqObj = new RegisterReqObj();
                registerReqObj.setPhone(phone);
                registerReqObj.setVerifyCode(verifyCode);
                // The request carries the trimmed password only after it has passed through
                // CommonUtils.sha256, never as the typed text.
                registerReqObj.setPassword(CommonUtils.sha256(pwd));
                registerReqObj.setConfirmedProtocol("1"); //已确认协议
                presenter.register(registerReqObj);
                showLoading();
                break;

            case R.id.register_protocol:
                startActivity(new Intent(context, ProtocalWebActivity.class));
                break;

            // Opens the same web page activity as the protocol link, differing only by the boolean
            // extra "secret_type" set to true.
            case R.id.register_secret:
                Intent secretIntent = new Intent(context, ProtocalWebActivity.class);
                secretIntent.putExtra("secret_type", true);
                startActivity(secretIntent);
                break;

            // A tap on a field's surrounding container moves focus into that field and raises the
            // soft keyboard through focusInput.
            case R.id.phone_containter:
                focusInput(editPhone);
                break;
            case R.id.password_containter:
                focusInput(passwordEdittext);
                break;
            case R.id.verify_code_containter:
                focusInput(testCode);
                break;
        }
    }

    /**
     * The field is made focusable, including in touch mode, before requesting focus, because
     * requestFocus has no effect on a view that cannot take focus. The keyboard is shown only when
     * the input method service is available.
     */
    private void focusInput(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            im.showSoftInput(editText, 0);
        }
    }


    /**
     * 初始化密码输入监听器
     */
    private void initPasswordWatcher() {
        // This is a second watcher on the same field, separate from the clear-icon watcher in
        // initView; both run on each change.
        passwordEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The phone field is read at each password edit, so changing the phone afterwards
                // does not rescore the password until the password changes again.
                String phoneNumber = editPhone.getText().toString().trim();
                String pwd = passwordEdittext.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    // An empty password resets the meter to level 0 and clears its label instead
                    // of being scored.
                    mPwdLevel.setLevel(0);
                    mTvPwdLevel.setText("");
                } else {
                    PasswordLevelView.PasswordLevel passwordLevel = PasswordChecker.getInstance().getPasswordLevel(phoneNumber, pwd);
                    mPwdLevel.setLevel(passwordLevel.strength);
                    mTvPwdLevel.setText(passwordLevel.label);
                }
            }
        });
    }

    /**
     * 验证码请求成功
     */
    @Override
    public void onVerifyCodeSuccess(GetVerifyResObj getVerifyResObj) {
        hideLoading();
        showToast("获取短信验证码成功");
        //开始计时
        countdownTimer = new Timer();
        startCountdown(countdownTimer, testCodeTv, editPhone);
    }

    /**
     * 验证码请求失败，错误回调
     */
    @Override
    public void onRequestError(String code, String errorMsg) {
        hideLoading();
        // Shows the code and the message joined by a colon, as in "code:message".
        showToast(code+":"+errorMsg);
    }

    /**
     * 注册成功回调
     */
    @Override
    public void onRegisterSuccess(RegisterResObj registerResponse) {
        hideLoading();
        showToast("注册成功");

        //将注册的号码返回给上一页
        Intent intent = getIntent();
        // The number is read from the field at success time, not taken from the request that was
        // sent.
        String registerPhone =editPhone.getText().toString().trim();
        intent.putExtra(EXTRA_PHONE,registerPhone);
        Log.d(logTag, "registerSuccess: " + registerPhone);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    /**
     * 注册请求失败，错误回调
     */
    @Override
    public void onRequestFailed(String errorCode, String errorMessage) {
        hideLoading();
        showToast(errorMessage);
    }

    /**
     * 开始计时
     */
    private synchronized void startCountdown(final Timer countdownTimer,
                                             final TextView tvSecond,
                                             final UserNameEditText editPhone) {
        // Runs on the timer's background thread every 1000 ms, starting immediately, and posts
        // each UI change with runOnUiThread. The counter starts at 60, so the first run shows
        // "59s". The 60th run, about 59 s after the first, brings it to 0; that run re-enables the
        // phone field, restores the resend text and clickability, and cancels the timer.
        countdownTimer.schedule(new TimerTask() {
            int time = 60;

            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                // The cancel is posted to the UI thread, so another run may fire after the counter
                // has reached 0; this guard stops the counter going negative or repeating the
                // reset.
                if (time == 0) {
                    return;
                }
                time--;
                if (time == 0) {
                    runOnUiThread(() -> {
                        editPhone.setEnabled(true);
                        tvSecond.setText("重新获取");
                        tvSecond.setClickable(true);
                        countdownTimer.cancel();
                    });

                } else {
                    runOnUiThread(() -> {
                        // While counting, the phone field is disabled and the resend link is
                        // unclickable, so neither the number nor a new request can change
                        // mid-countdown.
                        editPhone.setEnabled(false);
                        tvSecond.setClickable(false);
                        tvSecond.setText(time + "s");
                    });
                }
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that no further ticks post UI updates after the activity is
        // destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

}
