/*
 * Dialog built in code: a vertical, centered layout with a progress spinner above a message view
 * that starts hidden. Both constructors run init, and setMessage shows the text only when it is
 * not empty.
 */
package com.hikvision.commonlib.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 等待对话框：转圈加一行可选提示文字
 */
public class WaitDialog extends Dialog {
    private TextView messageView;

    public WaitDialog(Context context) {
        super(context);
        init();
    }

    public WaitDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    private void init() {
        // Must run before setContentView, since Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(getContext()));
        messageView = new TextView(getContext());
        messageView.setVisibility(View.GONE);
        layout.addView(messageView);
        setContentView(layout);
    }

    /**
     * 空或 null 时隐藏提示文字
     */
    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
