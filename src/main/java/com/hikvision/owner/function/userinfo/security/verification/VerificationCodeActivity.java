/*
 * Runs the SMS check step of account logoff: it reads the phone number and logoff reason from the
 * launching intent, requests a code and shows a countdown, then verifies the code once it is fully
 * entered. Network work goes through VerificationPresenterImpl, which reports back through the
 * four VerificationView callbacks. Countdown state lives in the shared CountdownTimer, so the
 * screen shows the remaining seconds and asks for a new SMS only when a fresh countdown starts. On
 * success it opens CancelResultActivity with the code and reason and stops the timer.
 */
package com.hikvision.owner.function.userinfo.security.verification;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.commonlib.widget.dialog.ConfirmDialog;
import com.hikvision.owner.R;
import com.hikvision.owner.function.login.bean.GetVerifyResObj;
import com.hikvision.owner.function.mvp.MVPBaseActivity;
import com.hikvision.owner.function.userinfo.security.CountdownTimer;
import com.hikvision.owner.function.userinfo.security.cancelresult.CancelResultActivity;
import com.hikvision.owner.function.userinfo.security.widget.VerificationCodeView;

public class VerificationCodeActivity extends MVPBaseActivity<VerificationContract.VerificationView, VerificationPresenterImpl>
     implements VerificationContract.VerificationView {

  @BindView(R.id.tv_code_tip)
  TextView mTvCodeTip;
  @BindView(R.id.tv_countdown_num)
  TextView mTvCountdownNum;
  @BindView(R.id.v_verification_code)
  VerificationCodeView mVCode;
  @BindView(R.id.ll_countdown)
  LinearLayout mLlCountdown;
  @BindView(R.id.ll_reset)
  LinearLayout mLlReset;
  @BindView(R.id.tv_reset_countdown)
  TextView mTvResetCountdown;

  /**
   * Both values come from the intent extras "user_phone" and "logoff_reason"; -1 is the default
   * that marks a missing reason.
   */
  private String userPhone;
  private int logoffReason = -1;
  /**
   * Handed to CountdownTimer on every startCountdown call, so it must exist before the first one.
   */
  private CountdownTimer.CountdownListener countdownCallback;
  private ConfirmDialog resendDialog;
  private ConfirmDialog errorDialog;

  /**
   * ButterKnife.bind must come before initData because initData writes to mTvCodeTip, and
   * initListeners must come before startCountdown so the listener passed to the timer is not null.
   */
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_verification_code);

    ButterKnife.bind(this);
    initData(savedInstanceState);
    initView();
    initListeners();
    startCountdown();
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    Intent intent = getIntent();
    if (intent != null) {
      userPhone = intent.getStringExtra("user_phone");
      logoffReason = intent.getIntExtra("logoff_reason", -1);
    }
    // Both extras are required: an empty phone or the -1 default reason ends the screen with a
    // toast.
    if (TextUtils.isEmpty(userPhone) || logoffReason == -1) {
      showToast("数据异常");
      finish();
      return;
    }
    mTvCodeTip.setText("我们已向" + userPhone + "发送验证码短信");
  }

  @Override
  protected void initView() {
    initTitleBar();
    centerText.setText("");
    rightImage.setVisibility(View.GONE);
    leftImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  /**
   * The loading indicator shown here is hidden again by onSendCodeSuccess or onSendCodeFailed.
   */
  private void requestVerifyCode() {
    showLoading();
    presenter.sendVerifyCode(userPhone);
  }

  @Override
  public void onSendCodeSuccess(GetVerifyResObj data) {
    hideLoading();
    showToast("获取短信验证码成功");
  }

  /**
   * Stopping the timer and showing 0 brings up the reset row, so the user can ask for a new code
   * at once instead of waiting out the countdown.
   */
  @Override
  public void onSendCodeFailed(String code, String msg) {
    hideLoading();
    CountdownTimer.stopCountdown();
    updateCountdown(0);
    showToast(msg);
  }

  /**
   * Completing the code in VerificationCodeView starts verification by itself; there is no
   * separate submit button.
   */
  private void initListeners() {
    countdownCallback = new CountdownTimer.CountdownListener() {
      @Override
      public void onTick(int countdown) {
        updateCountdown(countdown);
      }
    };
    mVCode.setListener(new VerificationCodeView.OnCodeCompleteListener() {
      @Override
      public void onCodeComplete(String code) {
        Log.d(logTag, "onFinish");
        verifyCode(code);
      }
    });
  }

  /**
   * Posted to the UI thread so the timer's onTick can call it from any thread. Zero shows the
   * reset row, and any other value shows the countdown row, for example 45 as "45s".
   */
  private void updateCountdown(final int countdown) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (countdown == 0) {
          mLlReset.setVisibility(View.VISIBLE);
          mLlCountdown.setVisibility(View.GONE);
        } else {
          mLlReset.setVisibility(View.GONE);
          mLlCountdown.setVisibility(View.VISIBLE);
          mTvCountdownNum.setText(countdown + "s");
        }
      }
    });
  }

  /**
   * Restarting the countdown here sends a new SMS only when the timer starts fresh. If it is still
   * running, the screen just shows the remaining time.
   */
  @OnClick(R.id.tv_reset_countdown)
  public void onViewClicked(View view) {
    if (view.getId() == R.id.tv_reset_countdown) {
      startCountdown();
    }
  }

  /**
   * Called from onCreate and the reset click. The timer returns the value to display, and anything
   * other than a fresh start sends no new request.
   */
  private void startCountdown() {
    int countdown = CountdownTimer.startCountdown(countdownCallback);
    Log.d(logTag, "setUpListener: " + countdown);
    // a fresh countdown starts at 60, so the code is only requested then
    if (countdown == 60) {
      requestVerifyCode();
    }
    // Shows the starting value at once rather than waiting for the first tick.
    updateCountdown(countdown);
  }

  /**
   * presenter.verifyCode answers through onVerifySuccess or onVerifyFailed, and each hides this
   * loading indicator.
   */
  private void verifyCode(String code) {
    showLoading();
    presenter.verifyCode(code);
  }

  /**
   * The next screen is started before this one finishes. The timer is stopped so a later visit
   * starts a fresh countdown and requests a new code.
   */
  @Override
  public void onVerifySuccess(String code) {
    hideLoading();
    gotoCancelResult(code);
    CountdownTimer.stopCountdown();
    finish();
  }

  /**
   * One specific error code opens the wrong-code dialog; any other failure shows the server
   * message as a toast.
   */
  @Override
  public void onVerifyFailed(String code, String msg) {
    hideLoading();
    if ("980126".equals(code)) {
      showWrongCodeDialog();
    } else {
      showToast(msg);
    }
  }

  private void showResendDialog() {
    if (resendDialog == null) {
      ConfirmDialog.Builder builder = new ConfirmDialog.Builder(VerificationCodeActivity.this)
          .setCancelable(false)
          .setMessage("验证码发送失败")
          .setNegativeButton("重新发送", new ConfirmDialog.OnDialogButtonListener() {
            @Override
            public void onClick(View v) {
              startCountdown();
            }
          })
          .setCancelable(false)
          .setPositiveButton("取消", new ConfirmDialog.OnDialogButtonListener() {
            @Override
            public void onClick(View v) {

            }
          });
      resendDialog = builder.create();
    }
    resendDialog.show();
  }

  /**
   * The dialog is built once and then shown again on each later wrong code.
   */
  private void showWrongCodeDialog() {
    if (errorDialog == null) {
      ConfirmDialog.Builder builder = new ConfirmDialog.Builder(VerificationCodeActivity.this)
          .setCancelable(false)
          .setMessage("验证码错误，请重新输入")
          .setNegativeButton("好的", new ConfirmDialog.OnDialogButtonListener() {
            @Override
            public void onClick(View v) {

            }
          })
          .setCancelable(false)
          .setPositiveButton("", new ConfirmDialog.OnDialogButtonListener() {
            @Override
            public void onClick(View v) {

            }
          });
      errorDialog = builder.create();
    }
    errorDialog.show();
  }

  /**
   * Passes the verified code as "user_code" and the reason under the same "logoff_reason" key this
   * screen received it with.
   */
  private void gotoCancelResult(String userCode) {
    Intent intent = new Intent();
    intent.setClass(VerificationCodeActivity.this, CancelResultActivity.class);
    intent.putExtra("user_code", userCode);
    intent.putExtra("logoff_reason", logoffReason);
    startActivity(intent);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    countdownCallback = null;
  }
}
