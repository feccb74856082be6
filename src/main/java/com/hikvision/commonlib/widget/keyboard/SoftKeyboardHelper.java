/*
 * Detects the soft keyboard in an activity by watching global layout changes of the content
 * frame's first child and comparing the window's visible frame with the root view height. A
 * difference above a quarter of the root height counts as shown and anything else as hidden. Each
 * real change in visible height also resizes the content child to the visible bottom. attach needs
 * the activity's content view already set, since it reads the content frame's first child. The
 * helper is held only by the layout listener it registers.
 */
package com.hikvision.commonlib.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class SoftKeyboardHelper {

    /**
     * 打开或关闭软键盘时的监听接口
     */
    public interface KeyboardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden();
    }

    private int previousVisibleHeight;
    private View contentView;
    private FrameLayout.LayoutParams contentParams;
    /**
     * The display height, captured once at attach; the reported keyboard height is measured
     * against it.
     */
    int initialHeight = 0;
    private Activity activity;


    public static void attach(Activity activity, KeyboardListener listener) {
        new SoftKeyboardHelper(activity, listener);
    }

    /**
     * 构造方法中注册键盘监听
     */
    private SoftKeyboardHelper(Activity activity, final KeyboardListener listener) {
        this.activity = activity;


        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int height = windowManager.getDefaultDisplay().getHeight();
        initialHeight = height;
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        checkKeyboardState(listener);
                    }
                });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }
    private int getStatusBarHeight() {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The top of the visible display frame is taken as the status bar height.
        return rect.top;
    }
    /**
     *  计算键盘是否显示或隐藏，避免键盘事件回调多次
     * @param listener 监听回调接口
     */
    private void checkKeyboardState(final KeyboardListener listener) {
        int visibleHeight = getVisibleHeight();
        // Layout passes that leave the visible height unchanged are ignored, so the callbacks fire
        // once per change.
        if(visibleHeight == previousVisibleHeight)
            return;

        int totalHeight = contentView.getRootView().getHeight();
        int heightDiff = totalHeight - visibleHeight;

        // A root height of 2000 and a visible height of 1200 give a difference of 800, above 500,
        // so the keyboard counts as shown with height = display height - 1200 - status bar height.
        if(heightDiff > totalHeight / 4) {
            if(listener != null)
                listener.onKeyboardShown(initialHeight -visibleHeight - getStatusBarHeight() );
        } else {
            if(listener != null) {
                listener.onKeyboardHidden();
            }
        }
        if(totalHeight != getVisibleBottom()){
            totalHeight = getVisibleBottom();
        }

        // The content child always ends up sized to the bottom of the visible frame, since the
        // check above swaps in that value whenever it differs, which keeps the layout above the
        // keyboard.
        contentParams.height = totalHeight;
        contentView.requestLayout();

        previousVisibleHeight = visibleHeight;
    }

    /** 获取可见视图高度 */
    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }
    /** 获取可见视图的底部Y轴 */
    private int getVisibleBottom() {
        Rect r = new Rect();
        View decorView = activity.getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }
}
