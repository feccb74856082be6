/*
 * Shows the tick-ring loading view in a centred dialog that touching outside does not cancel, and
 * keeps the animation running while the dialog is visible. show starts a looping 10-second cycle
 * and dismiss stops it. The back key is handed to the HomeFragment instead of closing the dialog.
 */
package com.hikvision.owner.function.pwdopen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.hikvision.owner.R;
import com.hikvision.owner.function.main.home.HomeFragment;

/**
 * @Description: 开门弹框
 */
public class OpenDoorLoadingDialog extends Dialog {

    private BluOpenDoorLoadingView loadingView;
    private Context context;
    private View contentView;
    private HomeFragment homeFragment;

    public OpenDoorLoadingDialog(Context context, HomeFragment homeFragment) {
        super(context, R.style.BluDialogTheme);
        this.context = context;
        this.homeFragment = homeFragment;
        initView();
        setupListeners();
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
    }

    private void initView() {
        // Inflated with no parent, so the dialog window supplies the layout; loadingView must be
        // found here before show uses it.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_dynamic_pwd_open_door, null, false);
        setContentView(contentView);
        loadingView = contentView.findViewById(R.id.v_loading);
    }

    private void setupListeners() {

    }

    @Override
    public void show() {
        super.show();
        // 10 * 1000 ms is the length of one animation cycle, not a timeout; the loop repeats until
        // dismiss.
        loadingView.startAnimation(10 * 1000);}

    @Override
    public void dismiss() {
        super.dismiss();
        loadingView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back does not close the dialog by itself; with a
        // null fragment, back does nothing.
        if (homeFragment!=null){
            homeFragment.handleBackKey();
        }
    }
}
