/*
 * Dialog that shows a lock image and a result text while an operation runs. Callers set the image
 * with updateLockImage and the text with showResult, then close the dialog through the cancel
 * view, dismiss or dismissAfter. Each of these goes through the overridden dismiss, which calls
 * reset, so the next show starts with the default image, empty text and an enabled cancel view.
 */
package com.hikvision.owner.function.main.ble.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.owner.R;

public class LockDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "LockDialog";
    private TextView cancelButton, resultText;
    private ImageView lockImage;

    /**
     * Uses R.style.CustomDialog as the theme when the caller gives none.
     */
    public LockDialog(@NonNull Context context) {
        this(context, R.style.CustomDialog);
    }

    public LockDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        Log.d(TAG, "LockDialog: ");
        setContentView(R.layout.dialog_lock);
        resultText = findViewById(R.id.tv_dialog_result);
        cancelButton = findViewById(R.id.tv_dialog_cancel);
        lockImage = findViewById(R.id.iv_lock_image);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
        // Back presses and outside touches do not close the dialog, so closing goes through the
        // cancel view or a dismiss call.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        // reset runs after the window is removed, so the views are restored while hidden and a
        // reused instance shows fresh state.
        super.dismiss();
        reset();
    }

    /**
     * Cancel is disabled first so a tap cannot close the dialog early. The delayed dismiss runs
     * through the view's message queue and re-enables the button via reset. Nothing is scheduled
     * if cancelButton is null.
     */
    public void dismissAfter(long millis) {
        if (cancelButton != null) {
            cancelButton.setEnabled(false);
            cancelButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, millis);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d(TAG, "onAttachedToWindow: ");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(TAG, "onDetachedFromWindow: ");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_dialog_cancel) {
            dismiss();
        }
    }

    /**
     * true shows img_450_kmcg; false shows img_450_kmz, which is the same image reset restores.
     */
    public void updateLockImage(boolean isSuccess) {
        lockImage.setImageResource(isSuccess ? R.drawable.img_450_kmcg : R.drawable.img_450_kmz);
    }

    public void showResult(String result) {
        resultText.setText(result);
    }

    private void reset() {
        cancelButton.setEnabled(true);
        lockImage.setImageResource(R.drawable.img_450_kmz);
        showResult("");
    }
}
