/*
 * Splash screen that plays a Lottie animation from assets and fades in a start button once the
 * animation is far enough along; tapping the button opens login. It also takes login view
 * callbacks: on success it saves the session fields to PrefsStore and opens the main screen, and
 * on most failures it clears preferences and returns to login. Every screen change goes through
 * the overridden startActivity, so each one uses the fade transition.
 */
package com.hikvision.owner.function.start;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.hikvision.commonlib.base.BaseActivity;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.widget.dialog.CommonDialog;
import com.hikvision.owner.R;
import com.hikvision.owner.function.login.LoginActivity;
import com.hikvision.owner.function.login.LoginContract;
import com.hikvision.owner.function.login.LoginPresenter;
import com.hikvision.owner.function.login.bean.LoginResObj;
import com.hikvision.owner.function.main.MainActivity;

public class StartAct extends BaseActivity implements LoginContract.LoginView {
    @BindView(R.id.animation_view)LottieAnimationView lottieAnimationView;
    @BindView(R.id.btn_start)ImageButton start_btn;
    /**
     * Turns the animator's 0 to 1 progress into a frame-like number: progress 0.79 gives 104.28,
     * which shows the button; 0.78 gives 102.96, which does not.
     */
    private final int animationScale = 132;
    private CommonDialog loadingDialog;
    LoginPresenter presenter;
    /**
     * The update listener keeps firing on every frame past the threshold, so this flag makes the
     * fade-in run only once.
     */
    boolean buttonShown = false;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Binding must come before initAnimation, which uses both bound views.
        ButterKnife.bind(this);

        initAnimation();//初始化动画
        initViews4();//初始化视图
    }

    private void initViews4() {
    }

    private void initAnimation() {
        // Hidden first so the later fade-in starts from nothing.
        start_btn.setVisibility(View.GONE);
        lottieAnimationView.setImageAssetsFolder("images");
        lottieAnimationView.setAnimation("data.json");
        lottieAnimationView.playAnimation();

        // Show the start button once the animation reaches frame 104 of 132
        lottieAnimationView.addAnimatorUpdateListener(animation -> {
            // The Lottie animator yields a Float progress value, and the cast relies on that.
            float rate = (Float) animation.getAnimatedValue();
            float animatedWidth = animationScale * rate;
            if(animatedWidth >= 104){
                Log.i(this.logTag, "" + animatedWidth);
                showStartButton();
            }
        });
    }

    @OnClick(R.id.btn_start)
    public void onViewClick() {
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing removes the splash from the back stack, so Back from login does not come back
        // here.
        finish();
    }

    /**
     * Sets the button visible and fades its alpha from 0 to 1 over 1166 ms, only on the first
     * call.
     */
    private void showStartButton() {
        if(!buttonShown) {
            start_btn.setVisibility(View.VISIBLE);
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(1166);
            start_btn.startAnimation(anim);
            buttonShown = true;
        }
    }

    @Override public Context getContext() { return null; }

    @Override
    public void loginSuccess(LoginResObj result) {
        hideLoading();
        // When the result or its data is null, nothing is saved, but the main screen still opens.
        if(result != null && result.getData() != null) {
            PrefsStore.setToken(StartAct.this, result.getData().getAuthorization());
            PrefsStore.setTenantId(StartAct.this, result.getData().getTenantId());
            PrefsStore.setExpires(StartAct.this, result.getData().getExpires());
            PrefsStore.setUserId(StartAct.this, result.getData().getUserId());
            PrefsStore.setName(StartAct.this, result.getData().getName());
            // StartupPageActivity compares this timestamp with the current time to decide whether
            // a token refresh is needed.
            PrefsStore.setLoginTime(StartAct.this, System.currentTimeMillis());
            PrefsStore.setCertificationStatus(StartAct.this, result.getData().getIsCertification());
        }

        startActivity(new Intent(StartAct.this, MainActivity.class));
        StartAct.this.finish();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void loginFailed(String code, String message) {
        hideLoading();
        // Code 980131 goes to onAccountBlocked instead of clearing preferences and going back to
        // login.
        if("980131".equals(code)){
            onAccountBlocked();
        } else {
            // The stored session is wiped before login is shown again.
            PrefsStore.clearAll(StartAct.this);
            showToast(message);
            startActivity(new Intent(StartAct.this, LoginActivity.class));
            StartAct.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog from outliving the activity's window.
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    private void onAccountBlocked(){

    }
}
