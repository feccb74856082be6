/*
 * Base screen class that keeps itself in activity and context, registers with the default EventBus
 * in onCreate, and in onDestroy unregisters and asks LoadingDialogHelper to close any loading
 * dialog. Title bar fields are looked up only when a subclass calls initViews or initTitleBar
 * after setting its layout, so they are null before that. The toast, loading and event helpers
 * forward to ToastHelper, LoadingDialogHelper and EventBus.
 */
package com.hikvision.commonlib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.commonlib.R;
import com.hikvision.commonlib.util.LoadingDialogHelper;
import com.hikvision.commonlib.widget.toast.ToastHelper;

import org.simple.eventbus.EventBus;

/**
 * Activity 基类：标题栏、提示、加载框与事件总线注册。
 * 子类在 setContentView 之后自行调用 initView/initData 等初始化方法。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected String logTag = getClass().getSimpleName();
    protected Activity activity;
    protected Context context;

    protected Toolbar mToolbar;
    protected ImageView leftImage;
    protected ImageView rightImage;
    protected ImageView rightArrow;
    protected TextView centerText;
    protected TextView rightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        // Registering here and unregistering in onDestroy keep the pair balanced, so the bus stops
        // delivering events to a destroyed screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancels any dialog opened through showLoading before the screen is destroyed.
        LoadingDialogHelper.cancel();
        super.onDestroy();
    }

    protected void initView() {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * 绑定公共标题栏
     */
    protected void initViews() {
        bindTitleBar();
    }

    protected void initTitleBar() {
        bindTitleBar();
    }

    /**
     * Each lookup returns null when the current layout has no view with that id, so this must run
     * after setContentView.
     */
    private void bindTitleBar() {
        mToolbar = findViewById(R.id.mToolbar);
        leftImage = findViewById(R.id.toolbar_left);
        rightImage = findViewById(R.id.toolbar_right);
        rightArrow = findViewById(R.id.toolbar_down);
        centerText = findViewById(R.id.toolbar_center);
        rightText = findViewById(R.id.toolbar_right_tv);
    }

    protected void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // Hides the action bar's own title text, so the toolbar shows only the views in its
            // layout.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
    }

    public void showToast(String msg) {
        ToastHelper.showToast(this, msg);
    }

    public void showLoading() {
        LoadingDialogHelper.show(this);
    }

    public void hideLoading() {
        LoadingDialogHelper.cancel();
    }

    protected void postEvent(Object event, String tag) {
        EventBus.getDefault().post(event, tag);
    }
}
