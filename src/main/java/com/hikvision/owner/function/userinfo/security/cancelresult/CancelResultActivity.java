/*
 * Runs the account cancellation screen. It reads a user code and a cancellation reason from the
 * launching intent, shows a loading GIF, and asks the presenter to cancel the account right away.
 * The presenter answers through showCancelSuccess or showCancelFailed. Each of these swaps the
 * progress views for a result icon and title, and failure also shows a description. A canceled
 * flag, set only on success, decides where back navigation goes: after success, leaving clears
 * stored user data and restarts at the login screen in a new task; otherwise the screen just
 * closes.
 */
package com.hikvision.owner.function.userinfo.security.cancelresult;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hikvision.commonlib.base.BaseApp;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.owner.R;
import com.hikvision.owner.function.login.LoginActivity;
import com.hikvision.owner.function.mvp.MVPBaseActivity;

/**
 * desc    : 注销结果页面
 */
public class CancelResultActivity extends MVPBaseActivity<CancelResultContract.CancelResultView, CancelResultPresenterImpl>
        implements CancelResultContract.CancelResultView {

    @BindView(R.id.iv_git)
    ImageView mIvGit; // 注销中
    @BindView(R.id.tv_canceling)
    TextView mTvCanceling; // 注销中
    @BindView(R.id.iv_cancel_result)
    ImageView mIvCancelResult; // 注销成功/注销失败
    @BindView(R.id.tv_cancel_result)
    TextView mTvCancelResult; // 注销成功/注销失败
    @BindView(R.id.tv_cancel_result_des)
    TextView mTvCancelResultDes; // 注销结果说明
    @BindView(R.id.bt_finish)
    Button mBtFinish; // 完成
    private String userCode;
    /**
     * -1 marks a missing reason, and initData treats it as bad input, just like an empty user
     * code.
     */
    private int logoffReason = -1; // 注销原因

    /**
     * Read by handleBackPress, so the system back key, the title bar back arrow and the finish
     * button all act the same once cancellation has succeeded.
     */
    private boolean canceled; // 是否已经注销完成

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_result);
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initView();

        // The request goes out after the views are set up, so the loading GIF is already showing
        // while it runs.
        presenter.cancelAccount(userCode, logoffReason);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            userCode = intent.getStringExtra("user_code");
            logoffReason = intent.getIntExtra("logoff_reason", -1);
        }

        // Example: an intent with a user code but no logoff_reason extra leaves logoffReason at
        // -1, so a toast is shown and finish is called.
        if (TextUtils.isEmpty(userCode) || logoffReason == -1) {
            showToast("数据异常");
            finish();
        }
    }

    @Override
    protected void initView() {
        initTitleBar();
        centerText.setText("注销账号");
        rightImage.setVisibility(View.GONE);
        leftImage.setOnClickListener(v -> finish());
        // The back arrow goes through handleBackPress, so after a successful cancel it leads to
        // the login screen rather than back into the app.
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBackPress();
            }
        });

        // Glide plays the loading GIF in the progress image, caching the source data on disk.
        Glide.with(this).load(Integer.valueOf(R.drawable.code_loading)).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mIvGit);
    }

    @OnClick(R.id.bt_finish)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_finish:
                handleBackPress();
                break;
        }
    }

    // ===================================================================
    //                            Override Method
    // ===================================================================

    @Override
    public void showCancelSuccess() {
        hideProgressViews();
        showSuccessViews();
        canceled = true;
        // Resets the guide step stored under the current login id to 0.
        AppPrefs.setGuideStep(PrefsStore.getLoginId(getContext()), 0);
    }

    @Override
    public void showCancelFailed(String errorMsg, String errorCode) {
        hideProgressViews();
        showFailureViews(errorCode);
    }

    private void hideProgressViews() {
        mIvGit.setVisibility(View.GONE);
        mTvCanceling.setVisibility(View.GONE);
    }

    /**
     * 显示成功视图
     */
    private void showSuccessViews() {
        mIvCancelResult.setVisibility(View.VISIBLE);
        mTvCancelResult.setVisibility(View.VISIBLE);
        mBtFinish.setVisibility(View.VISIBLE);

        mIvCancelResult.setBackgroundResource(R.drawable.cancel_success);
        mTvCancelResult.setText("注销成功");
        centerText.setText("注销成功");
    }

    /**
     * 显示失败视图
     */
    private void showFailureViews(String message) {
        mIvCancelResult.setVisibility(View.VISIBLE);
        mTvCancelResult.setVisibility(View.VISIBLE);
        mTvCancelResultDes.setVisibility(View.VISIBLE);

        mIvCancelResult.setBackgroundResource(R.drawable.cancel_fail);
        mTvCancelResult.setText("注销失败");
        centerText.setText("注销失败");
        mTvCancelResultDes.setText(message);
    }

    private void handleBackPress() {
        // canceled is true only after showCancelSuccess; while the request is pending or after a
        // failure, back only closes this screen.
        if (canceled) {
            navigateToLogin();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    private void navigateToLogin() {
        Application application = BaseApp.getApplication();
        // 清除用户信息
        PrefsStore.clearAll(application);
        // 回到登录页
        Intent intent = new Intent(CancelResultActivity.this, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK replaces the existing task, so screens from the cancelled
        // session are not left on the back stack; NEW_TASK is also required because the start is
        // issued from the Application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }
}
