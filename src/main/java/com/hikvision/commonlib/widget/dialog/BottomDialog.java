/*
 * A DialogFragment that shows a list of strings in a full-width panel anchored to the bottom of
 * the screen, with a cancel button, an empty-state view and a slide-up entry animation.
 * newInstance copies the items and stores the click listener. onCreateView configures the dialog
 * and builds the list, and onStart then sets window gravity, width and a transparent background.
 * Item clicks go straight to the caller's listener, which must dismiss the dialog itself if it
 * should close. Otherwise only the cancel button, the back key and touches outside close it.
 */
package com.hikvision.commonlib.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hikvision.commonlib.R;
import com.hikvision.commonlib.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 底部DialogFragment
 */
public class BottomDialog extends DialogFragment {

    private static final String TAG = "BottomDialog";

    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * The adapter is built on this list, so rows come only from the values passed to newInstance.
     */
    private List<String> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private View rootView;


    /**
     * A null varargs array leaves the list empty, in which case the list shows the empty view.
     */
    public static BottomDialog newInstance(AdapterView.OnItemClickListener itemClickListener, String ... items) {
        BottomDialog bottomDialog = new BottomDialog();
        if (items != null) {
            bottomDialog.items.addAll(Arrays.asList(items));
        }
        bottomDialog.itemClickListener = itemClickListener;
        return bottomDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs each time the fragment starts, once the dialog's window exists, so bottom
        // gravity, full width and the transparent background are applied again.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置横向铺满屏幕
        window.setAttributes(params);
        // 基础颜色
        int basicColor = ContextCompat.getColor(getContext(), android.R.color.transparent);
        // A transparent window background lets the layout's own drawables define the visible shape
        // of the panel.
        window.setBackgroundDrawable(new ColorDrawable(basicColor));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // The no-title feature is requested here, before the fragment attaches the returned view
        // as content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 取消标题

        dialog.setCancelable(true);// 监听返回键
        dialog.setCanceledOnTouchOutside(true);// 是否在外侧触摸，关闭对话框
        rootView = inflater.inflate(R.layout.dialog_bottom, container, false);
        initView();
        startEnterAnimation(rootView);
        return rootView;
    }

    private void initView() {
        ((Button)rootView.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ListView lvItems = (ListView) rootView.findViewById(R.id.lv_items);
        // With more than four items the list is fixed at 200dp and scrolls; four or fewer keep the
        // height from the layout.
        if (items.size() > 4) {
            LinearLayout.LayoutParams numberPickerParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,ScreenUtils.dp2px(getContext(),200));
            lvItems.setLayoutParams(numberPickerParams);
        }
        lvItems.setEmptyView(rootView.findViewById(R.id.tv_empty_view));
        // Each row inflates list_item_device_type and writes its string into the tv_device_type
        // TextView.
        adapter = new ArrayAdapter<String>(getContext(), R.layout.list_item_device_type, R.id.tv_device_type, items);
        lvItems.setAdapter(adapter);
        if (itemClickListener != null) {
            lvItems.setOnItemClickListener(itemClickListener);
        }
    }

    /**
     * 拉起动画
     */
    private void startEnterAnimation(View view) {
        // Slides the view up from one full height of itself below its place to its place over
        // 300ms; fill-after keeps it at the end position.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        view.startAnimation(animation);
    }

    /**
     * 关闭对话框动画
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        startExitAnimation(rootView);
    }

    /**
     * 落下动画
     */
    private void startExitAnimation(View view) {
        // The reverse of the entry animation, moving the view from its place to one full height
        // below it over 300ms with a decelerating curve.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        view.startAnimation(animation);
    }

}
