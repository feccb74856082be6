/*
 * Shows a centred toast with an icon and a line of text, keeping one toast through a static
 * instance. Each showResult cancels the previous toast, builds a new one from a layout and shows
 * it for the short duration. The show and cancel overrides swallow any exception thrown by the
 * platform.
 */
package com.hikvision.commonlib.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hikvision.commonlib.R;

public class BlueResultToast extends Toast {

    /**
     * The last toast built; it is shared by all callers and replaced on each showResult.
     */
    private static BlueResultToast instance;

    public BlueResultToast(Context context) {
        super(context);
    }

    /**
     * 构建带图标的结果提示
     */
    private static void buildToast(final Context context, CharSequence text, int icon) {
        try {
            // Cancelling first stops successive results from queueing behind the one still
            // showing.
            dismissCurrent();
            instance = new BlueResultToast(context);
            LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rootView = inflate.inflate(R.layout.layout_toast_blue_result, null);
            ImageView iconView = (ImageView) rootView.findViewById(R.id.iv_icon);
            TextView tvTip = (TextView) rootView.findViewById(R.id.tv_tip);

            iconView.setBackgroundResource(icon);
            tvTip.setText(text);
            instance.setView(rootView);
            // Centred on screen and offset 70 pixels downward.
            instance.setGravity(Gravity.CENTER, 0, 70);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示结果提示
     */
    public static void showResult(Context context, CharSequence text, int icon) {
        buildToast(context, text, icon);
        // Duration and show are applied to the instance that buildToast has just replaced.
        instance.setDuration(Toast.LENGTH_SHORT); // 提示窗口显示的时间
        instance.show();
    }

    /**
     * 取消当前显示的提示
     */
    public static void dismissCurrent() {

        if (instance != null) {
            instance.cancel();
        }

    }


    @Override
    public void cancel() {
        try {
            super.cancel();
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            // ignore
        }
    }

}
